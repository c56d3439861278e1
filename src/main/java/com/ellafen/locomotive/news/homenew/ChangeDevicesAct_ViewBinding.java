/*
 * Connects ChangeDevicesAct to its layout by finding the recycler view by id in the given view
 * tree and storing it in the activity's field; unbind clears that field.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ChangeDevicesAct_ViewBinding implements Unbinder {
  private ChangeDevicesAct target;

  @UiThread
  public ChangeDevicesAct_ViewBinding(ChangeDevicesAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDevicesAct_ViewBinding(ChangeDevicesAct target, View source) {
    this.target = target;

    target.rcvMineDevices = Utils.findRequiredViewAsType(source, R.id.rcvMineDevices, "field 'rcvMineDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDevicesAct target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMineDevices = null;
  }
}
