/*
 * Connects BindPhoneAct's annotated fields to views under a root view and sends clicks on the
 * get-code and confirm views to onClickView through debouncing listeners. The one-argument
 * constructor uses the window's decor view. unbind clears the fields and listeners and throws if
 * it is called a second time.
 */
package com.ellafen.locomotive.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.PwdEditText;

public class BindPhoneAct_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private BindPhoneAct target;

    /**
     * Kept only so that unbind can remove these views' click listeners.
     */
    private View view7f0700cd;
    private View view7f0700ce;

    @UiThread
    public BindPhoneAct_ViewBinding(BindPhoneAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
        this.target = target;

        View view;
        target.xtPhone = Utils.findRequiredViewAsType(source, R.id.xtPhone, "field 'xtPhone'", XEditText.class);
        target.xtCode = Utils.findRequiredViewAsType(source, R.id.xtCode, "field 'xtCode'", XEditText.class);
        // The get-code view serves as both a field and a click target, so it is looked up once and
        // cast.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClickView'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view7f0700cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The lookup fails if the view is not a PwdEditText.
        target.xtNewPwd = Utils.findRequiredViewAsType(source, R.id.xtNewPwd, "field 'xtNewPwd'", PwdEditText.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
        view7f0700ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneAct target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xtPhone = null;
        target.xtCode = null;
        target.tvGetCode = null;
        target.xtNewPwd = null;

        // Removing the listeners releases the views' reference to the activity.
        view7f0700cd.setOnClickListener(null);
        view7f0700cd = null;
        view7f0700ce.setOnClickListener(null);
        view7f0700ce = null;
    }
}
