/*
 * Binds the stack view of a TestDataActivity and sends clicks on two text views to its onClickView
 * handler, then undoes all of it in unbind. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set; the two-argument one searches any
 * given root. Each listened view is kept in a field so unbind can detach its listener, and unbind
 * may run only once.
 */
package com.ellafen.locomotive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.StackView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class TestDataActivity_ViewBinding implements Unbinder {
  private TestDataActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the next field serves the second
   * text view the same way.
   */
  private View view2131165920;

  private View view2131165921;

  @UiThread
  public TestDataActivity_ViewBinding(TestDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDataActivity_ViewBinding(final TestDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view found is not a StackView, so a
    // layout change fails at bind time rather than later.
    target.mStackView = Utils.findRequiredViewAsType(source, R.id.stackView, "field 'mStackView'", StackView.class);
    view = Utils.findRequiredView(source, R.id.tv_showdata, "method 'onClickView'");
    view2131165920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showdata2, "method 'onClickView'");
    view2131165921 = view;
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
    TestDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStackView = null;

    view2131165920.setOnClickListener(null);
    view2131165920 = null;
    view2131165921.setOnClickListener(null);
    view2131165921 = null;
  }
}
