/*
 * A test screen that logs each lifecycle callback under the tag "test". Both buttons, the left
 * title action and the back key send the task to the background with moveTaskToBack(true) instead
 * of finishing the activity. Because the activity stays alive, pressing back logs onPause and
 * onStop but not onDestroy.
 */
package com.ellafen.locomotive.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public class TestDataActivity2 extends BaseMvpAct {
    @Override
    protected void initEvent() {

    }



    @OnClick({R.id.show_act, R.id.close_act})
    void onClickView(View v) {
        // Both buttons show a different toast but do the same thing: move the whole task behind
        // other tasks.
        switch (v.getId()) {
            case R.id.show_act:
                RxToast.showToastShort("开启...");
                moveTaskToBack(true);
                break;
            case R.id.close_act:
                RxToast.showToastShort("关闭...");
                moveTaskToBack(true);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("test", "onResume..");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("test", "onPause..");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("test", "onCreate..");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("test", "onStart..");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("test", "onStop..");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("test", "onDestory..");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new NoPresent();
    }

    /**
     * Logs the click, then moves the task to the background instead of closing the screen.
     */
    @Override
    public void onLeftClick() {
        LogUtil.e("test", "onLeftClick..");
        moveTaskToBack(true);
    }

    /**
     * Back is routed to onLeftClick, so it backgrounds the task instead of finishing.
     */
    @Override
    public void onBackPressedSupport() {
        onLeftClick();
    }
}
