package com.ellafen.locomotive.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * View of a paged list: loadData asks the presenter for the first (refresh) or the next page,
 * setData hands a page back.
 */
public interface BaseMvpLCEView<M> extends MvpView {
    void loadData(boolean isRefresh);

    void setData(List<M> data, boolean isRefresh);
}
