/*
 * Links FleetDetailAct2's annotated view fields and its click handler to views found under a root
 * view, and undoes the links in unbind. The constructor finds each required view by id and casts
 * it to the field's type. ivBack and ivSetting get debouncing listeners that forward to
 * onClickView. unbind nulls the fields and removes the listeners.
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

public class FleetDetailAct2_ViewBinding implements Unbinder {
  private FleetDetailAct2 target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View ivBackView;

  private View ivSettingView;

  @UiThread
  public FleetDetailAct2_ViewBinding(FleetDetailAct2 target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetDetailAct2_ViewBinding(final FleetDetailAct2 target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to match the field's type; the text names the
    // field for error messages.
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapBoxView, "field 'mapBoxView'", MapBoxView.class);
    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcvDetail, "field 'rcvDetail'", RecyclerView.class);
    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.tvSumPeople = Utils.findRequiredViewAsType(source, R.id.tvSumPeople, "field 'tvSumPeople'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    ivBackView = view;
    // Debouncing suppresses repeated quick taps before onClickView is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClickView'");
    ivSettingView = view;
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
    FleetDetailAct2 target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapBoxView = null;
    target.rcvDetail = null;
    target.tvFleetName = null;
    target.tvSumPeople = null;
    target.llBottom = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
