/*
 * Nickname edit screen that fills its EditText from the hint and content extras and, on confirm,
 * sends the user id, the typed name and the user token to its presenter. When onUpdateInfoEvent
 * reports back, it shows the response message and closes without setting a result.
 * PersonInfoActNew re-fetches user info for any result code from this screen.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.ui.home.present.UpdateNickNamePresenter;
import com.ellafen.locomotive.ui.home.view.UpdateNickNameView;
import com.ellafen.locomotive.utils.UserUtils;

public class UpdateNickNameAct extends BaseMvpAct<UpdateNickNameView, UpdateNickNamePresenter> implements UpdateNickNameView {

    @BindView(R.id.et_nick)
    EditText et_nick;

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_nick;
    }

    @Override
    protected void initEvent() {
        String hint=getIntent().getStringExtra("hint");
        String content=getIntent().getStringExtra("content");
        et_nick.setHint(hint);

        // Null or empty content leaves the field empty; otherwise the caret moves to the end of
        // the text, and any exception from setSelection is printed and ignored.
        if(!TextUtils.isEmpty(content)){
            et_nick.setText(content);
            try {
                et_nick.setSelection(content.length());
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @OnClick({R.id.tv_confirm})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //修改昵称
                if(TextUtils.isEmpty(et_nick.getText())){
                    RxToast.showToastShort( "请输入昵称");
                    return;
                }

                String name=et_nick.getText().toString();

                getPresenter().updateUserInfo(UserUtils.getInstance().getUserId(),name,UserUtils.getInstance().getUserToken());

                break;
        }
    }

    @Override
    public void onUpdateInfoEvent(BaseResponse responseData) {
            RxToast.showToastShort(responseData.msg);
            finish();
    }

    @Override
    @NonNull
    public UpdateNickNamePresenter createPresenter() {
        return new UpdateNickNamePresenter();
    }

}
