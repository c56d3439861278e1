/*
 * Callbacks for the join fleet screen: search results, one fleet's detail, coupon details, a
 * receive result and the no-argument no callback.
 */
package com.ellafen.locomotive.ui.fleet.view;

import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface JoinFleetView extends MvpView {
    void onJoinFleetEvent(List<FleetBean> fleetBeans);

    void onGetFleetDetailEvent(FleetBean fleetBeans);

    void getCouponDateils(IntegralExchangeBean bean);

    void no();

    void receive(BaseBean bean);





}
