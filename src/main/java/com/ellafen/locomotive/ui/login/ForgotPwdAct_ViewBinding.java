/*
 * Connects ForgotPwdAct's view fields and click handler to the inflated layout. The constructor
 * looks up each required view under the given root and casts it into the matching activity field.
 * It attaches debouncing click listeners to the send-code and confirm views, and both forward to
 * onClickView. unbind reverses this by nulling the fields and detaching the listeners. It may be
 * called only once.
 */
package com.ellafen.locomotive.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.PwdEditText;

public class ForgotPwdAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ForgotPwdAct target;

  /**
   * Kept so unbind can remove the listener from the send-code view.
   */
  private View tvGetCodeView;

  private View tvConfirmView;

  @UiThread
  public ForgotPwdAct_ViewBinding(ForgotPwdAct target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdAct_ViewBinding(final ForgotPwdAct target, View source) {
    this.target = target;

    View view;
    target.xtPhone = Utils.findRequiredViewAsType(source, R.id.xtPhone, "field 'xtPhone'", XEditText.class);
    target.xtCode = Utils.findRequiredViewAsType(source, R.id.xtCode, "field 'xtCode'", XEditText.class);
    // The send-code view is both stored in a field and given a click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClickView'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.xtNewPwd = Utils.findRequiredViewAsType(source, R.id.xtNewPwd, "field 'xtNewPwd'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
    tvConfirmView = view;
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
    ForgotPwdAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtPhone = null;
    target.xtCode = null;
    target.tvGetCode = null;
    target.xtNewPwd = null;

    // Listeners are cleared on the stored views, since the activity's view fields were just set to
    // null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
