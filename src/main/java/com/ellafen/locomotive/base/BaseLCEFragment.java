/*
 * Base fragment that shows a paged list in a RecyclerView with optional pull-to-refresh. It keeps
 * its inflated view across view recreation, so the adapter and the first load are set up only once
 * per fragment instance. onCreateView inflates the layout, and onViewCreated binds ButterKnife,
 * stores the view and runs initAdapter followed by initEvent. initAdapter always starts a first
 * load, through autoRefresh or through loadData(true). The presenter then returns each page
 * through setData. Item clicks and child clicks are passed to subclass hooks along with the row's
 * data.
 */
package com.ellafen.locomotive.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseLCEFragment<M, P extends BaseLoadMorePresenter<BaseMvpLCEView>>
        extends BaseMvpFragment<BaseMvpLCEView, P>
        implements BaseMvpLCEView<M> {
    private BaseGuideAdapter<M, BaseViewHolder> adapter;
    private View mView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private Unbinder binder;

    @Override
    @NonNull
    protected abstract int getFragmentLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view from the first inflation, so the list rows and the adapter survive
        // while this fragment instance lives.
        if (mView != null) {
            return mView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        // Runs only on the first inflation; the default does nothing.
        initArguments();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds once; the cached view is reused, so later calls keep the first binding until
        // onDestroy.
        if (binder == null) {
            binder = ButterKnife.bind(this, view);
        }
        // A second call with the cached view skips setup, so the adapter is not rebuilt and no
        // extra first load is fired.
        if (mView != null)
            return;
        mView = view;
        //初始化适配器
        initAdapter();
        // Runs after the adapter exists; the default does nothing.
        initEvent();
    }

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

    @Override
    protected void initArguments() {

    }

    protected void initAdapter() {
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            public void initEmpty(TextView emptyView) {
                BaseLCEFragment.this.initEmpty(emptyView);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEFragment.this.getLceLayoutParams();
            }


            @Override
            protected void convert(BaseViewHolder helper, M item) {
                BaseLCEFragment.this.convert(helper, item);
            }
        };
        RecyclerView recyclerView = createRecycler();
        // The layout manager is fixed to a vertical list here; there is no createLayoutManager
        // hook as in the activity version.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(recyclerView);
        // Unlike the activity, the end footer does not depend on getLoadMoreEnable.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd());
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
                BaseLCEFragment.this.onItemClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        // Fires only for child views that the row binding registers for clicks; the default
        // onItemChildClick ignores it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseLCEFragment.this.onItemChildClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        // createRecycler runs before this check, so a subclass can call setPtrFrameLayout from
        // inside createRecycler and still get pull-to-refresh.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }
            });
            // The first load always starts here; there is no switch to turn it off.
            ptrFrameLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    /**
     * 创建LCE视图根节点布局参数，和Root根视图一致
     */
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    protected abstract int getItemLayout();

    /**
     * 空界面提示
     */
    protected abstract void initEmpty(TextView textView);

    protected abstract void convert(BaseViewHolder helper, M item);

    protected abstract void onItemClick(View v, M data);

    protected void onItemChildClick(View v, M data) {

    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().loadData(isRefresh);
    }

    @Override
    public void setData(List<M> data, boolean isRefresh) {
        LoadingDialog.get().hideLoading();
        if (isRefresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        if (isRefresh) {
            // On refresh the adapter is reset with null before the new page is added, so old rows
            // are dropped.
            adapter.setNewData(null);
        }
        adapter.setDatas(data);
    }

    protected void setPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ButterKnife binding is released only here, not when the view is destroyed, which
        // matches the reuse of the cached view.
        if (null != binder) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    protected void initEvent() {

    }

    /***
     * 获取RecyclerView
     */
    @NonNull
    protected abstract RecyclerView createRecycler();

    /**
     * Starts the given activity with an explicit intent that carries no extras.
     */
    public void getIntent(Class cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void refreshFleet(String fleet) {
    }
}
