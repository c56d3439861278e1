/*
 * Connects MineImprintAct to its layout by looking up nine views by id and storing them in the
 * activity's fields, and by routing clicks on six more views to the activity's single onClickView
 * handler. The constructor does every lookup at once, and unbind undoes that work by nulling the
 * activity's fields and detaching each click listener. The six click sources are kept in this
 * object's private fields only so that unbind can reach them later. Each binding can be unbound
 * once.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.haibin.calendarview.CalendarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MineImprintAct_ViewBinding implements Unbinder {
    private MineImprintAct target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups below throw.
     */
    @UiThread
    public MineImprintAct_ViewBinding(MineImprintAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineImprintAct_ViewBinding(final MineImprintAct target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view has a different type, so a layout that drops one of these ids fails here rather
        // than at first use.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.rcv_mineimprint = Utils.findRequiredViewAsType(source, R.id.rcv_mineimprint, "field 'rcv_mineimprint'", RecyclerView.class);
        target.llCalendHeader = Utils.findRequiredViewAsType(source, R.id.llCalendHeader, "field 'llCalendHeader'", LinearLayout.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.fl_imprintempty = Utils.findRequiredViewAsType(source, R.id.fl_imprintempty, "field 'fl_imprintempty'", FrameLayout.class);
        // One local is reused for all six click targets, and each one is saved to its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
        ivBackView = view;
        // All six listeners forward to the same onClickView, which has to tell the buttons apart
        // by the view it receives; the debouncing base class ignores repeat clicks that arrive in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClickView'");
        ivCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPreMonth, "method 'onClickView'");
        ivPreMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNextMonth, "method 'onClickView'");
        ivNextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQuery, "method 'onClickView'");
        tvQueryView = view;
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
        MineImprintAct target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest of the cleanup is what lets the check above catch repeat
        // calls.
        this.target = null;

        target.ptrFrameLayout = null;
        target.rcv_mineimprint = null;
        target.llCalendHeader = null;
        target.mCalendarView = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.fl_imprintempty = null;

        // Removing each listener drops the anonymous class that holds the activity, and nulling
        // the field releases the view itself.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivCalendarView.setOnClickListener(null);
        ivCalendarView = null;
        ivPreMonthView.setOnClickListener(null);
        ivPreMonthView = null;
        ivNextMonthView.setOnClickListener(null);
        ivNextMonthView = null;
        tvQueryView.setOnClickListener(null);
        tvQueryView = null;
    }

    /**
     * These fields exist only for unbind, because the activity has no fields for these six views.
     */
    private View ivBackView;
    private View ivSearchView;
    private View ivCalendarView;
    private View ivPreMonthView;
    private View ivNextMonthView;
    private View tvQueryView;
}
