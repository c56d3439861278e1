/*
 * Finds IntegralRuleAct's text view in a view tree and stores it in the activity's field; unbind
 * nulls the field again. With no view given, the activity window's decor view is searched.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class IntegralRuleAct_ViewBinding implements Unbinder {
  private IntegralRuleAct target;

  @UiThread
  public IntegralRuleAct_ViewBinding(IntegralRuleAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRuleAct_ViewBinding(IntegralRuleAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source or the view is not a
    // TextView.
    target.tv_integralrule = Utils.findRequiredViewAsType(source, R.id.tv_integralrule, "field 'tv_integralrule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleAct target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_integralrule = null;
  }
}
