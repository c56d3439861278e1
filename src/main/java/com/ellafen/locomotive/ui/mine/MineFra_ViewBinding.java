/*
 * Connects MineFra to its layout. It finds the six views the fragment keeps as fields and puts a
 * debounced click listener on nine views, and each listener calls MineFra.onClickView, which tells
 * them apart by id. sivClearCash and emvMineCallPolice are both fields and click targets, so each
 * is found once and then cast to its field type. The other seven clickable views are only kept
 * here for cleanup. unbind nulls the target first, then the fragment's fields, then removes and
 * drops every listener.
 */
package com.ellafen.locomotive.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraMineLayout;
import com.ellafen.locomotive.widget.SuperItemView;

public class MineFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the marker that bindings are already cleared.
   */
  private MineFra target;

  /**
   * Each of these View fields holds a clicked view only so that unbind can detach its listener.
   */
  private View sivClearCashView;

  private View emvMineCallPoliceView;

  private View emlFleetView;

  private View emlTrajectoryView;

  private View ivMessageView;

  private View tvLoginOutView;

  private View sivAboutMineView;

  private View llPersonalView;

  private View emvMineDevicesView;

  /**
   * Unlike AboutUsAct_ViewBinding there is no one-argument constructor; the caller must pass the
   * root view to search.
   */
  @UiThread
  public MineFra_ViewBinding(final MineFra target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has another type; the quoted text names
    // the member in that error.
    target.ivMsgNotify = Utils.findRequiredViewAsType(source, R.id.ivMsgNotify, "field 'ivMsgNotify'", ImageView.class);
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civAvar, "field 'civAvar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    // One lookup serves both the field and the listener; castView checks the view is a
    // SuperItemView before it is assigned.
    view = Utils.findRequiredView(source, R.id.sivClearCash, "field 'sivClearCash' and method 'onClickView'");
    target.sivClearCash = Utils.castView(view, R.id.sivClearCash, "field 'sivClearCash'", SuperItemView.class);
    sivClearCashView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emvMineCallPolice, "field 'emvMineCallPolice' and method 'onClickView'");
    target.emvMineCallPolice = Utils.castView(view, R.id.emvMineCallPolice, "field 'emvMineCallPolice'", ExtraMineLayout.class);
    emvMineCallPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views bound only for clicks need no cast and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.emlFleet, "method 'onClickView'");
    emlFleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emlTrajectory, "method 'onClickView'");
    emlTrajectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onClickView'");
    ivMessageView = view;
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
    view = Utils.findRequiredView(source, R.id.sivAboutMine, "method 'onClickView'");
    sivAboutMineView = view;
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
    view = Utils.findRequiredView(source, R.id.emvMineDevices, "method 'onClickView'");
    emvMineDevicesView = view;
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
    MineFra target = this.target;
    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so any use after unbind fails instead of reaching
    // the old views.
    target.ivMsgNotify = null;
    target.civAvar = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.sivClearCash = null;
    target.emvMineCallPolice = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    sivClearCashView.setOnClickListener(null);
    sivClearCashView = null;
    emvMineCallPoliceView.setOnClickListener(null);
    emvMineCallPoliceView = null;
    emlFleetView.setOnClickListener(null);
    emlFleetView = null;
    emlTrajectoryView.setOnClickListener(null);
    emlTrajectoryView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    sivAboutMineView.setOnClickListener(null);
    sivAboutMineView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    emvMineDevicesView.setOnClickListener(null);
    emvMineDevicesView = null;
  }
}
