/*
 * Abstract BaseQuickAdapter base fixed to the stock BaseViewHolder. Subclasses still implement
 * item binding; data may be null.
 */
package com.ellafen.locomotive.widget.share_dialog;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

}
