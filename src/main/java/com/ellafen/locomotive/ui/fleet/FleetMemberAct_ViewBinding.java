/*
 * Binds FleetMemberAct's member list view and clears it on unbind, which may run only once.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class FleetMemberAct_ViewBinding implements Unbinder {
  private FleetMemberAct target;

  @UiThread
  public FleetMemberAct_ViewBinding(FleetMemberAct target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetMemberAct_ViewBinding(FleetMemberAct target, View source) {
    this.target = target;

    target.rcvFleeMember = Utils.findRequiredViewAsType(source, R.id.rcvFleeMember, "field 'rcvFleeMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetMemberAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFleeMember = null;
  }
}
