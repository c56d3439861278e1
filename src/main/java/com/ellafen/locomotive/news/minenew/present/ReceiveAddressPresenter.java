/*
 * Fills the list view with two default CouponBean items on every load, without any request; the
 * page arguments don't change the result.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddressPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CouponBean>> {
    @Override
    protected void loadData(int pageIndex, int pageSize, final boolean clean) {
        List<CouponBean> coupons = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            coupons.add(new CouponBean());
        }
        // getView() is used without a null check, so a view must be attached when loadData runs.
        getView().setData(coupons, clean);
    }
}
