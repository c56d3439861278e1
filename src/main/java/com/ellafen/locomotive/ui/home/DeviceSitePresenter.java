/*
 * Fetches a device's position from the backend and records share events, forwarding each
 * successful reply to the attached DeviceSiteView. Every method follows one pattern: build the
 * request, run it through RxJavaUtils.schedulerThread(), then on a reply with code 0 call the
 * matching view callback if a view is still attached, or else toast the server's msg. The two
 * location methods use the same getDeviceLocation endpoint and differ only in the action parameter
 * and the callback they call.
 */
package com.ellafen.locomotive.ui.home;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.ShareRequest;
import com.ellafen.locomotive.ui.home.view.DeviceSiteView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceSitePresenter extends LifePresenter<DeviceSiteView> {

    /**
     * Sends action "getlatlng"; isGps is never sent to the server and is only handed back, so the
     * view can tell which kind of fix it asked for.
     */
    public void getDeviceLocation(final String imei, String token, final boolean isGps) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getlatlng");
        params.put("imei", imei);
        params.put("map", "gaode");
        params.put("token", token);
        Api.getInstanceService().getDeviceLocation(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<DeviceBean>(false) {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        if (deviceBean.code == 0) {
                            // A null view means the screen detached before the reply arrived, so
                            // the result is dropped without a toast.
                            if (getView() != null) {
                                getView().onShowDeviceLocation(deviceBean, isGps);
                            }
                        } else {
                            RxToast.info(deviceBean.msg);
                        }
                    }
                });
    }

    /**
     * Same request shape as getDeviceLocation but with action "getbasestation", and the reply goes
     * to onShowDeviceSiteLocation.
     */
    public void getDeviceSiteLocation(final String imei, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getbasestation");
        params.put("imei", imei);
        params.put("map", "gaode");
        params.put("token", token);
        Api.getInstanceService().getDeviceLocation(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<DeviceBean>(false) {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        if (deviceBean.code == 0) {
                            if (getView() != null) {
                                getView().onShowDeviceSiteLocation(deviceBean);
                            }
                        } else {
                            RxToast.info(deviceBean.msg);
                        }
                    }
                });
    }
    public void shareRecordSave(String imei,int platform){
        // Platform is turned into a string by concatenation, so 2 becomes "2"; the user id comes
        // from the current UserUtils session.
        ShareRequest shareRequest=new ShareRequest(UserUtils.getInstance().getUserId(),""+platform,imei);
        Api.getInstanceService().shareRecordSave(shareRequest)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.code == 0) {
                            if (getView() != null) {
                                getView().onShareCallBack(baseResponse);
                            }
                        } else {
                            RxToast.info(baseResponse.msg);
                        }
                    }
                });
    }

}
