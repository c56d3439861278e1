/*
 * Points the adapter library's load-more footer at one layout and at the three child views in it
 * that the base class switches between for the loading, failed and ended states.
 */
package com.ellafen.locomotive.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ellafen.locomotive.R;

/**
 * Footer of the paged lists: loading, failed and end-of-list states from layout_fix_load_more.
 */
public class FixLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_fix_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
