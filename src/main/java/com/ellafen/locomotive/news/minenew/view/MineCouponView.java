/*
 * Mosby view callbacks for the coupon screen, each receiving a raw BaseResponse from the
 * presenter.
 */
package com.ellafen.locomotive.news.minenew.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 优惠券
 */

public interface MineCouponView extends MvpView {
    void ok(BaseResponse baseResponse);

    void onGetCouponEvent(BaseResponse baseResponse);
}
