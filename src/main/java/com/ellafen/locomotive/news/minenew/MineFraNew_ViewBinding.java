package com.ellafen.locomotive.news.minenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ellafen.locomotive.widget.SuperItemView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;

/**
 * Binds MineFraNew's views from a root view passed in: four display fields are set, and thirteen
 * views get click listeners that all call onClickView with the clicked view. Two of the clicked
 * views are also stored in fields. unbind clears those fields and removes every listener, so the
 * view tree no longer refers to the fragment. The order is fixed: the constructor runs once per
 * view tree and unbind once after it.
 */
public class MineFraNew_ViewBinding implements Unbinder {
  private MineFraNew target;

  /**
   * Each clicked view is kept in a field of its own so unbind can take its listener off again.
   */
  private View ivMessageView;

  private View llPersonalView;

  private View emv_mineorderView;

  private View eml_minecouponView;

  private View tvLoginOutView;

  private View siv_minetrajectView;

  private View siv_minefleetView;

  private View siv_minedeviceView;

  private View siv_minepoliceView;

  private View emv_mineimprintView;

  private View siv_shareappView;

  private View siv_settingView;

  private View tv_minescoreView;

  private View siv_aboutusView;

  /**
   * source is the root of the fragment's view tree; every id below must be inside it, or binding
   * throws IllegalStateException.
   */
  @UiThread
  public MineFraNew_ViewBinding(final MineFraNew target, View source) {
    this.target = target;

    // One variable is reused for each clicked view in turn; only the per-view fields keep them.
    View view;
    // These four are read-only display views: they are set on the fragment but get no listener.
    target.ivMsgNotify = Utils.findRequiredViewAsType(source, R.id.ivMsgNotify, "field 'ivMsgNotify'", ImageView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civAvar, "field 'civAvar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    // The last argument is the text the error message uses when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onClickView'");
    ivMessageView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before doClick
    // forwards to onClickView; onClickView tells the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPersonal, "method 'onClickView'");
    llPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emv_mineorder, "method 'onClickView'");
    emv_mineorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eml_minecoupon, "method 'onClickView'");
    eml_minecouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'onClickView'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_minetraject, "method 'onClickView'");
    siv_minetrajectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_minefleet, "method 'onClickView'");
    siv_minefleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_minedevice, "method 'onClickView'");
    siv_minedeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.siv_minepolice, "field 'siv_minepolice' and method 'onClickView'");
    // castView throws IllegalStateException when the view under this id is not a SuperItemView.
    target.siv_minepolice = Utils.castView(view, R.id.siv_minepolice, "field 'siv_minepolice'", SuperItemView.class);
    siv_minepoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emv_mineimprint, "method 'onClickView'");
    emv_mineimprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_shareapp, "method 'onClickView'");
    siv_shareappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_setting, "method 'onClickView'");
    siv_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The view under id tv_minescore is stored in the field tv_usedintegral; the id and field
    // names differ, so a layout edit must keep this pair together.
    view = Utils.findRequiredView(source, R.id.tv_minescore, "field 'tv_usedintegral' and method 'onClickView'");
    // Cast to TextView; another view type under this id throws at binding time.
    target.tv_usedintegral = Utils.castView(view, R.id.tv_minescore, "field 'tv_usedintegral'", TextView.class);
    tv_minescoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_aboutus, "method 'onClickView'");
    siv_aboutusView = view;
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
    MineFraNew target = this.target;
    // A second unbind throws, which shows up a double release of the same view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state is already marked released before the fields and listeners are
    // cleared below.
    this.target = null;

    // All six view fields set on the fragment during binding are cleared, including the two that
    // are also click targets.
    target.ivMsgNotify = null;
    target.civAvar = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.tv_usedintegral = null;
    target.siv_minepolice = null;

    // Each listener is removed before the field is nulled, so a view that outlives the fragment no
    // longer calls it.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    emv_mineorderView.setOnClickListener(null);
    emv_mineorderView = null;
    eml_minecouponView.setOnClickListener(null);
    eml_minecouponView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    siv_minetrajectView.setOnClickListener(null);
    siv_minetrajectView = null;
    siv_minefleetView.setOnClickListener(null);
    siv_minefleetView = null;
    siv_minedeviceView.setOnClickListener(null);
    siv_minedeviceView = null;
    siv_minepoliceView.setOnClickListener(null);
    siv_minepoliceView = null;
    emv_mineimprintView.setOnClickListener(null);
    emv_mineimprintView = null;
    siv_shareappView.setOnClickListener(null);
    siv_shareappView = null;
    siv_settingView.setOnClickListener(null);
    siv_settingView = null;
    tv_minescoreView.setOnClickListener(null);
    tv_minescoreView = null;
    siv_aboutusView.setOnClickListener(null);
    siv_aboutusView = null;
  }
}
