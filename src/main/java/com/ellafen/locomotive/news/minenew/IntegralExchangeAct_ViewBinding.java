/*
 * Sets the activity's list and pull-to-refresh fields from its view tree, and clears them again in
 * unbind.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class IntegralExchangeAct_ViewBinding implements Unbinder {
  private IntegralExchangeAct target;

  @UiThread
  public IntegralExchangeAct_ViewBinding(IntegralExchangeAct target) {
    // Without a view, the window's decor view is searched, so this form works only once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeAct_ViewBinding(IntegralExchangeAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the view
    // tree or holds another type, so a layout change shows up here at binding time.
    target.rcv_integralexchange = Utils.findRequiredViewAsType(source, R.id.rcv_integralexchange, "field 'rcv_integralexchange'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeAct target = this.target;
    // unbind can run once; a second call throws. Nulling the fields afterwards lets the views be
    // freed while the activity object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_integralexchange = null;
    target.ptrFrameLayout = null;
  }
}
