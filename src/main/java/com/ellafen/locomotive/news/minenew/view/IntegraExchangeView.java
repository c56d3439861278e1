/*
 * Callbacks a Mosby presenter invokes on the points-exchange screen: the list of exchangeable
 * coupons, the used-points response, and the result of an exchange.
 */
package com.ellafen.locomotive.news.minenew.view;

import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IntegraExchangeView extends MvpView {

    void onGetCouponListEvent(List<IntegralExchangeBean> integralExchangeBeanList);

    void onGetUsedIntegralEvent(BaseResponse baseResponse);

    void  onExchangeEvent(BaseBean baseBean);
}
