/*
 * Finds OrderAct's WebView and progress bar in the layout by id, assigns them to its bound fields,
 * and clears them again on unbind.
 */
package com.ellafen.locomotive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class OrderAct_ViewBinding implements Unbinder {
  private OrderAct target;

  @UiThread
  public OrderAct_ViewBinding(OrderAct target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAct_ViewBinding(OrderAct target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this lookup throw instead of leaving the
    // field null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAct target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.bar = null;
  }
}
