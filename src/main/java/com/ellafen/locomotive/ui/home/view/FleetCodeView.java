/*
 * Callback through which a Mosby presenter delivers one fleet's details to the screen.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.FleetBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 车队二维码
 */
public interface FleetCodeView extends MvpView {
    void onShowSingleFleetInfo(FleetBean bean);
}
