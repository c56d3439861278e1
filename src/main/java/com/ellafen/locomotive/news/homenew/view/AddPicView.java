/*
 * Callbacks AddPicPresenter uses for trace, coordinate lookup and upload results, and the no-trace
 * state.
 */
package com.ellafen.locomotive.news.homenew.view;

import com.ellafen.locomotive.bean.TraceBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AddPicView extends MvpView{
    void onShowTraceEvent(TraceBean results);
    void onShowLatLngBatch(String[] result);
    void uploadImgsEvent(String result);
    void onNoTraject();
}
