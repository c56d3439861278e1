/*
 * Pages a user's coupon list into the inherited list view and claims a coupon for a user. The user
 * id and type given at construction select which coupons are listed, while claim results go to the
 * MineCouponView passed to the constructor rather than to getView(). A claim that returns a
 * non-zero code toasts the server message instead of notifying that view.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.CodeBean;
import com.ellafen.locomotive.bean.CouponListBean;
import com.ellafen.locomotive.news.minenew.view.MineCouponView;
import com.ellafen.locomotive.utils.RxJavaUtils;

public class MineCouponListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Id and type are set once in the constructor and reused for every page request.
     */
    private String userId;
    private String type;
    private MineCouponView mineCouponView;

    public MineCouponListPresenter(String userId, String type, MineCouponView mineCouponV) {
        this.userId = userId;
        this.type = type;
        this.mineCouponView = mineCouponV;
    }

    @Override
    protected void loadData(int pageIndex, int pageSize, final boolean clean) {
        // Pages are requested 10 at a time; the pageSize argument is not passed on.
        Api.getInstanceService().getUserCouponList(userId, type, pageIndex, 10)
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

    public void getUserCoupon(String uid, String cid) {
        // The user and coupon ids travel together in one CodeBean request body.
        Api.getInstanceService().getUserCoupon(new CodeBean(uid, cid))
                .compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        // Claim results use the constructor's view, which may be null.
                        if (mineCouponView != null) {
                            mineCouponView.onGetCouponEvent(obj);
                        }
                    }
                });
    }
}
