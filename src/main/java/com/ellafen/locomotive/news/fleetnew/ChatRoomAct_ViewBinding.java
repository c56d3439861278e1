/*
 * Connects ChatRoomAct's rcv_chatroom field to the RecyclerView with that id in a given view tree,
 * and clears the field again in unbind. The one-argument constructor uses the activity window's
 * decor view as that tree.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ChatRoomAct_ViewBinding implements Unbinder {
  private ChatRoomAct target;

  @UiThread
  public ChatRoomAct_ViewBinding(ChatRoomAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomAct_ViewBinding(ChatRoomAct target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView; the quoted field name is used
    // in that error message.
    target.rcv_chatroom = Utils.findRequiredViewAsType(source, R.id.rcv_chatroom, "field 'rcv_chatroom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomAct target = this.target;
    // Each binding can be released only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_chatroom = null;
  }
}
