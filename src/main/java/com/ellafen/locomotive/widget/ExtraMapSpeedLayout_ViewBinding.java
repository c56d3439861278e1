/*
 * Binds the nested ExtraLinearView row and the two TextViews of an ExtraMapSpeedLayout by id, then
 * clears them on unbind. ButterKnife.bind(this, this) creates it with the layout as both target
 * and source, so the layout must be inflated first. A missing id or a view of the wrong type makes
 * the lookup throw.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraMapSpeedLayout_ViewBinding implements Unbinder {
    private ExtraMapSpeedLayout target;

    @UiThread
    public ExtraMapSpeedLayout_ViewBinding(ExtraMapSpeedLayout target) {
        this(target, target);
    }

    @UiThread
    public ExtraMapSpeedLayout_ViewBinding(ExtraMapSpeedLayout target, View source) {
        this.target = target;

        // The view is cast to ExtraLinearView, so the layout must declare that custom view under
        // this id.
        target.evvlevel = Utils.findRequiredViewAsType(source, R.id.evvlevel, "field 'evvlevel'", ExtraLinearView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtraMapSpeedLayout target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evvlevel = null;
        target.tvTop = null;
        target.tvContent = null;
    }
}
