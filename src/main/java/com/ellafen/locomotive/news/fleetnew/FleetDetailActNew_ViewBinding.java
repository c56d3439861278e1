/*
 * Binds FleetDetailActNew's map, detail list, fleet name, member count and bottom bar, and sends
 * taps on the back, settings and two chat-entry views to the activity's onClickView. The
 * one-argument constructor searches the activity window's decor view, so the ids are found only
 * after the content view has been set; otherwise the required lookups throw. The four clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears everything and
 * throws if it is called a second time.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.MapBoxView;

public class FleetDetailActNew_ViewBinding implements Unbinder {
  private FleetDetailActNew target;

  /**
   * These four fields are held only for unbind, which removes each listener and then drops the
   * reference.
   */
  private View ivBackView;
  private View ivSettingView;
  private View prohibitEnterchatView;
  private View gifEnterchatView;

  @UiThread
  public FleetDetailActNew_ViewBinding(FleetDetailActNew target) {
    // The decor view covers the whole window, so views inflated into the content layout can be
    // found by id from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetDetailActNew_ViewBinding(final FleetDetailActNew target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has an unexpected type; for example, a
    // layout without llBottom fails here rather than later in the activity.
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapBoxView, "field 'mapBoxView'", MapBoxView.class);
    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcvDetail, "field 'rcvDetail'", RecyclerView.class);
    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.tvSumPeople = Utils.findRequiredViewAsType(source, R.id.tvSumPeople, "field 'tvSumPeople'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    View view;
    // Every clickable view gets its own debouncing listener, but all four call the same
    // onClickView, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClickView'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Both chat-entry ids are required, so a layout lacking either prohibit_enterchat or
    // gif_enterchat throws at bind time.
    view = Utils.findRequiredView(source, R.id.prohibit_enterchat, "method 'onClickView'");
    prohibitEnterchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gif_enterchat, "method 'onClickView'");
    gifEnterchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetDetailActNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of unbind runs, so a repeated call fails at the check
    // instead of running the teardown twice.
    this.target = null;

    // Only the activity's references are dropped here; the views themselves stay in the window.
    target.mapBoxView = null;
    target.rcvDetail = null;
    target.tvFleetName = null;
    target.tvSumPeople = null;
    target.llBottom = null;

    // Removing each listener releases the captured target, after which the clickable views no
    // longer reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    prohibitEnterchatView.setOnClickListener(null);
    prohibitEnterchatView = null;
    gifEnterchatView.setOnClickListener(null);
    gifEnterchatView = null;
  }
}
