package com.ellafen.locomotive.adapter.areaset;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter that wraps an inner adapter with header and footer rows.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
