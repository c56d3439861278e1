/*
 * Binds AboutUsAct to its layout by finding tvVersion and putting a debounced click listener on
 * sivContactCustomer that forwards to onClickView. The one-argument constructor searches the
 * activity's decor view. unbind clears the field and the listener and may run only once.
 */
package com.ellafen.locomotive.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  private View sivContactCustomerView;

  @UiThread
  public AboutUsAct_ViewBinding(AboutUsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAct_ViewBinding(final AboutUsAct target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from source; the quoted text names the member in
    // that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sivContactCustomer, "method 'onClickView'");
    // The clicked view is kept only so unbind can remove its listener.
    sivContactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsAct target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    sivContactCustomerView.setOnClickListener(null);
    sivContactCustomerView = null;
  }
}
