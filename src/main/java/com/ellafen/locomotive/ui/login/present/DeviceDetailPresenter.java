/*
 * Loads one device's details and changes its binding for the device detail screen. Each method
 * posts an action-tagged map through the Api service and treats a nonzero response code as failure
 * by toasting the server message. On code 0 it calls the matching DeviceDetailView callback if a
 * view is still attached. getDeviceDetail goes through getDeviceInfo and delivers typed data,
 * while unbinding and setting the default go through deviceCommResponse and only signal
 * completion.
 */
package com.ellafen.locomotive.ui.login.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.ui.login.view.DeviceDetailView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailPresenter extends LifePresenter<DeviceDetailView> {

    /**
     * 获取设备详情
     *
     * @param upid
     * @param imei
     * @param token
     */
    public void getDeviceDetail(String upid, String imei, String token) {
        // The getdeviceinfo request identifies the device by both upid and imei, plus the token.
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "getdeviceinfo");
        maps.put("upid", upid);
        maps.put("imei", imei);
        maps.put("token", token);
        Api.getInstanceService()
                .getDeviceInfo(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<DeviceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceBean> response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        if (getView() != null) {
                            // Only response.data is handed on; the code and message wrapper is
                            // dropped here.
                            getView().onShowDeviceDetailEvent(response.data);
                        }
                    }
                });
    }

    /**
     * 解绑设备
     *
     * @param uid
     * @param upid
     * @param imei
     * @param psw
     * @param token
     */
    public void unBindDevice(String uid, String upid, String imei, String psw, String token) {
        // Unbinding sends uid, upid, imei and psw together under action unbind, with psw forwarded
        // exactly as passed in.
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "unbind");
        maps.put("uid", uid);
        maps.put("upid", upid);
        maps.put("imei", imei);
        maps.put("psw", psw);
        maps.put("token", token);
        Api.getInstanceService()
                .deviceCommResponse(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {

                    // BaseResponse is used without a type argument, so no payload is read; success
                    // is signalled by onUnbindDeviceEvent alone.
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUnbindDeviceEvent();
                        }

                    }
                });
    }

    /**
     * 设置默认设备
     *
     * @param uid
     * @param upid
     * @param token
     */
    public void setDefaultDevice(String uid, String upid, String token) {
        // Setting the default needs only uid and upid plus the token, under action setdefault.
        Map<String, String> map2 = new HashMap<>();
        map2.put("action", "setdefault");
        map2.put("uid", uid);
        map2.put("upid", upid);
        map2.put("token", token);
        Api.getInstanceService()
                .deviceCommResponse(RxGenerRequestMap.getMap(map2))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // No local state, such as the stored user's default device, is changed
                        // here; the view is only notified.
                        if (getView() != null) {
                            getView().onSetDeviceDefaultEvent();
                        }


                    }

                });
    }
}
