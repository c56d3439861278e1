/*
 * Connects ReceiveAddressAct to its layout by filling rcv_address and sending debounced clicks on
 * the add-address row to onClickView. The row is kept in view2131755227 so that unbind can remove
 * its listener; unbind also clears rcv_address and throws IllegalStateException on a second call.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class ReceiveAddressAct_ViewBinding implements Unbinder {
  private ReceiveAddressAct target;

  private View view2131755227;

  @UiThread
  public ReceiveAddressAct_ViewBinding(ReceiveAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAddressAct_ViewBinding(final ReceiveAddressAct target, View source) {
    this.target = target;

    View view;
    // rcv_address only needs a typed lookup, and findRequiredViewAsType throws if the id is absent
    // or the view is not a RecyclerView.
    target.rcv_address = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcv_address'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.siv_addaddress, "method 'onClickView'");
    view2131755227 = view;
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
    ReceiveAddressAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_address = null;

    view2131755227.setOnClickListener(null);
    view2131755227 = null;
  }
}
