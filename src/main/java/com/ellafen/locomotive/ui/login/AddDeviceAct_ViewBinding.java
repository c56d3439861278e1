/*
 * Connects AddDeviceAct's annotated fields to views found under a root view and sends clicks on
 * the get-code, confirm and scan views to onClickView through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as the root. unbind undoes this
 * by clearing the fields and detaching the listeners, and it may run only once.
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

public class AddDeviceAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private AddDeviceAct target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View view7f0700ce;
    private View view7f07007a;
    private View view7f0700cd;

    @UiThread
    public AddDeviceAct_ViewBinding(AddDeviceAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceAct_ViewBinding(final AddDeviceAct target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw when the view is missing or of the wrong type, and
        // the message names the field.
        target.xtDeviceName = Utils.findRequiredViewAsType(source, R.id.xtDeviceName, "field 'xtDeviceName'", XEditText.class);
        target.xtDeviceMid = Utils.findRequiredViewAsType(source, R.id.xtDeviceMid, "field 'xtDeviceMid'", XEditText.class);
        target.xtMidPwd = Utils.findRequiredViewAsType(source, R.id.xtMidPwd, "field 'xtMidPwd'", XEditText.class);
        target.xtPhone = Utils.findRequiredViewAsType(source, R.id.xtPhone, "field 'xtPhone'", XEditText.class);
        target.xtCode = Utils.findRequiredViewAsType(source, R.id.xtCode, "field 'xtCode'", XEditText.class);
        // tvGetCode is both a bound field and a click target, so it is found once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClickView'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view7f0700cd = view;
        // Butter Knife's debouncing listener ignores taps that arrive before the previous click
        // has been handled, so a double tap does not run onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Confirm and scan have only method bindings, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
        view7f0700ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClickView'");
        view7f07007a = view;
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
        AddDeviceAct target = this.target;
        // A second call throws instead of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xtDeviceName = null;
        target.xtDeviceMid = null;
        target.xtMidPwd = null;
        target.xtPhone = null;
        target.xtCode = null;
        target.tvGetCode = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // classes.
        view7f0700cd.setOnClickListener(null);
        view7f0700cd = null;
        view7f0700ce.setOnClickListener(null);
        view7f0700ce = null;
        view7f07007a.setOnClickListener(null);
        view7f07007a = null;
    }
}
