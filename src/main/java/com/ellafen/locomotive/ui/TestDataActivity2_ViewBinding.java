/*
 * Finds the show_act and close_act views, routes their clicks to TestDataActivity2.onClickView
 * through debouncing listeners, and removes those listeners on unbind.
 */
package com.ellafen.locomotive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class TestDataActivity2_ViewBinding implements Unbinder {
  private TestDataActivity2 target;

  /**
   * Both views are kept so that unbind can detach their listeners.
   */
  private View showActView;

  private View closeActView;

  @UiThread
  public TestDataActivity2_ViewBinding(TestDataActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDataActivity2_ViewBinding(final TestDataActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing button fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.show_act, "method 'onClickView'");
    showActView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one already handled, so
    // a fast double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_act, "method 'onClickView'");
    closeActView = view;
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
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops a later click from calling into the unbound activity.
    showActView.setOnClickListener(null);
    showActView = null;
    closeActView.setOnClickListener(null);
    closeActView = null;
  }
}
