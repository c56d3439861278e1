/*
 * Runs four separate server calls for the join-fleet screen and passes the results to a
 * JoinFleetView: one fleet's details, a join request, redeeming a code, and a coupon's details.
 * Each call builds its request, runs it through RxJavaUtils.schedulerThread, and handles the reply
 * in BaseSubscriber.onSuccess. A reply code of 0 counts as success and reaches the view only while
 * getView() is non-null; any other code shows the server's msg as a toast. The calls share no
 * state, so they can be made in any order.
 */
package com.ellafen.locomotive.ui.fleet.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.CodeBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.view.JoinFleetView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请加入车队
 */
public class ApplyJoinFleetPresenter extends LifePresenter<JoinFleetView> {


    /**
     * Sends action getsinglemotorcadeinfo with the caller's uid and token, and reads a single
     * FleetBean back through getCommMotrocadeBean; info must be non-null because its fields are
     * read directly.
     */
    public void getFleetDetail(String motorcade_id, UserInfo info) {
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "getsinglemotorcadeinfo");
        responseMap.put("uid", info.uid);
        responseMap.put("token", info.token);
        responseMap.put("motorcade_id", motorcade_id);
        Api.getInstanceService()
                .getCommMotrocadeBean(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<FleetBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<FleetBean> response) {
                        // Code 0 with null data counts as a failure: msg is shown as a short toast
                        // and the view callback is skipped. This check runs only while a view is
                        // attached.
                        if (response.code == 0) {
                            if (getView() != null) {
                                if (response.data == null) {
                                    RxToast.showToastShort(response.msg);
                                    return;
                                }
                                getView().onGetFleetDetailEvent(response.data);
                            }
                        } else {
                            // Non-zero codes show a toast even after the view has detached,
                            // because this branch does not check getView().
                            RxToast.info(response.msg);
                        }
                    }
                });

    }


    public void applyJoinFleet(String motorcade_id, UserInfo info) {
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "join");
        responseMap.put("uid", info.uid);
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("token", info.token);
        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                List<FleetBean> data = response.data;
                                // A null list is replaced by an empty one, so onJoinFleetEvent
                                // never gets null; for example, code 0 with no data still reports
                                // success with zero items.
                                getView().onJoinFleetEvent(data == null ? new ArrayList() : response.data);
                            }
                        } else {
                            RxToast.info(response.msg);
                        }
                    }
                });

    }


    /**
     * Redeems a code for the current user. The id comes from UserUtils rather than from a UserInfo
     * argument, and the reply is a plain BaseBean, not a BaseResponse.
     */
    public void receive(String code) {
        CodeBean codeBean = new CodeBean(UserUtils.getInstance().getUserId(),code);
        Api.getInstanceService().receive(codeBean)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (data.code == 0){
                            if (getView() != null) {
                                getView().receive(data);
                            }
                        }else {
                            // On failure the msg is shown as a toast and no() is also called on
                            // the view, so both the user and the screen hear about it.
                            RxToast.info(data.msg);
                            if (getView() != null) {
                                getView().no();
                            }
                        }
                    }
                });

    }
    /**
     * Unlike getFleetDetail, a code-0 reply is passed on even when data is null, so the view's
     * getCouponDateils must accept null.
     */
    public void getCouponDateils(String couponId) {

        Api.getInstanceService().getCouponDateils(couponId)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<IntegralExchangeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<IntegralExchangeBean> response) {
                        if (response.code == 0){
                            if (getView() != null) {
                                getView().getCouponDateils(response.data);
                            }
                        }else {
                            RxToast.info(response.msg);
                            if (getView() != null) {
                                getView().no();
                            }
                        }
                    }
                });

    }



}
