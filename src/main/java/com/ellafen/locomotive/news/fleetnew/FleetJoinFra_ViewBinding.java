/*
 * Attaches FleetJoinFra's list and refresh layout to its fields and routes create and search
 * button taps to its onClickView. The button views are kept for unbind, which clears the fields
 * and listeners and may run only once.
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

public class FleetJoinFra_ViewBinding implements Unbinder {
  private FleetJoinFra target;

  /**
   * Kept only so unbind can take the listeners off again.
   */
  private View ivCreateFleetView;
  private View ivSearchFleetView;

  @UiThread
  public FleetJoinFra_ViewBinding(final FleetJoinFra target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or holds another view type, so a mismatch
    // surfaces at bind time.
    target.rcvMineFleet = Utils.findRequiredViewAsType(source, R.id.rcvMineFleet, "field 'rcvMineFleet'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivCreateFleet, "method 'onClickView'");
    ivCreateFleetView = view;
    // The debounced listener ignores a second tap that comes too soon after the first, so the
    // create screen is not opened twice.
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
    FleetJoinFra target = this.target;
    // Thrown on a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMineFleet = null;
    target.ptrFrameLayout = null;

    // Removing the listeners releases the captured fragment, and nulling the fields drops this
    // binding's own view references.
    ivCreateFleetView.setOnClickListener(null);
    ivCreateFleetView = null;
    ivSearchFleetView.setOnClickListener(null);
    ivSearchFleetView = null;
  }
}
