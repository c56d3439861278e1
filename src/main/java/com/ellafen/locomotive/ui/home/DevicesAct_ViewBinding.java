/*
 * Binds DevicesAct's refresh layout and device list to views found under a root view, and unbind
 * clears them. The one-argument constructor uses the activity's window decor view as that root,
 * and findRequiredViewAsType needs each id to be present with the expected type.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DevicesAct_ViewBinding implements Unbinder {
  private DevicesAct target;

  @UiThread
  public DevicesAct_ViewBinding(DevicesAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesAct_ViewBinding(DevicesAct target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.rcvMineDevices = Utils.findRequiredViewAsType(source, R.id.rcvMineDevices, "field 'rcvMineDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesAct target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.rcvMineDevices = null;
  }
}
