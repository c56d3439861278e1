/*
 * Backs a points-exchange screen with three server calls: a paged coupon catalogue for the
 * inherited list view, the user's used integral, and an exchange request. Pages go to getView()
 * from the base class, while the two event results go to the IntegraExchangeView handed to the
 * constructor, so the screen is reached through two separate view references. Each call runs
 * through RxJavaUtils.schedulerThread, and a non-zero response code shows the server message as a
 * toast and returns before any view is touched.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseBean;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.IntegralExchangeBean;
import com.ellafen.locomotive.news.minenew.view.IntegraExchangeView;
import com.ellafen.locomotive.utils.RxJavaUtils;

public class IntegralExchangePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<IntegralExchangeBean>> {
    /**
     * Receiver for the used-integral and exchange events, separate from getView(); it may be null,
     * and both callbacks check it before use.
     */
    private IntegraExchangeView view;

    public IntegralExchangePresenter(IntegraExchangeView view) {
        this.view = view;
    }

    public void getUsedIntegral(String uid) {
        Api.getInstanceService()
                .getUsedIntegral(uid)
                .compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (view != null)
                            view.onGetUsedIntegralEvent(obj);
                    }
                });
    }

    public void getExchangeIntegral(String uid, String cid) {
        Api.getInstanceService()
                .getExchangeIntegral(uid, cid)
                .compose(RxJavaUtils.<BaseBean>schedulerThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean obj) {
                        if (obj.code != 0) {
                            // Exchange failures use RxToast.showToastShort, while the other two
                            // calls here use RxToast.info.
                            RxToast.showToastShort(obj.msg);
                            return;
                        }
                        if (view != null) {
                            view.onExchangeEvent(obj);
                        }
                    }
                });
    }

    @Override
    protected void loadData(int pageIndex, int pageSize, final boolean clean) {
        // Requests the given page with a fixed size of 10, since the pageSize argument is not
        // passed on; clean reaches setData unchanged.
        Api.getInstanceService().getCouponList(pageIndex, 10)
                .compose(RxJavaUtils.<BaseListBean<IntegralExchangeBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<IntegralExchangeBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<IntegralExchangeBean> obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().setData(obj.data, clean);
                        }
                    }
                });
    }
}
