/*
 * Connects LoginAct's view fields and click handler to the inflated layout. The constructor finds
 * each required view under the given root and assigns the phone, password, remember,
 * privacy-layout and WeChat fields. It attaches debouncing click listeners that all forward to
 * onClickView. The listeners cover the WeChat, login, forgot-password, activation,
 * remember-password, privacy-policy and close views. The consent checkbox is not bound here;
 * LoginAct finds it itself. unbind nulls the bound fields and detaches every listener. A second
 * unbind throws.
 */
package com.ellafen.locomotive.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.PwdEditText;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginAct target;

  /**
   * Holds the WeChat login layout, despite the name, so its listener can be removed in unbind.
   */
  private View tvClickWechatView;

  private View tvLoginView;

  private View tvForgotPwdView;

  private View tvActivationView;

  private View tvRemenberPwdView;

  private View tvPrivacyPolicyView;

  private View tvCloseView;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    target.xtPhone = Utils.findRequiredViewAsType(source, R.id.xtPhone, "field 'xtPhone'", XEditText.class);
    target.xtPwd = Utils.findRequiredViewAsType(source, R.id.xtPwd, "field 'xtPwd'", PwdEditText.class);
    target.cbRemeber = Utils.findRequiredViewAsType(source, R.id.cbRemeber, "field 'cbRemeber'", CheckBox.class);
    target.llPrivacyLayout = Utils.findRequiredViewAsType(source, R.id.llPrivacyLayout, "field 'llPrivacyLayout'", LinearLayout.class);
    // The WeChat layout is both a field and a click target, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.llWechatLogin, "field 'llWechatLogin' and method 'onClickView'");
    target.llWechatLogin = Utils.castView(view, R.id.llWechatLogin, "field 'llWechatLogin'", LinearLayout.class);
    tvClickWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views bound only for clicks are kept in this class's fields and not assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onClickView'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPwd, "method 'onClickView'");
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivation, "method 'onClickView'");
    tvActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemenberPwd, "method 'onClickView'");
    tvRemenberPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClickView'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClickView'");
    tvCloseView = view;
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
    LoginAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtPhone = null;
    target.xtPwd = null;
    target.cbRemeber = null;
    target.llPrivacyLayout = null;
    target.llWechatLogin = null;

    // Listeners are cleared through this class's stored references, since the activity fields have
    // just been set to null.
    tvClickWechatView.setOnClickListener(null);
    tvClickWechatView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    tvActivationView.setOnClickListener(null);
    tvActivationView = null;
    tvRemenberPwdView.setOnClickListener(null);
    tvRemenberPwdView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
