/*
 * Binds SearchFleetAct's three view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after the content
 * view is set. findRequiredViewAsType fails at once if a view is missing or has the wrong type.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchFleetAct_ViewBinding implements Unbinder {
  private SearchFleetAct target;

  @UiThread
  public SearchFleetAct_ViewBinding(SearchFleetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFleetAct_ViewBinding(SearchFleetAct target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcvSearch, "field 'rcvSearch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFleetAct target = this.target;
    // Unbinding is one-shot: a second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.rcvSearch = null;
    target.etSearch = null;
  }
}
