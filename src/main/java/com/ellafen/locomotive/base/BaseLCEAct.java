/*
 * Base activity that shows a paged list in a RecyclerView, with optional pull-to-refresh. It
 * forwards row binding, empty text and clicks to abstract hooks that the subclass fills in.
 * initEvent builds the adapter and binds it to createRecycler, then wires load-more and item
 * clicks. It then starts the first load, either through ptrFrameLayout.autoRefresh or through a
 * direct loadData(true). loadData goes to the presenter, which calls back setData with each page.
 * setPtrFrameLayout must be called before initEvent, because initEvent checks the refresh layout
 * only once.
 */
package com.ellafen.locomotive.base;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.common.utils.DataUtils;
import com.ellafen.locomotive.widget.FixLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseLCEAct<M, P extends BaseLoadMorePresenter<V>, V extends BaseMvpLCEView<M>>
        extends BaseMvpAct<V, P> implements BaseMvpLCEView<M> {
    private BaseGuideAdapter<M, BaseViewHolder> adapter;
    private PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Read each time a pull gesture starts, so setPullToRefreshEnable takes effect on the next
     * pull without rebuilding the handler.
     */
    private boolean mRefreshEnable = true;

    /**
     * Null until initEvent has run.
     */
    public BaseGuideAdapter<M, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * 是否显示加载到底的提示
     */
    public boolean getShowLoadMoreEnd() {
        return true;
    }

    protected boolean getLoadMoreEnable() {
        return true;
    }

    protected abstract void convert(BaseViewHolder helper, M item);

    /**
     * Called only for partial rebinds that carry a payload; full binds go through convert instead.
     */
    protected void onBindViewHolder(BaseViewHolder holder, boolean isCheck) {

    }

    protected abstract void onItemClick(View v, M data);

    /**
     * 空界面提示
     */
    protected abstract void initEmpty(TextView textView);

    @Override
    @CallSuper
    protected void initEvent() {
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            public void initEmpty(TextView tv) {
                BaseLCEAct.this.initEmpty(tv);
            }

            @Override
            protected void convert(BaseViewHolder helper, M item) {
                BaseLCEAct.this.convert(helper, item);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions,
                                         @NonNull List<Object> payloads) {
                if (payloads.isEmpty())
                    super.onBindViewHolder(holder, positions, payloads);
                else {
                    // This branch only runs with a non-empty payload list, so isCheck is the first
                    // payload cast to boolean. For example, notifyItemChanged(3, true) arrives
                    // here as [true]. A payload that is not a Boolean throws ClassCastException.
                    boolean isCheck = !DataUtils.isEmpty(payloads) ? (boolean) payloads.get(0) : false;
                    BaseLCEAct.this.onBindViewHolder(holder, isCheck);
                }

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEAct.this.getLceLayoutParams();
            }
        };
        RecyclerView recyclerView = createRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recyclerView);
        // The "no more data" footer appears only when both flags are true, so turning off
        // load-more also hides it.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        FixLoadMoreView fixLoadMoreView = new FixLoadMoreView();
        adapter.setLoadMoreView(fixLoadMoreView);
        // Without this listener, reaching the end of the list never asks for another page.
        if (getLoadMoreEnable()) {
            adapter.setLoadMoreListener(new BaseGuideAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(false);
                }
            }, recyclerView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer adapter field, because the callback's own adapter parameter
                // shadows it.
                BaseLCEAct.this.onItemClick(view, BaseLCEAct.this.adapter.getItem(position));
            }
        });
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // The pull is allowed only when refresh is enabled and the default
                    // PtrDefaultHandler check also passes.
                    return BaseLCEAct.this.mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                }
            });
            // autoRefresh leads to onRefreshBegin and then to loadData(true). When no automatic
            // load happens, the loading dialog is hidden here, because setData would otherwise be
            // the one to hide it.
            if (isAutoLoadData()) {
                ptrFrameLayout.autoRefresh();
            } else {
                LoadingDialog.get().hideLoading();
            }
        } else {
            if (isAutoLoadData()) {
                loadData(true);
            } else {
                LoadingDialog.get().hideLoading();
            }
        }
    }

    /**
     * 创建LCE视图根节点布局参数，和Root根视图一致
     */
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /***
     * 获取RecyclerView
     */
    @NonNull
    protected abstract RecyclerView createRecycler();

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The default is a vertical LinearLayoutManager; override it for grids or other layouts.
        return new LinearLayoutManager(this);
    }

    protected boolean isAutoLoadData() {
        return true;
    }

    protected abstract int getItemLayout();

    @Override
    public void loadData(boolean isRefresh) {
        // The presenter resets to page 1 when isRefresh is true and otherwise moves to the next
        // page, requesting 50 items per page.
        getPresenter().loadData(isRefresh);
    }

    @Override
    public void setData(List<M> data, boolean isRefresh) {
        LoadingDialog.get().hideLoading();
        // Ends the pull-to-refresh animation only for refresh results; load-more results leave it
        // alone.
        if (isRefresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        if (isRefresh) {
            // On refresh the adapter is first reset with null, so the new page replaces the old
            // rows instead of joining them.
            adapter.setNewData(null);
        }
        adapter.setDatas(data);
    }

    /**
     * Must be called before initEvent; otherwise pull-to-refresh is never wired, and the first
     * load falls back to a direct loadData(true).
     */
    protected void setPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public void setPullToRefreshEnable(boolean enable) {
        this.mRefreshEnable = enable;
    }
}
