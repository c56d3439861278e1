/*
 * Serves the device renewal payment screen: fetches device details, the charge options for a
 * device and the user's coupons, and places a renewal order, handing each result to a PaymentView.
 * Every call runs through schedulerThread and a BaseSubscriber, and each callback checks getView()
 * for a detached view. Three of the four check for code 0 first and otherwise only show the server
 * msg; couponMyList forwards data without that check. The amount sent for a renewal is worked out
 * here from the chosen amount minus any coupon deduction.
 */
package com.ellafen.locomotive.news.homenew.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ChargeBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.RenewRequest;
import com.ellafen.locomotive.news.homenew.view.PaymentView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenter extends LifePresenter<PaymentView> {



    /**
     * 获取设备详情
     *
     * @param upId
     * @param lcmId
     * @param token
     */
    public void getDeviceDetail(String upId, String lcmId, String token) {
        // The caller's lcmId is sent under the imei key, and the token comes from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getdeviceinfo");
        params.put("upid", upId);
        params.put("imei", lcmId);
        params.put("token", token);
        Api.getInstanceService().getDeviceInfo(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<DeviceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceBean> deviceBeanBaseResponse) {
                        if (deviceBeanBaseResponse.code != 0) {
                            RxToast.info(deviceBeanBaseResponse.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowDeviceDetailEvent(deviceBeanBaseResponse.data);
                        }

                    }
                });

    }

    /**
     * 获取充值列表
     *
     * @param upId
     */
    public void orderDeviceChargeList(String upId) {
        // User id comes from UserUtils and the device id from the caller; a non-zero code stops
        // the list from reaching the view.
        Api.getInstanceService().orderDeviceChargeList(UserUtils.getInstance().getUserId(), upId).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<ChargeBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<ChargeBean> chargeBeanBaseListBean) {
                        if (chargeBeanBaseListBean.code != 0) {
                            RxToast.info(chargeBeanBaseListBean.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().onChargeListEvent(chargeBeanBaseListBean.data);

                    }
                });
    }


    /**
     * 设备续费
     *
     * @param payAmount
     * @param upId
     * @param payChannel
     * @param renewId
     * @param couponInfo
     */
    public void orderDeviceRenew(double payAmount, String upId, String payChannel, String renewId, CouponListBean couponInfo) {
        // The request combines the stored user id with the caller's device, channel and renewal
        // option ids.
        RenewRequest renewRequest = new RenewRequest();
        renewRequest.userId = UserUtils.getInstance().getUserId();
        renewRequest.upid = upId;
        renewRequest.payChannel = payChannel;
        renewRequest.renewId = renewId;
        // With a coupon, its id is set and its deduction subtracted: payAmount 100.0 and
        // deductAmount 20.0 send 80.0; without one, couponId stays unset and the full amount is
        // sent.
        if (couponInfo != null) {
            renewRequest.couponId = couponInfo.id;
            renewRequest.payAmount = payAmount - couponInfo.deductAmount;
        } else {
            renewRequest.payAmount = payAmount;
        }

        Api.getInstanceService().orderDeviceRenew(renewRequest)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        if (getView() != null) {
                            // The whole BaseResponse, not just its data, is passed on after a zero
                            // code.
                            getView().onAlipayEvent(response);
                        }

                    }
                });

    }

    /**
     * Requests the user's coupons with the fixed arguments "0" and 2, then forwards data to the
     * view without checking code.
     */
    public void couponMyList() {
        Api.getInstanceService().getUserCouponList(UserUtils.getInstance().getUserId(), "0", 2)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<CouponListBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<CouponListBean> objectBaseMvpView) {
                        if (getView() != null) {
                            getView().couponMyList(objectBaseMvpView.data);
                        }

                    }
                });

    }


}
