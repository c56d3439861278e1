/*
 * Binds the fleet detail activity to its layout with Butter Knife. It looks up five required views
 * into the activity's fields, and hooks the back and settings views to the activity's onClickView
 * through debounced listeners. unbind undoes all of it and may run only once per binding.
 */
package com.ellafen.locomotive.ui.fleet;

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

public class FleetDetailAct_ViewBinding implements Unbinder {
  private FleetDetailAct target;

  /**
   * Kept only so that unbind can remove the listener from the ivBack view. view2131755332 plays
   * the same role for ivSetting.
   */
  private View view2131755243;

  private View view2131755332;

  @UiThread
  public FleetDetailAct_ViewBinding(FleetDetailAct target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetDetailAct_ViewBinding(final FleetDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapBoxView, "field 'mapBoxView'", MapBoxView.class);
    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcvDetail, "field 'rcvDetail'", RecyclerView.class);
    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.tvSumPeople = Utils.findRequiredViewAsType(source, R.id.tvSumPeople, "field 'tvSumPeople'", TextView.class);
    target.llBottom =  Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    view2131755243 = view;
    // Rapid repeated taps are filtered before reaching onClickView, so one tap starts at most one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClickView'");
    view2131755332 = view;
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
    FleetDetailAct target = this.target;
    // Guards against a second unbind. this.target is cleared first, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapBoxView = null;
    target.rcvDetail = null;
    target.tvFleetName = null;
    target.tvSumPeople = null;
    target.llBottom = null;

    // Listeners hold the activity, so they are removed before the view references are dropped.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
