/*
 * Callback contract for item taps and long presses, passing the container, view, element and
 * position.
 */
package com.ellafen.locomotive.adapter.areaset;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
