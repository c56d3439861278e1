/*
 * Callbacks PaymentPresenter uses to deliver device details, charge options, the renewal order
 * response and the user's coupons.
 */
package com.ellafen.locomotive.news.homenew.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ChargeBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface PaymentView extends MvpView {
    void onShowDeviceDetailEvent(DeviceBean result);
    void onChargeListEvent(List<ChargeBean> result);
    /**
     * Receives the full renewal response, only after a zero code.
     */
    void onAlipayEvent(BaseResponse result);
    void couponMyList(List<CouponListBean> data);
}
