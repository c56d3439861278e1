/*
 * Binds the top and bottom TextViews of an ExtraVerticalView by id and nulls them on unbind.
 * ButterKnife.bind(this, this) builds it with the view as both target and source, so the layout
 * must be inflated first. A missing id or a view of another type makes the lookup throw.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraVerticalView_ViewBinding implements Unbinder {
    private ExtraVerticalView target;

    @UiThread
    public ExtraVerticalView_ViewBinding(ExtraVerticalView target) {
        this(target, target);
    }

    @UiThread
    public ExtraVerticalView_ViewBinding(ExtraVerticalView target, View source) {
        this.target = target;

        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtraVerticalView target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTop = null;
        target.tvBottom = null;
    }
}
