/*
 * Callback for taps and long taps on a list item, receiving its parent, view, model and position.
 */
package com.ellafen.locomotive.utils;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View v,T model, int position);
    boolean onItemLongClick(ViewGroup parent, View v, T model,int pos);
}
