/*
 * Butter Knife binder that sets MessageAct.rcvMessage from the layout. The one-argument
 * constructor uses the activity's window decor view as the search root. unbind clears the field
 * once and throws if called again.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class MessageAct_ViewBinding implements Unbinder {
  private MessageAct target;

  @UiThread
  public MessageAct_ViewBinding(MessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAct_ViewBinding(MessageAct target, View source) {
    this.target = target;

    // Fails with an error naming rcvMessage if the id is missing or is not a RecyclerView.
    target.rcvMessage = Utils.findRequiredViewAsType(source, R.id.rcvMessage, "field 'rcvMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMessage = null;
  }
}
