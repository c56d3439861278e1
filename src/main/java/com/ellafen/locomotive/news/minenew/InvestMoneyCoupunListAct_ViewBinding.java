/*
 * Finds the coupon list activity's recycler view, its "no coupon" text view and that option's
 * container in a view tree, and stores them in the activity's fields. unbind nulls all three
 * fields again.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class InvestMoneyCoupunListAct_ViewBinding implements Unbinder {
  private InvestMoneyCoupunListAct target;

  @UiThread
  public InvestMoneyCoupunListAct_ViewBinding(InvestMoneyCoupunListAct target) {
    // With no view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestMoneyCoupunListAct_ViewBinding(InvestMoneyCoupunListAct target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the source or the view has a different type than
    // the one named.
    target.rcvFleeMember = Utils.findRequiredViewAsType(source, R.id.rcvFleeMember, "field 'rcvFleeMember'", RecyclerView.class);
    target.cbCurSelect = Utils.findRequiredViewAsType(source, R.id.cbCurSelect, "field 'cbCurSelect'", TextView.class);
    target.selectSalesLL = Utils.findRequiredViewAsType(source, R.id.selectSalesLL, "field 'selectSalesLL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestMoneyCoupunListAct target = this.target;
    // The target is dropped on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFleeMember = null;
    target.cbCurSelect = null;
    target.selectSalesLL = null;
  }
}
