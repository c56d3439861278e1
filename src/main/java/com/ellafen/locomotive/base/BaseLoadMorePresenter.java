package com.ellafen.locomotive.base;

public abstract class BaseLoadMorePresenter<V extends BaseMvpLCEView> extends LifePresenter<V> {
    private int page;
    private int skip;

    protected boolean isLoadMore() {
        return true;
    }

    /**
     * A refresh resets page to 1; load-more increments it.
     */
    void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Pages are 50 items each; subclasses send this as the page size next to the page number.
        skip = 50;
        // When load-more is off, later pages send no request and pass null to the view.
        if (isLoadMore() || page == 1) {
            loadData(page, skip, isRefresh);
        } else if (getView() != null) {
            getView().setData(null, false);
        }
    }

    /**
     * 加载列表数据
     */
    protected abstract void loadData(int page, int skip, boolean isRefresh);
}
