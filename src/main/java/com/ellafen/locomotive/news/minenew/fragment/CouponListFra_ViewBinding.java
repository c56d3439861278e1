/*
 * Binds CouponListFra's pull-to-refresh layout and list view from an inflated view and clears them
 * again in unbind. Binding must follow inflation, and a second unbind on the same binding throws.
 */
package com.ellafen.locomotive.news.minenew.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class CouponListFra_ViewBinding implements Unbinder {
  private CouponListFra target;

  @UiThread
  public CouponListFra_ViewBinding(CouponListFra target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this call throw instead of leaving the field
    // null.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.rcvComm = Utils.findRequiredViewAsType(source, R.id.rcvComm, "field 'rcvComm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied first so its fields can still be nulled once this binding no longer
    // refers to it.
    CouponListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.rcvComm = null;
  }
}
