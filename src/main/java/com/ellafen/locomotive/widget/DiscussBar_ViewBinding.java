/*
 * Connects DiscussBar's layout to its five view fields and routes taps on the two tab containers
 * to onClient. It uses Butter Knife DebouncingOnClickListener instances. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.ellafen.locomotive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

public class DiscussBar_ViewBinding implements Unbinder {

  private DiscussBar target;

  /**
   * The tab containers are not fields of DiscussBar. They are kept here only so unbind can remove
   * their listeners.
   */
  private View rlMessageView;
  private View rlAddressView;

  @UiThread
  public DiscussBar_ViewBinding(DiscussBar target) {
    this(target, target);
  }

  @UiThread
  public DiscussBar_ViewBinding(final DiscussBar target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing, so bar_discuss must
    // define every bound id.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    target.tvYesMessage = Utils.findRequiredViewAsType(source, R.id.tv_yes_message, "field 'tvYesMessage'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClient'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClient(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClient'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClient(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the cleanup makes any repeated unbind throw instead of running the
    // cleanup twice.
    this.target = null;

    target.tvMessage = null;
    target.viewMessage = null;
    target.tvYesMessage = null;
    target.tvAddress = null;
    target.viewAddress = null;

    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
