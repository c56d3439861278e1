/*
 * A BaseQuickAdapter that shows a shared loading, empty and error (LCE) view as its empty view,
 * and drives paging. Loading is signalled through the global LoadingDialog. setDatas() uses an
 * isLoadMore flag, set by the wrapped load-more callback, to decide whether a page is appended or
 * replaces the list, and it ends paging when a page comes back short or empty.
 */
package com.ellafen.locomotive.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.common.utils.RxDataUtils;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseGuideAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {


    /**
     * States passed to setLCEView; any value other than LCE_LOADING hides the loading dialog.
     */
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;

    private View mEmptyView;
    private View mErrorView;
    private View lceView;

    private boolean isShowLoadMore = true;

    public BaseGuideAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        initLCEView();
    }

    public BaseGuideAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        initLCEView();
    }

    public BaseGuideAdapter(@Nullable List<T> data) {
        super(data);
        initLCEView();
    }

    private Context getContext() {
        return App.getAppContext();
    }


    private void initLCEView() {
        // Inflated with the application context; the empty and error children are toggled inside
        // this one view.
        lceView = View.inflate(getContext(), R.layout.layout_lce_view, null);
        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        // initEmpty is abstract and runs from the constructor, before a subclass's own field
        // initializers, so implementations must not rely on those fields.
        initEmpty((TextView) mEmptyView);
        // Every new adapter starts in the loading state, which shows the global loading dialog.
        setLCEView(LCE_LOADING);
    }


    protected abstract ViewGroup.LayoutParams getLceLayoutParams();

    public abstract void initEmpty(TextView tv);

    protected void setLCEView(int type) {
        if (type == LCE_LOADING) {
            LoadingDialog.get().showLoading();
        } else {
            LoadingDialog.get().hideLoading();
        }
        setVisible(mEmptyView, type == LCE_EMPTY);
        setVisible(mErrorView, type == LCE_ERROR);
        // lceView is set as the adapter's empty view each time, so it only appears while the list
        // has no data.
        setEmptyView(lceView);

    }


    private void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    private OnLoadMoreListener listener;
    private boolean isLoadMore;

    public void setLoadMoreListener(OnLoadMoreListener listeners, RecyclerView mRecyclerView) {
        this.listener = listeners;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the next setDatas call as a page to append.
                isLoadMore = true;
                if (listener != null) {
                    listener.onLoadMoreRequested();
                }
            }
        }, mRecyclerView);
    }

    /**
     * True keeps the "no more data" footer visible and false hides it, through the argument passed
     * to loadMoreEnd.
     */
    public void setShowLoadMoreEnd(boolean isShowEnd) {
        isShowLoadMore = isShowEnd;
    }


    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setDatas(List<T> datas) {
        // Append path: an empty page ends paging. The flag is reset either way, so the next call
        // counts as a refresh.
        if (isLoadMore) {
            if (RxDataUtils.isEmpty(datas)) {
                loadMoreEnd(!isShowLoadMore);
            } else {
                loadMoreComplete();
                addData(datas);
            }
            isLoadMore = false;
        } else {

            if (!RxDataUtils.isEmpty(datas)) {
                setNewData(datas);
                // A fresh load with fewer than 10 items is treated as the last page. For example,
                // 7 items end paging at once, while 10 leave load-more active.
                if (datas.size() < 10) {
                    loadMoreEnd(!isShowLoadMore);
                }
            } else {
                // An empty refresh clears the list and switches the LCE view to its empty state,
                // which also hides the loading dialog.
                setNewData(datas);
                setLCEView(LCE_EMPTY);
            }
        }
    }




}
