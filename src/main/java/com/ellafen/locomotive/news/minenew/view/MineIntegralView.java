/*
 * Callbacks for the "my points" screen through which a Mosby presenter pushes results to the view.
 * Most deliver either typed lists (points records, sign records, rules, exchangeable coupons) or a
 * raw BaseResponse or BaseBean for actions such as signing in, checking sign state, exchanging and
 * adding ride points. The interface declares no call order, so each callback may arrive
 * independently.
 */
package com.ellafen.locomotive.news.minenew.view;

import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.IntegralBean;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.bean.IntegralRuleBean;
import com.ellafen.locomotive.bean.RuleBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 我的积分 view
 */

public interface MineIntegralView extends MvpView {

    void onShowIntegralList(List<IntegralBean> integralBeanList);
    /**
     * Delivers one page of sign records together with the page number mPage it belongs to.
     */
    void onShowSignRecordList(List<IntegralBean> integralBeanList, int mPage);
    void onShowIntegalRuleList(List<IntegralRuleBean> integralRuleBeanList);
    void onUserSignEvent(BaseResponse baseResponse);
    void onUserIsSign(BaseResponse baseResponse);
    void onGetRuleList(List<RuleBean> ruleBeans);
    void onGetUsedIntegralEvent(BaseResponse baseResponse);
    void onExchangeEvent(BaseBean baseBean);

    /*
    * 优惠券兑换列表
    * */
    void  setIntegralExchangeBean(List<IntegralExchangeBean> integralExchangeBeanList);
    void onAddRideIntegralEvent(BaseResponse baseResponse);//增加用户乘车积分

}
