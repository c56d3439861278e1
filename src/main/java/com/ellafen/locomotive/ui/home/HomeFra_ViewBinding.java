/*
 * Wires HomeFra to its layout. The constructor finds each required view under source, stores it in
 * the fragment's fields, and attaches debounced click listeners that all forward to the single
 * target.onClick(View). Views that take clicks are also kept in this class's own fields, so unbind
 * can later detach every listener. unbind must run once after the constructor: it clears the
 * fragment's fields and listeners, and a second call throws.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraHomeRidingLayout;
import com.ellafen.locomotive.widget.ExtraLinearView;

public class HomeFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private HomeFra target;

  /**
   * These eight references exist only so unbind can remove the click listeners; the last three
   * (ivScan, ivCallPhone, tvViewAll) are never handed to the fragment.
   */
  private View tvDevicesView;
  private View tvRidingToDayView;
  private View tvRidingWeekView;
  private View tvRidingMonthView;
  private View cbAppLockStateView;
  private View ivScanView;
  private View ivCallPhoneView;
  private View tvViewAllView;

  @UiThread
  public HomeFra_ViewBinding(final HomeFra target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string if the id is absent
    // under source, and castView then checks that the view is a TextView. The local view is reused
    // so the listener below attaches to the element just found.
    target.tvDevices = Utils.castView(view = Utils.findRequiredView(source, R.id.tvDevices, "field 'tvDevices' and method 'onClick'"), R.id.tvDevices, "field 'tvDevices'", TextView.class);
    tvDevicesView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the main thread
    // re-enables it after the first. Because every listener here forwards to the same onClick,
    // that method must tell the views apart by the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRidingToDay = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRidingToDay, "field 'tvRidingToDay' and method 'onClick'"), R.id.tvRidingToDay, "field 'tvRidingToDay'", TextView.class);
    tvRidingToDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRidingWeek = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRidingWeek, "field 'tvRidingWeek' and method 'onClick'"), R.id.tvRidingWeek, "field 'tvRidingWeek'", TextView.class);
    tvRidingWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRidingMonth = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRidingMonth, "field 'tvRidingMonth' and method 'onClick'"), R.id.tvRidingMonth, "field 'tvRidingMonth'", TextView.class);
    tvRidingMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step; with no listener attached, no reference
    // is kept for unbind.
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", ImageView.class);
    target.ivSecend = Utils.findRequiredViewAsType(source, R.id.ivSecend, "field 'ivSecend'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivThird'", ImageView.class);
    target.elvMileage = Utils.findRequiredViewAsType(source, R.id.elvMileage, "field 'elvMileage'", ExtraLinearView.class);
    target.elvMaxTime = Utils.findRequiredViewAsType(source, R.id.elvMaxTime, "field 'elvMaxTime'", ExtraLinearView.class);
    target.elvSpeedHour = Utils.findRequiredViewAsType(source, R.id.elvSpeedHour, "field 'elvSpeedHour'", ExtraLinearView.class);
    target.elvTime = Utils.findRequiredViewAsType(source, R.id.elvTime, "field 'elvTime'", ExtraLinearView.class);
    target.ehrlMile = Utils.findRequiredViewAsType(source, R.id.ehrlMile, "field 'ehrlMile'", ExtraHomeRidingLayout.class);
    target.ehrlTime = Utils.findRequiredViewAsType(source, R.id.ehrlTime, "field 'ehrlTime'", ExtraHomeRidingLayout.class);
    target.ehrlSpeed = Utils.findRequiredViewAsType(source, R.id.ehrlSpeed, "field 'ehrlSpeed'", ExtraHomeRidingLayout.class);
    target.cbAppLockState = Utils.castView(view = Utils.findRequiredView(source, R.id.cbAppLockState, "field 'cbAppLockState' and method 'onClick'"), R.id.cbAppLockState, "field 'cbAppLockState'", TextView.class);
    cbAppLockStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tvRankName, "field 'tvRankName'", TextView.class);
    // ivScan, ivCallPhone and tvViewAll are bound only for their click handler and are not
    // assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCallPhone, "method 'onClick'");
    ivCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "method 'onClick'");
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFra target = this.target;
    // A second unbind throws here instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so this binding counts as spent even if a later step throws.
    this.target = null;

    target.tvDevices = null;
    target.tvRidingToDay = null;
    target.tvRidingWeek = null;
    target.tvRidingMonth = null;
    target.ivFirst = null;
    target.ivSecend = null;
    target.ivThird = null;
    target.elvMileage = null;
    target.elvMaxTime = null;
    target.elvSpeedHour = null;
    target.elvTime = null;
    target.ehrlMile = null;
    target.ehrlTime = null;
    target.ehrlSpeed = null;
    target.cbAppLockState = null;
    target.tvRankName = null;

    // Removing each listener drops the anonymous listener objects, which hold the fragment, from
    // views that may outlive it.
    tvDevicesView.setOnClickListener(null);
    tvDevicesView = null;
    tvRidingToDayView.setOnClickListener(null);
    tvRidingToDayView = null;
    tvRidingWeekView.setOnClickListener(null);
    tvRidingWeekView = null;
    tvRidingMonthView.setOnClickListener(null);
    tvRidingMonthView = null;
    cbAppLockStateView.setOnClickListener(null);
    cbAppLockStateView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
  }
}
