/*
 * Callbacks a Mosby presenter uses to pass device location results, and the response of a share
 * call, back to the screen.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 设备位置
 */
public interface DeviceSiteView extends MvpView {
    void onShowDeviceLocation(DeviceBean deviceBean, boolean isGps);
    //基站定位
    void onShowDeviceSiteLocation(DeviceBean deviceBean);
    void onShareCallBack(BaseResponse baseResponse);
}
