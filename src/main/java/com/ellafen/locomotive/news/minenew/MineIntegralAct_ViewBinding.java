/*
 * Links MineIntegralAct's annotated fields to their views by id under a root view, and routes
 * clicks on tv_minesissign and orem_integrals to onClickView. unbind undoes both: it nulls the
 * fields and detaches the listeners, so the activity's views are no longer held.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

/**
 * 我的积分
 */

public class MineIntegralAct_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already cleared.
     */
    private MineIntegralAct target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131755417;
    private View view2131755421;

    @UiThread
    public MineIntegralAct_ViewBinding(MineIntegralAct target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineIntegralAct_ViewBinding(final MineIntegralAct target, View source) {
        this.target = target;

        target.rcv_sign = Utils.findRequiredViewAsType(source, R.id.rcv_sign, "field 'rcv_sign'", RecyclerView.class);
        target.rcv_getintegral = Utils.findRequiredViewAsType(source, R.id.rcv_getintegral, "field 'rcv_getintegral'", RecyclerView.class);
        target.rcv_integralexchange = Utils.findRequiredViewAsType(source, R.id.rcv_integralexchange, "field 'rcv_integralexchange'", RecyclerView.class);
        target.nev_list = Utils.findRequiredViewAsType(source, R.id.nev_list, "field 'nev_list'", NestedScrollView.class);
        target.tv_continuitysign = Utils.findRequiredViewAsType(source, R.id.tv_continuitysign, "field 'tv_continuitysign'", TextView.class);
        target.tv_usedintegral = Utils.findRequiredViewAsType(source, R.id.tv_usedintegral, "field 'tv_usedintegral'", TextView.class);
        // Looked up once; the view is cast into the field and also kept raw for attaching and
        // later removing the listener.
        view2131755417 = Utils.findRequiredView(source, R.id.tv_minesissign, "field 'tv_minesissign' and method 'onClickView'");
        target.tv_minesissign = Utils.castView(view2131755417, R.id.tv_minesissign, "field 'tv_minesissign'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a fast double tap on the sign button sends one request.
        view2131755417.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view2131755421 = Utils.findRequiredView(source, R.id.orem_integrals, "field 'orem_integrals' and method 'onClickView'");
        target.orem_integrals = Utils.castView(view2131755421, R.id.orem_integrals, "field 'orem_integrals'", TextView.class);
        view2131755421.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineIntegralAct target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv_sign = null;
        target.rcv_getintegral = null;
        target.rcv_integralexchange = null;
        target.nev_list = null;
        target.tv_continuitysign = null;
        target.tv_usedintegral = null;
        target.tv_minesissign = null;
        target.orem_integrals = null;

        // Removing the listeners drops the anonymous listeners that reference the activity.
        view2131755417.setOnClickListener(null);
        view2131755417 = null;
        view2131755421.setOnClickListener(null);
        view2131755421 = null;


    }
}
