/*
 * Drives the fleet detail screen and reports to a FleetDetailView. It fetches a device's map
 * position, loads the fleet's detail list, sends an owner's verdict on a join request, and awards
 * join points. The public isFirstLoadData flag is the only shared state. It starts true, is read
 * when a detail request is built and again when its reply arrives, and is cleared after the first
 * reply that reaches a view, so onUpdateRoomId normally fires once per presenter. A -2 code in
 * either the success or the error path is reported through onDisslutionFleet.
 */
package com.ellafen.locomotive.ui.fleet.present;

import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.ApiException;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.view.FleetDetailView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车队详情
 */
public class FleetDetailPresenter extends LifePresenter<FleetDetailView> {

    /**
     * getFleetDetail passes this flag to BaseSubscriber's constructor when it subscribes, so that
     * argument holds the value from before the reply.
     */
    public boolean isFirstLoadData = true;


    /**
     * 获取设备定位
     *
     * @param deviceId
     */
    public void getDeviceLocation(String deviceId, LatLng latLng, String token, String USERID) {
        // Asks for the position of the device with this imei in gaode form. latLng and USERID are
        // not sent; they are only carried through to the view callbacks.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getlatlng");
        map.put("imei", deviceId);
        map.put("map", "gaode");
        map.put("token", token);
        Api.getInstanceService()
                .getDeviceLocation(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean data) {
                        if (getView() != null) {
                            // Writes the caller's USERID onto the returned DeviceBean before
                            // handing it on, replacing any value the server gave.
                            data.USERID = USERID;
                            getView().onShowDeviceLocation(data, latLng);
                        }
                    }

                    @Override
                    public boolean onErrorCompose(ApiException ex) {
                        // Only an error whose message exactly equals the no-location text is
                        // routed to onNoDeviceLocation. The super call runs afterwards in every
                        // case, so the default error handling still applies.
                        if (TextUtils.equals("没有获取到位置", ex.getMessage()) && getView() != null) {
                            getView().onNoDeviceLocation(latLng);
                        }
                        return super.onErrorCompose(ex);
                    }
                });

    }


    /**
     * uid comes from info while uid_show comes from queryUid, so the user being queried can differ
     * from the one making the request.
     */
    public void getFleetDetail(String motorcade_id, UserInfo info, String queryUid) {
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "detail");
        responseMap.put("uid", info.uid);
        responseMap.put("uid_show", queryUid);
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("token", info.token);
        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>(isFirstLoadData) {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        // -2 is checked before 0 and returns early, so a -2 reply never changes
                        // isFirstLoadData.
                        if (response.code == -2) {
                            RxToast.info(response.msg);
                            if (getView() != null) {
                                getView().onDisslutionFleet();
                            }
                            return;
                        }
                        if (response.code == 0) {
                            if (getView() != null) {
                                List<FleetBean> data = response.data;
                                getView().onGetFleetDetailEvent(data == null ? new ArrayList() : response.data, isFirstLoadData);
                                // The room id is pushed only on the first load. For example, the
                                // first code-0 reply calls onUpdateRoomId and the flag is then set
                                // to false, so later refreshes only update the list.
                                if (isFirstLoadData) {
                                    getView().onUpdateRoomId(response.roomid);
                                }
                                // The flag is cleared inside the view check. A reply that arrives
                                // with no view attached leaves it true, and the next load is again
                                // treated as the first.
                                isFirstLoadData = false;
                            }
                        } else {
                            RxToast.info(response.msg);
                        }
                    }

                    @Override
                    public boolean onErrorCompose(ApiException ex) {
                        // -2 arrives here, not in onSuccess (only codes 0/200 reach it).
                        if (ex.getCode() == -2 && getView() != null) {
                            getView().onDisslutionFleet();
                        }
                        return super.onErrorCompose(ex);
                    }
                });

    }

    /**
     * 审核
     *
     * @param motorcade_id
     * @param apply_uid
     * @param result
     * @param info
     */
    public void verifyFleet(String motorcade_id, String apply_uid, String result, boolean isAgree, UserInfo info, int curPosition) {
        // Only the ids, the result string and the credentials are sent. isAgree and curPosition
        // stay local and are echoed to onVerifyMemberEvent, so the view can tell which entry and
        // which outcome the reply belongs to.
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "verify");
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("apply_uid", apply_uid);
        responseMap.put("result", result);
        responseMap.put("uid", info.uid);
        responseMap.put("token", info.token);
        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>(true) {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                getView().onVerifyMemberEvent(isAgree, curPosition, apply_uid);
                            }
                        } else {
                            RxToast.info(response.msg);
                        }
                    }
                });

    }

    /**
     * Join-fleet points go to the applicant: the caller passes the applicant's user id.
     */
    public void addJoinTeAamIntegral(String roomId) {
        // roomId is the only argument sent to addJoinTeamIntegral. Success goes to
        // onAddJoinTeamIntegralEvent; failure only shows a toast.
        Api.getInstanceService()
                .addJoinTeamIntegral(roomId)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                getView().onAddJoinTeamIntegralEvent(response);
                            }

                        } else {
                            RxToast.info(response.msg);
                        }
                    }
                });
    }
}
