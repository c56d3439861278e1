/*
 * Binds the label, input and divider fields of ExtraLinearInputView by id, and clears them on
 * unbind, which may run only once.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ExtraLinearInputView_ViewBinding implements Unbinder {
  private ExtraLinearInputView target;

  @UiThread
  public ExtraLinearInputView_ViewBinding(ExtraLinearInputView target) {
    this(target, target);
  }

  @UiThread
  public ExtraLinearInputView_ViewBinding(ExtraLinearInputView target, View source) {
    this.target = target;

    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeftName'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    // The divider is looked up without a cast because its field is a plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a second unbind throw instead of clearing again.
    ExtraLinearInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftName = null;
    target.et_input = null;
    target.view_line = null;
  }
}
