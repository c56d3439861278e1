/*
 * Binds the three tab labels and three indicator images of an ExtraTabView, and wires a click
 * listener on each label that forwards the clicked view to onClickView. The label views are also
 * kept in fields of their own, so unbind can detach the listeners as well as null the target's
 * fields. ButterKnife.bind(this, this) creates it after inflation, and unbind may run only once.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraTabView_ViewBinding implements Unbinder {
    private ExtraTabView target;

    /**
     * Kept apart from the target's fields because unbind nulls those before it detaches the
     * listeners.
     */
    private View viewFirst;
    private View viewSecend;
    private View viewThird;


    @UiThread
    public ExtraTabView_ViewBinding(ExtraTabView target) {
        this(target, target);
    }

    @UiThread
    public ExtraTabView_ViewBinding(final ExtraTabView target, View source) {
        this.target = target;

        // findRequiredView and castView are separate steps so the same view can fill the field and
        // also take the click listener; the description string names both in any error.
        View view = Utils.findRequiredView(source, R.id.tv_first, "field 'tv_first' and method 'onClickView'");
        target.tv_first = Utils.castView(view, R.id.tv_first, "field 'tv_first'", TextView.class);
        viewFirst = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
        // handled the post that re-enables it, so a quick double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so onClickView can switch on its id.
                target.onClickView(clicked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_secend, "field 'tv_secend' and method 'onClickView'");
        target.tv_secend = Utils.castView(view2, R.id.tv_secend, "field 'tv_secend'", TextView.class);
        viewSecend = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_third, "field 'tv_third' and method 'onClickView'");
        target.tv_third = Utils.castView(view3, R.id.tv_third, "field 'tv_third'", TextView.class);
        viewThird = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });

        // The indicator images have no click handling and are only looked up and type-checked.
        target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", ImageView.class);
        target.ivSecend = Utils.findRequiredViewAsType(source, R.id.ivSecend, "field 'ivSecend'", ImageView.class);
        target.ivThird = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivThird'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtraTabView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_first = null;
        target.tv_secend = null;
        target.tv_third = null;

        target.ivFirst = null;
        target.ivSecend = null;
        target.ivThird = null;

        // Removing the listeners drops the anonymous listeners' captured reference to the target,
        // so the labels no longer call into it.
        viewFirst.setOnClickListener(null);
        viewFirst = null;
        viewSecend.setOnClickListener(null);
        viewSecend = null;
        viewThird.setOnClickListener(null);
        viewThird = null;
    }
}
