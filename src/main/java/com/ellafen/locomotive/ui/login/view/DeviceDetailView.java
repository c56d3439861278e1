/*
 * Callbacks for the device detail screen: show a loaded DeviceBean, unbinding done, default device
 * set.
 */
package com.ellafen.locomotive.ui.login.view;

import com.ellafen.locomotive.bean.DeviceBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface DeviceDetailView extends MvpView {
    void onShowDeviceDetailEvent(DeviceBean deviceBean);
    void onUnbindDeviceEvent();
    void onSetDeviceDefaultEvent();
}
