/*
 * A single callback that passes the province names to the view as plain strings.
 */
package com.ellafen.locomotive.ui.home.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 省份列表
 */
public interface ProvinceView extends MvpView {
    void onShowProvince(List<String> beans);
}
