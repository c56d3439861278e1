/*
 * Binds FleetAllFra's refresh layout and list to its fields, and routes taps on the create and
 * search buttons to its onClickView. The two button views are kept so that unbind can detach their
 * listeners. unbind may run only once; a second call throws.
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

public class FleetAllFra_ViewBinding implements Unbinder {
  private FleetAllFra target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View ivCreateFleetView;
  private View ivSearchFleetView;

  @UiThread
  public FleetAllFra_ViewBinding(final FleetAllFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a broken layout fails here at bind time.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.rcvMineFleet = Utils.findRequiredViewAsType(source, R.id.rcvMineFleet, "field 'rcvMineFleet'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivCreateFleet, "method 'onClickView'");
    ivCreateFleetView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after a handled one, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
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
    FleetAllFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above. Dropping the
    // listeners and view references leaves the views holding no path back to the fragment.
    this.target = null;

    target.ptrFrameLayout = null;
    target.rcvMineFleet = null;

    ivCreateFleetView.setOnClickListener(null);
    ivCreateFleetView = null;
    ivSearchFleetView.setOnClickListener(null);
    ivSearchFleetView = null;
  }
}
