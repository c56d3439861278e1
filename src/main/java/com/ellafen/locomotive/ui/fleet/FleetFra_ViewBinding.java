/*
 * Binds FleetFra's member list and its create and search buttons, which both call onClickView
 * after debounced clicks, then clears them on unbind.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class FleetFra_ViewBinding implements Unbinder {
  private FleetFra target;

  private View view2131755245;

  private View view2131755246;

  /**
   * Fragments have no window of their own, so the caller passes the inflated root view to search.
   */
  @UiThread
  public FleetFra_ViewBinding(final FleetFra target, View source) {
    this.target = target;

    View view;
    // Throws if rcvMineFleet is missing from the layout or is not a RecyclerView.
    target.rcvMineFleet = Utils.findRequiredViewAsType(source, R.id.rcvMineFleet, "field 'rcvMineFleet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivCreateFleet, "method 'onClickView'");
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchFleet, "method 'onClickView'");
    view2131755246 = view;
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
    FleetFra target = this.target;
    // A second unbind fails here, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMineFleet = null;

    // Removing the listeners drops their hold on the fragment.
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755246.setOnClickListener(null);
    view2131755246 = null;
  }
}
