/*
 * Wires FleetCreateFra's list and refresh layout fields to views found in source, and sends create
 * and search button taps to its onClickView through debounced listeners. unbind clears these
 * fields and listeners, and must be called at most once.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FleetCreateFra_ViewBinding implements Unbinder {
  private FleetCreateFra target;

  /**
   * Kept only so unbind can detach the listeners it set here.
   */
  private View ivCreateFleetView;
  private View ivSearchFleetView;

  @UiThread
  public FleetCreateFra_ViewBinding(final FleetCreateFra target, View source) {
    this.target = target;

    // Throws at bind time if rcvMineFleet is missing or is not a RecyclerView, so convert and
    // createRecycler never see a wrong type.
    target.rcvMineFleet = Utils.findRequiredViewAsType(source, R.id.rcvMineFleet, "field 'rcvMineFleet'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivCreateFleet, "method 'onClickView'");
    ivCreateFleetView = view;
    // The debouncing listener drops rapid repeat taps, so CreateFleetActNew is not started twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Both buttons share one handler; onClickView tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ivSearchFleet, "method 'onClickView'");
    ivSearchFleetView = view;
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
    FleetCreateFra target = this.target;
    // A second unbind reaches this throw because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMineFleet = null;
    target.ptrFrameLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    ivCreateFleetView.setOnClickListener(null);
    ivCreateFleetView = null;
    ivSearchFleetView.setOnClickListener(null);
    ivSearchFleetView = null;
  }
}
