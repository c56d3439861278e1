/*
 * Pages through the current user's imprints filtered by a title, for a load-more list view.
 * setTitle stores the filter that every later loadData call reads, so the title must be set before
 * a refresh for that refresh to use it. The two other filter arguments are always null. page and
 * pageSize are passed straight through to getImprintList.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

public class ImprintSearchBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ImprintBean>> {

    /**
     * Null until setTitle is called, in which case the request is sent with a null title.
     */
    private String title;

    @Override
    protected void loadData(int page, int pageSize, final boolean pullToRefresh) {
        Api.getInstanceService().getImprintList(UserUtils.getInstance().getUserId(), title, null, null, page, pageSize)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<ImprintBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<ImprintBean> data) {
                        // A non-zero code shows the server message as a toast and leaves the view
                        // untouched, so setData is not called for this page.
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {
                            // An empty or missing page shows a toast and still goes to setData,
                            // which clears a refreshed list or ends load-more.
                            if (data.data == null || data.data.size() == 0) {
                                RxToast.showToast("该时间段内无印记");
                            }
                            getView().setData(data.data, pullToRefresh);
                        }
                    }
                });
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
