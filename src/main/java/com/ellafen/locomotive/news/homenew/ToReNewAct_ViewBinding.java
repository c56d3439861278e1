/*
 * Connects ToReNewAct's annotated fields to views found under a root view, and routes clicks on
 * the coupon row and the pay button to onClickView. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls the fields and detaches both listeners; it works once, and
 * a second call throws.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.SuperItemView;

public class ToReNewAct_ViewBinding implements Unbinder {
  private ToReNewAct target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewSivReceiveaddress;

  private View viewTvPay;

  @UiThread
  public ToReNewAct_ViewBinding(ToReNewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToReNewAct_ViewBinding(final ToReNewAct target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type, naming the field in the
    // message.
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.siv_receiveaddress, "field 'siv_receiveaddress' and method 'onClickView'");
    target.siv_receiveaddress = Utils.castView(view, R.id.siv_receiveaddress, "field 'siv_receiveaddress'", SuperItemView.class);
    viewSivReceiveaddress = view;
    // The debouncing listener ignores further clicks until the current one is reset, so a quick
    // double tap starts one coupon screen or order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.rb_pay_zhifubao = Utils.findRequiredViewAsType(source, R.id.rb_pay_zhifubao, "field 'rb_pay_zhifubao'", RadioButton.class);
    target.rb_pay_wechat = Utils.findRequiredViewAsType(source, R.id.rb_pay_wechat, "field 'rb_pay_wechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickView'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    // Same debounced routing for the pay button, so one tap sends one renew request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToReNewAct target = this.target;
    // The cleared target marks the binding as spent, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_list = null;
    target.siv_receiveaddress = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.rb_pay_zhifubao = null;
    target.rb_pay_wechat = null;
    target.tv_pay = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewSivReceiveaddress.setOnClickListener(null);
    viewSivReceiveaddress = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
