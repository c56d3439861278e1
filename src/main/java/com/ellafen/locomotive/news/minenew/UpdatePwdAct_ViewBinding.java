/*
 * Connects UpdatePwdAct to its layout. Three input fields are looked up and cast to their types.
 * tvGetCode is stored as a field and, like tvConfirm, wired to onClickView through a debouncing
 * listener. Both clickable views are kept here so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.ellafen.locomotive.news.minenew;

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

public class UpdatePwdAct_ViewBinding implements Unbinder {
  private UpdatePwdAct target;

  private View view2131755222;

  private View view2131755223;

  @UiThread
  public UpdatePwdAct_ViewBinding(UpdatePwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdAct_ViewBinding(final UpdatePwdAct target, View source) {
    this.target = target;

    View view;
    target.xtPhone = Utils.findRequiredViewAsType(source, R.id.xtPhone, "field 'xtPhone'", XEditText.class);
    target.xtCode = Utils.findRequiredViewAsType(source, R.id.xtCode, "field 'xtCode'", XEditText.class);
    target.xtPwd = Utils.findRequiredViewAsType(source, R.id.xtPwd, "field 'xtPwd'", PwdEditText.class);
    // One lookup serves both uses of tvGetCode. castView checks that it is a TextView before it is
    // stored, and the same view is kept for clearing its listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClickView'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tvConfirm gets only the click wiring, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickView'");
    view2131755223 = view;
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
    UpdatePwdAct target = this.target;
    // Because target is nulled before anything else, a second unbind throws rather than clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtPhone = null;
    target.xtCode = null;
    target.xtPwd = null;
    target.tvGetCode = null;

    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
  }
}
