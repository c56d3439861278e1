/*
 * Wires EditDeviceAct's name field and Submit button to views under a root view and removes that
 * wiring in unbind. Clicks on Submit reach onClickView through a DebouncingOnClickListener, which
 * filters out rapid repeat clicks.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class EditDeviceAct_ViewBinding implements Unbinder {
  private EditDeviceAct target;

  /**
   * Keeps the Submit view so unbind can detach its click listener.
   */
  private View view2131755331;

  @UiThread
  public EditDeviceAct_ViewBinding(EditDeviceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceAct_ViewBinding(final EditDeviceAct target, View source) {
    this.target = target;

    View view;
    target.etDeviceNickName = Utils.findRequiredViewAsType(source, R.id.etDeviceNickName, "field 'etDeviceNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClickView'");
    view2131755331 = view;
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
    EditDeviceAct target = this.target;
    // Throws on a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceNickName = null;

    // Detaching the listener stops a click that comes after unbind from reaching the activity.
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
  }
}
