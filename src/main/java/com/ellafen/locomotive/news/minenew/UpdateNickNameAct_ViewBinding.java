/*
 * Binds the nickname screen to its layout. The et_nick input is looked up and stored in the
 * activity. The tv_confirm button is wired to the activity's onClickView through a debouncing
 * listener. unbind reverses both steps and works only once per binding.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class UpdateNickNameAct_ViewBinding implements Unbinder {
  private UpdateNickNameAct target;

  private View view2131755329;

  @UiThread
  public UpdateNickNameAct_ViewBinding(UpdateNickNameAct target) {
    // The decor view is the window root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameAct_ViewBinding(final UpdateNickNameAct target, View source) {
    this.target = target;

    View view;
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickView'");
    view2131755329 = view;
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
    UpdateNickNameAct target = this.target;
    // target is nulled by the first unbind, so any repeat call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nick = null;

    view2131755329.setOnClickListener(null);
    view2131755329 = null;
  }
}
