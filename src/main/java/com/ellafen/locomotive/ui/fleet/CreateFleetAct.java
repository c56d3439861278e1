/*
 * Serves as both the create and the edit form for a fleet: with a FleetBean passed under
 * "fleet_bean" it retitles the screen and fills the name and introduction from it, otherwise the
 * form starts empty. Confirm checks both fields and calls the presenter's createFleet or editFleet
 * depending on whether a bean was passed. onCreateFleetEvent shows the response message, sets
 * RESULT_OK and finishes, so a caller that started this screen for a result sees success.
 */
package com.ellafen.locomotive.ui.fleet;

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
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.present.CreateFleetPresenter;
import com.ellafen.locomotive.ui.fleet.view.FleetView;
import com.ellafen.locomotive.utils.UserUtils;

public class CreateFleetAct extends BaseMvpAct<FleetView, CreateFleetPresenter> implements FleetView {
    @BindView(R.id.etFleetName)
    EditText etFleetName;
    @BindView(R.id.etFleetIntroduction)
    EditText etFleetIntroduction;
    /**
     * Non-null means edit mode, and its MOTORCADE_ID and PROVINCE are reused in the edit request.
     */
    private FleetBean mFleetBean;
    private UserInfo userInfo;

    @Override
    protected void initEvent() {
        userInfo= UserUtils.getInstance().getUserInfo();
        mFleetBean= (FleetBean) getIntent().getSerializableExtra("fleet_bean");
        if (mFleetBean!=null){
            getTitleView().setTitle("车队信息");
            etFleetName.setText(mFleetBean.MOTORCADE_NAME);
            if (!TextUtils.isEmpty(mFleetBean.MOTORCADE_NAME)){
                try {
                    // Puts the cursor after the prefilled name; any exception from setSelection is
                    // printed and ignored.
                    etFleetName.setSelection(mFleetBean.MOTORCADE_NAME.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            etFleetIntroduction.setText(mFleetBean.MOTORCADE_INTRODUCE);

        }
    }


    @OnClick({R.id.tvConfirm})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The name is checked before the introduction, and each failing check toasts and
                // stops; TextUtils.isEmpty only tests length, so text made only of spaces passes.
                if (TextUtils.isEmpty(etFleetName.getText())) {
                    RxToast.showToastShort("请输入车队名称");
                    return;
                }
                if (TextUtils.isEmpty(etFleetIntroduction.getText())) {
                    RxToast.showToastShort("请输入车队介绍");
                    return;
                }
                if (userInfo!=null) {
                    // A new fleet is sent with a fixed province string, while an edit keeps the
                    // bean's province; with no signed-in user nothing is sent.
                    if (mFleetBean==null) {
                        getPresenter().createFleet(etFleetName.getText().toString(),
                                etFleetIntroduction.getText().toString(), "北京", userInfo);
                    }else {
                        getPresenter().editFleet(mFleetBean.MOTORCADE_ID,etFleetName.getText().toString(),
                                etFleetIntroduction.getText().toString(), mFleetBean.PROVINCE, userInfo);
                    }
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_create_fleet;
    }

    @NonNull
    @Override
    public CreateFleetPresenter createPresenter() {
        return new CreateFleetPresenter();
    }


    @Override
    public void onCreateFleetEvent(BaseResponse baseResponse) {
        RxToast.showToastShort(baseResponse.msg);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddCreateTeamIntegralEvent(BaseResponse baseResponse) {
    }
}
