/*
 * Wires the views of a TraJectoryFraNew's layout to its fields and click handling, using Butter
 * Knife's lookup helpers. The constructor looks up each view by resource id under the given root
 * and stores 24 of them in the target's fields. It also attaches a debounced click listener to 26
 * views, and every one of those listeners forwards to the single target.onClick(View), so that
 * method must tell the sources apart by id. This object keeps its own references to the 26 clicked
 * views so that unbind() can later detach their listeners, even for views the target has no field
 * for. unbind() must be called at most once, after construction succeeds, and it clears both the
 * target's fields and the listeners.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraMapSpeedLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Implements Butter Knife's Unbinder, so the owner can release every binding through that
 * interface without knowing which views were bound.
 */
public class TraJectoryFraNew_ViewBinding implements Unbinder {
  /**
   * The bound object. It is set by the constructor and cleared by unbind, whose null check on this
   * field is what makes a second unbind fail.
   */
  private TraJectoryFraNew target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * remove that listener. There is one per listener set in the constructor, including views that
   * have no matching field on the target.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvStartTimeHeaderView;
  private View tvEndTimeHeaderView;
  private View tvSpeedNormalView;
  private View tvSpeedMiddleView;
  private View tvSpeedFastView;
  private View tvTrajectPlayView;
  private View rlImprintguildView;
  private View rlNoView;
  private View tvQueryCurDayHeadersView;
  private View tvQueryCurDayHeaderView;
  private View tvQueryCurDayView;
  private View ivPreMonthView;
  private View ivNextMonthView;
  private View tvQueryView;
  private View tvQueryHeaderView;
  private View ivLocateView;
  private View ivXhView;
  private View ivRefreshView;
  private View ivPlusMapView;
  private View ivReduceMapView;
  private View tvThreeDView;
  private View tvAtelliteView;
  private View tvGeneralView;
  private View tvTocreateimprintView;

  /**
   * Must run on the main thread, since it reads the view hierarchy and sets listeners. Lookups run
   * in source order, and a missing id or wrong view class throws IllegalStateException carrying
   * the quoted description. That stops binding partway: fields and listeners set before the
   * failure stay in place, and no binding object is returned to unbind them.
   */
  @UiThread
  public TraJectoryFraNew_ViewBinding(final TraJectoryFraNew target, View source) {
    // Stored first so unbind can find the target. The listeners below capture the constructor
    // parameter instead, so they keep calling into it even after this field is cleared, until
    // unbind detaches them.
    this.target = target;

    // Finds the view and casts it in one step. The quoted text only feeds the error message when
    // R.id.tvYear is absent or not a TextView.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    // Reused scratch variable for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // Two-step form used when the same view needs a listener. The untyped View is kept for the
    // listener and for tvStartTimeView, while castView checks that it is a TextView before it is
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // by posting to the view's message queue. After one click reaches doClick, further clicks on
    // any of these views are dropped until that post runs, so a quick tap on two buttons delivers
    // only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view, so
        // adding a clickable view here also needs a matching id case in the target's onClick.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTimeHeader, "field 'tvStartTimeHeader' and method 'onClick'");
    target.tvStartTimeHeader = Utils.castView(view, R.id.tvStartTimeHeader, "field 'tvStartTimeHeader'", TextView.class);
    tvStartTimeHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeHeader, "field 'tvEndTimeHeader' and method 'onClick'");
    target.tvEndTimeHeader = Utils.castView(view, R.id.tvEndTimeHeader, "field 'tvEndTimeHeader'", TextView.class);
    tvEndTimeHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_timeheader = Utils.findRequiredViewAsType(source, R.id.ll_timeheader, "field 'll_timeheader'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llCalendHeader = Utils.findRequiredViewAsType(source, R.id.llCalendHeader, "field 'llCalendHeader'", LinearLayout.class);
    // The field name and the id differ here: the calendar view is found under R.id.calendarView
    // and stored as mCalendarView.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // The four ExtraMapSpeedLayout views get no click listener, so unbind only clears their
    // fields.
    target.emlExtremeSpeed = Utils.findRequiredViewAsType(source, R.id.emlExtremeSpeed, "field 'emlExtremeSpeed'", ExtraMapSpeedLayout.class);
    target.emlMile = Utils.findRequiredViewAsType(source, R.id.emlMile, "field 'emlMile'", ExtraMapSpeedLayout.class);
    target.emlDriveTime = Utils.findRequiredViewAsType(source, R.id.emlDriveTime, "field 'emlDriveTime'", ExtraMapSpeedLayout.class);
    target.emlAveSpeed = Utils.findRequiredViewAsType(source, R.id.emlAveSpeed, "field 'emlAveSpeed'", ExtraMapSpeedLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSpeedNormal, "field 'tvSpeedNormal' and method 'onClick'");
    target.tvSpeedNormal = Utils.castView(view, R.id.tvSpeedNormal, "field 'tvSpeedNormal'", TextView.class);
    tvSpeedNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeedMiddle, "field 'tvSpeedMiddle' and method 'onClick'");
    target.tvSpeedMiddle = Utils.castView(view, R.id.tvSpeedMiddle, "field 'tvSpeedMiddle'", TextView.class);
    tvSpeedMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeedFast, "field 'tvSpeedFast' and method 'onClick'");
    target.tvSpeedFast = Utils.castView(view, R.id.tvSpeedFast, "field 'tvSpeedFast'", TextView.class);
    tvSpeedFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrajectPlay, "field 'tvTrajectPlay' and method 'onClick'");
    target.tvTrajectPlay = Utils.castView(view, R.id.tvTrajectPlay, "field 'tvTrajectPlay'", TextView.class);
    tvTrajectPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.llHeaderView, "field 'llHeaderView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_imprintguild, "field 'rl_imprintguild' and method 'onClick'");
    target.rl_imprintguild = Utils.castView(view, R.id.rl_imprintguild, "field 'rl_imprintguild'", RelativeLayout.class);
    rlImprintguildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no, "field 'rl_no' and method 'onClick'");
    // Looked up under R.id.rl_no but cast to LinearLayout, so the layout must declare that id on a
    // LinearLayout or a subclass, or castView throws.
    target.rl_no = Utils.castView(view, R.id.rl_no, "field 'rl_no'", LinearLayout.class);
    rlNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQueryCurDayHeaders, "field 'tvQueryCurDayHeaders' and method 'onClick'");
    target.tvQueryCurDayHeaders = Utils.castView(view, R.id.tvQueryCurDayHeaders, "field 'tvQueryCurDayHeaders'", TextView.class);
    tvQueryCurDayHeadersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQueryCurDayHeader, "field 'tvQueryCurDayHeader' and method 'onClick'");
    target.tvQueryCurDayHeader = Utils.castView(view, R.id.tvQueryCurDayHeader, "field 'tvQueryCurDayHeader'", TextView.class);
    tvQueryCurDayHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no cast, so a view of any type under R.id.top_bg is accepted.
    target.topBgView = Utils.findRequiredView(source, R.id.top_bg, "field 'topBgView'");
    // From here on the views only get a listener. The description names just the method, and the
    // view is kept in this object's field alone, never in a field of the target.
    view = Utils.findRequiredView(source, R.id.tvQueryCurDay, "method 'onClick'");
    tvQueryCurDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPreMonth, "method 'onClick'");
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextMonth, "method 'onClick'");
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuery, "method 'onClick'");
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQueryHeader, "method 'onClick'");
    tvQueryHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locate, "method 'onClick'");
    ivLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xh, "method 'onClick'");
    ivXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlusMap, "method 'onClick'");
    ivPlusMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReduceMap, "method 'onClick'");
    ivReduceMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreeD, "method 'onClick'");
    tvThreeDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAtellite, "method 'onClick'");
    tvAtelliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGeneral, "method 'onClick'");
    tvGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tocreateimprint, "method 'onClick'");
    tvTocreateimprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local, and the field is cleared before any other work, so a second call sees
    // null and throws instead of clearing twice.
    TraJectoryFraNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 24 assignments mirror the fields the constructor set on the target, so a field added
    // there must be cleared here too.
    target.tvYear = null;
    target.tvMonth = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartTimeHeader = null;
    target.tvEndTimeHeader = null;
    target.ll_timeheader = null;
    target.llBottom = null;
    target.llCalendHeader = null;
    target.mCalendarView = null;
    target.emlExtremeSpeed = null;
    target.emlMile = null;
    target.emlDriveTime = null;
    target.emlAveSpeed = null;
    target.tvSpeedNormal = null;
    target.tvSpeedMiddle = null;
    target.tvSpeedFast = null;
    target.tvTrajectPlay = null;
    target.llHeaderView = null;
    target.rl_imprintguild = null;
    target.rl_no = null;
    target.tvQueryCurDayHeaders = null;
    target.tvQueryCurDayHeader = null;
    target.topBgView = null;

    // Removing each listener drops from the views the anonymous listener objects that hold the
    // target; the held view references are then cleared. All 26 fields are non-null here, because
    // a binding object only exists once its constructor has finished.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvStartTimeHeaderView.setOnClickListener(null);
    tvStartTimeHeaderView = null;
    tvEndTimeHeaderView.setOnClickListener(null);
    tvEndTimeHeaderView = null;
    tvSpeedNormalView.setOnClickListener(null);
    tvSpeedNormalView = null;
    tvSpeedMiddleView.setOnClickListener(null);
    tvSpeedMiddleView = null;
    tvSpeedFastView.setOnClickListener(null);
    tvSpeedFastView = null;
    tvTrajectPlayView.setOnClickListener(null);
    tvTrajectPlayView = null;
    rlImprintguildView.setOnClickListener(null);
    rlImprintguildView = null;
    rlNoView.setOnClickListener(null);
    rlNoView = null;
    tvQueryCurDayHeadersView.setOnClickListener(null);
    tvQueryCurDayHeadersView = null;
    tvQueryCurDayHeaderView.setOnClickListener(null);
    tvQueryCurDayHeaderView = null;
    tvQueryCurDayView.setOnClickListener(null);
    tvQueryCurDayView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    tvQueryHeaderView.setOnClickListener(null);
    tvQueryHeaderView = null;
    ivLocateView.setOnClickListener(null);
    ivLocateView = null;
    ivXhView.setOnClickListener(null);
    ivXhView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivPlusMapView.setOnClickListener(null);
    ivPlusMapView = null;
    ivReduceMapView.setOnClickListener(null);
    ivReduceMapView = null;
    tvThreeDView.setOnClickListener(null);
    tvThreeDView = null;
    tvAtelliteView.setOnClickListener(null);
    tvAtelliteView = null;
    tvGeneralView.setOnClickListener(null);
    tvGeneralView = null;
    // Last of the 26 listener views. Each view given a listener in the constructor needs a pair of
    // lines here, or its listener keeps calling the target after unbind.
    tvTocreateimprintView.setOnClickListener(null);
    tvTocreateimprintView = null;
  }
}
