/*
 * A single Mosby view callback that receives the points rules as a list of dictionary entries.
 */
package com.ellafen.locomotive.news.minenew.view;

import com.ellafen.locomotive.bean.BaseDictBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IntegralRuleView extends MvpView {


    void onShowIntegralRule(List<BaseDictBean> baseDictBeanList);

}
