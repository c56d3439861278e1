/*
 * Binds the three child views of an ExtraLinearView by id and clears them again.
 * ButterKnife.bind(this, this) constructs it with the view as both target and source. Each lookup
 * throws if an id is missing or the view has another type, and unbind nulls the fields once,
 * refusing a second call.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraLinearView_ViewBinding implements Unbinder {
    private ExtraLinearView target;

    @UiThread
    public ExtraLinearView_ViewBinding(ExtraLinearView target) {
        this(target, target);
    }

    @UiThread
    public ExtraLinearView_ViewBinding(ExtraLinearView target, View source) {
        this.target = target;

        // findRequiredViewAsType searches the descendants of source, so the layout must already be
        // inflated into it.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tvLeftName, "field 'tvLeftName'", TextView.class);
        target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtraLinearView target = this.target;
        // Because this.target is cleared right after the check, a second unbind fails with this
        // exception instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItem = null;
        target.tvLeftName = null;
        target.tvRightValue = null;
    }
}
