/*
 * Reads and changes a terminal device's settings for TerminalSettingView. getTerminalSetting loads
 * the current DeviceBean with action get_device_setting. terminalSetting sends one named setting
 * with action setdevice and hands the item view and TerminalBean back to the callback, so the
 * screen knows which row changed. Both methods take upid, imei and token from the caller, and both
 * only toast the server msg on a non-zero code.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.TerminalBean;
import com.ellafen.locomotive.ui.home.view.TerminalSettingView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.widget.SuperItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * <P>
 * 终端设备设置
 */
public class TerminalSetingPresenter extends LifePresenter<TerminalSettingView> {

    /**
     * 获取终端的设置选项
     *
     * @param upid
     * @param imei
     * @param token
     */
    public void getTerminalSetting(String upid, String imei, String token) {
        // The server keys upid, imei and token are filled directly from the arguments.
        Map<String, String> mPams = new HashMap<>();
        mPams.put("action", "get_device_setting");
        mPams.put("upid", upid);
        mPams.put("imei", imei);
        mPams.put("token", token);
        Api.getInstanceService().getDeviceInfo(RxGenerRequestMap.getMap(mPams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<DeviceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceBean> response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                getView().onShowTerminalSettingEvent(response.data);
                            }
                        }
                    }
                });
    }

    /**
     * 终端的设置
     */
    public void terminalSetting(String upid, String imei, String name, final TerminalBean terminalBean, final SuperItemView mCurView,
                                String token) {
        // One call changes one setting: name picks the setting and terminalBean.value gives its
        // new value, so terminalBean must not be null.
        Map<String, String> mPams = new HashMap<>();
        mPams.put("action", "setdevice");
        mPams.put("upid", upid);
        mPams.put("imei", imei);
        mPams.put("name", name);
        mPams.put("value", terminalBean.value);
        mPams.put("token", token);
        Api.getInstanceService().deviceCommResponse(RxGenerRequestMap.getMap(mPams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                // The success callback gets the server msg rather than data, along
                                // with mCurView and terminalBean, which are final so the anonymous
                                // subscriber can capture them.
                                getView().onTerminalSettingEvent(response.msg, mCurView, terminalBean);
                            }
                        }
                    }
                });
    }
}
