/*
 * A single Mosby view callback that receives the list of points records to display.
 */
package com.ellafen.locomotive.news.minenew.view;

import com.ellafen.locomotive.bean.IntegralBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IntegralRecordView extends MvpView {


    void onShowIntegralList(List<IntegralBean> integralBeanList);

}
