/*
 * Binds the image, marker and name views of an ExtraMineLayout by id and clears them on unbind.
 * ButterKnife.bind(this, this) builds it after inflation, with the layout as both target and
 * source. Each required lookup throws if its id is missing or the view has another type.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraMineLayout_ViewBinding implements Unbinder {
    private ExtraMineLayout target;

    @UiThread
    public ExtraMineLayout_ViewBinding(ExtraMineLayout target) {
        this(target, target);
    }

    @UiThread
    public ExtraMineLayout_ViewBinding(ExtraMineLayout target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        // Looked up as a TextView, matching the field's declared type.
        target.ivNotify = Utils.findRequiredViewAsType(source, R.id.ivNotify, "field 'ivNotify'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtraMineLayout target = this.target;
        // Once cleared, the target stays null, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.ivNotify = null;
        target.tvName = null;
    }
}
