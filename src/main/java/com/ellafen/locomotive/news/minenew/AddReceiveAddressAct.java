package com.ellafen.locomotive.news.minenew;

import android.support.annotation.NonNull;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 添加收货地址, opened from ReceiveAddressAct; the backend has no address call, so it only shows its page.
 */
public class AddReceiveAddressAct extends BaseMvpAct<MvpView, NoPresent> {
    @Override
    protected void initEvent() {
    }

    @NonNull
    @Override
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_receive_address;
    }
}
