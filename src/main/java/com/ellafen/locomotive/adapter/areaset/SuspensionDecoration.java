package com.ellafen.locomotive.adapter.areaset;

import android.support.v7.widget.RecyclerView;

/**
 * Decoration that pins the index title of the top item of a list.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
}
