/*
 * Feeds the current user's coupon list into an inherited load-more list view, and lets callers
 * force a reload through that view.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

public class InvestMoneyCoupunListPersenter extends BaseLoadMorePresenter<BaseMvpLCEView<CouponListBean>> {

    /**
     * Only asks the attached view to loadData(true); nothing happens when no view is attached.
     */
    public void uodata() {
        if (getView() != null) {
            getView().loadData(true);
        }
    }

    @Override
    protected void loadData(int pageIndex, int pageSize, final boolean clean) {
        // The query uses the logged-in user's id with the fixed arguments "0" and 2 and no page
        // arguments, so each call sends the same request whatever pageIndex is; clean is forwarded
        // to setData.
        Api.getInstanceService().getUserCouponList(UserUtils.getInstance().getUserId(), "0", 2)
                .compose(RxJavaUtils.<BaseListBean<CouponListBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<CouponListBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<CouponListBean> obj) {
                        if (getView() != null) {
                            getView().setData(obj.data, clean);
                        }
                    }
                });
    }


}
