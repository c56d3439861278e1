/*
 * Attaches CreateFleetAct's two text inputs and its confirm button's click handler, and detaches
 * them in unbind. Lookups throw if an id is missing or of the wrong type; unbind may be called
 * only once, after which both input fields are null.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class CreateFleetAct_ViewBinding implements Unbinder {
  private CreateFleetAct target;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View view2131165640;

  @UiThread
  public CreateFleetAct_ViewBinding(CreateFleetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFleetAct_ViewBinding(final CreateFleetAct target, View source) {
    this.target = target;

    View view;
    target.etFleetName = Utils.findRequiredViewAsType(source, R.id.etFleetName, "field 'etFleetName'", EditText.class);
    target.etFleetIntroduction = Utils.findRequiredViewAsType(source, R.id.etFleetIntroduction, "field 'etFleetIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
    view2131165640 = view;
    // The debouncing base drops repeated clicks until the main thread re-enables it, then forwards
    // to onClickView, which dispatches on the view's id.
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
    CreateFleetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFleetName = null;
    target.etFleetIntroduction = null;

    view2131165640.setOnClickListener(null);
    view2131165640 = null;
  }
}
