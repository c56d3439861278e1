/*
 * Fills MineCallPoliceAct's rcvCallPolice field from the view with that id, searching the window's
 * decor view unless a root view is passed, and sets it back to null in unbind.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class MineCallPoliceAct_ViewBinding implements Unbinder {
  private MineCallPoliceAct target;

  @UiThread
  public MineCallPoliceAct_ViewBinding(MineCallPoliceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCallPoliceAct_ViewBinding(MineCallPoliceAct target, View source) {
    this.target = target;

    target.rcvCallPolice = Utils.findRequiredViewAsType(source, R.id.rcvCallPolice, "field 'rcvCallPolice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCallPoliceAct target = this.target;
    // unbind may run once per binding; a second call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCallPolice = null;
  }
}
