/*
 * Callbacks the presenter uses to return the upload result and the shop URL.
 */
package com.ellafen.locomotive.ui;

import com.ellafen.locomotive.bean.ShopUrlBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface OrderView extends MvpView {
    void uploadImgsEvent(String url);
    void returnShopUrlBean(ShopUrlBean bean);
}
