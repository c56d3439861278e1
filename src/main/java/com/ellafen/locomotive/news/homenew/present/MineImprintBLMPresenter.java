/*
 * Loads pages of the user's imprints between startDate and endDate for a load-more list by
 * overriding the BaseLoadMorePresenter loadData hook. Each page goes to the LCE view through
 * setData. Whether the first page came back empty goes separately to the MineImprintView passed to
 * the constructor. The dates are public fields read at request time, so they must be set before a
 * load.
 */
package com.ellafen.locomotive.news.homenew.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.news.homenew.view.MineImprintView;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

public class MineImprintBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ImprintBean>> {

    /**
     * Both dates are read on every loadData call, so a change takes effect on the next page or
     * refresh.
     */
    public String startDate;
    public String endDate;
    /**
     * Kept apart from getView() and used only for the empty-state flag; it may be null.
     */
    private MineImprintView view;

    public MineImprintBLMPresenter(MineImprintView view) {
        this.view = view;
    }

    @Override
    protected void loadData(final int page, int pageSize, final boolean pullToRefresh) {
        // The second argument is passed as null; page and pageSize come straight from the caller.
        Api.getInstanceService().getImprintList(UserUtils.getInstance().getUserId(), null, startDate, endDate, page, pageSize)
                .compose(RxJavaUtils.<BaseListBean<ImprintBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<ImprintBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<ImprintBean> myImprintBeanBaseListBean) {
                        if (getView() != null) {
                            // An empty page shows a toast but is still handed to setData together
                            // with pullToRefresh.
                            if (myImprintBeanBaseListBean.data == null || myImprintBeanBaseListBean.data.size() == 0) {
                                RxToast.showToast("该时间段内无印记");
                            }
                            getView().setData(myImprintBeanBaseListBean.data, pullToRefresh);
                            // Only page 1 sets the empty state, so an empty later page does not
                            // mark the whole list empty.
                            if (page == 1 && view != null) {
                                view.nullData(myImprintBeanBaseListBean.data == null || myImprintBeanBaseListBean.data.size() == 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A first-page failure reports not empty, so an error is not shown as the
                        // empty-data state.
                        if (page == 1 && view != null) {
                            view.nullData(false);
                        }
                    }
                });
    }

}
