package com.ellafen.locomotive.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Parent of every presenter: the view is attached by the mosby activity/fragment and is null once
 * it has been detached, so callers check getView() before using it.
 */
public class LifePresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
