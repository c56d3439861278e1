/*
 * Settings screen whose rows open the profile editor, clear the image cache and redisplay its
 * size, or open a policy page in WebAct. Clicks reach onClickView through
 * MineSettingAct_ViewBinding, which switches on the tapped view's id. Leaving through onLeftClick
 * or the back key always sets RESULT_OK before finishing, so the caller receives RESULT_OK on
 * either exit.
 */
package com.ellafen.locomotive.news.minenew;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.news.WebAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.ellafen.locomotive.utils.GlideCatchUtil;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.SuperItemView;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class MineSettingAct extends BaseMvpAct<MvpView, NoPresent> {


    @BindView(R.id.sivClearCash)
    SuperItemView sivClearCash;
    private CommDialog logoutDialog;

    @Override
    protected void initEvent() {
        // The cache size is shown as the row's right-hand text when the screen starts, and the
        // clear action recomputes it the same way.
        sivClearCash.setRightText(GlideCatchUtil.getInstance().getCacheSize(this));
    }

    @OnClick({R.id.siv_person,R.id.sivClearCash, R.id.sivVersionUpdate, R.id.sivPrivatePolicy})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.siv_person:
                //修改信息
                UIUtils.startActivity(this,PersonInfoActNew.class);
                break;
            case R.id.sivClearCash:
                // The size is read again only after clear returns, so the row reports the size
                // measured after clearing.
                GlideCatchUtil.getInstance().clear(this);
                sivClearCash.setRightText(GlideCatchUtil.getInstance().getCacheSize(this));
                break;
            case R.id.sivVersionUpdate:
                break;
            case R.id.sivPrivatePolicy:
                startActivity(new Intent(this,WebAct.class)
                        .putExtra("url", "http://www.company.example/appreadme.html"));
                break;
            default:
        }
    }

    @Override
    public void onLeftClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        onLeftClick();
    }

    @Override
    @NonNull
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_mine_setting;
    }
}
