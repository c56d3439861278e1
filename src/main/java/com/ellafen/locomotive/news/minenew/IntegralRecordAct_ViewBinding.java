/*
 * Connects IntegralRecordAct to its layout by looking up the records list by id and storing it in
 * the activity's field. The one-argument constructor searches from the window's decor view. unbind
 * clears that field and throws if the binding was already cleared, so it works only once.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class IntegralRecordAct_ViewBinding implements Unbinder {
  private IntegralRecordAct target;

  @UiThread
  public IntegralRecordAct_ViewBinding(IntegralRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRecordAct_ViewBinding(IntegralRecordAct target, View source) {
    this.target = target;

    target.rcv_integralexchange = Utils.findRequiredViewAsType(source, R.id.rcv_integralexchange, "field 'rcv_integralexchange'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_integralexchange = null;
  }
}
