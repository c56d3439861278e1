/*
 * Binds SettingAct's views and routes four clickable ids to onClickView through debouncing
 * listeners, then undoes all of it in unbind. tvDisbandFleet and sivFeetInfo are both fields and
 * click targets, sivFleetQrcode and sivFleetMember are click-only, and cbShareLocation is a field
 * only. Each clicked view is kept in a private field so unbind can detach its listener.
 */
package com.ellafen.locomotive.ui.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.SuperItemView;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View tvDisbandFleetView;
  private View sivFeetInfoView;
  private View sivFleetQrcodeView;
  private View sivFleetMemberView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are separate steps, so the same view can both be stored
    // typed and receive the listener.
    view = Utils.findRequiredView(source, R.id.tvDisbandFleet, "field 'tvDisbandFleet' and method 'onClickView'");
    target.tvDisbandFleet = Utils.castView(view, R.id.tvDisbandFleet, "field 'tvDisbandFleet'", TextView.class);
    tvDisbandFleetView = view;
    // A click that follows another too closely is ignored, which keeps a double tap from opening
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.cbShareLocation = Utils.findRequiredViewAsType(source, R.id.cbShareLocation, "field 'cbShareLocation'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sivFeetInfo, "field 'sivFeetInfo' and method 'onClickView'");
    target.sivFeetInfo = Utils.castView(view, R.id.sivFeetInfo, "field 'sivFeetInfo'", SuperItemView.class);
    sivFeetInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivFleetQrcode, "method 'onClickView'");
    sivFleetQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivFleetMember, "method 'onClickView'");
    sivFleetMemberView = view;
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
    SettingAct target = this.target;
    // Unbinding is one-shot: a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisbandFleet = null;
    target.cbShareLocation = null;
    target.sivFeetInfo = null;

    // Listeners are removed so the views no longer keep a reference back to the activity after
    // unbind.
    tvDisbandFleetView.setOnClickListener(null);
    tvDisbandFleetView = null;
    sivFeetInfoView.setOnClickListener(null);
    sivFeetInfoView = null;
    sivFleetQrcodeView.setOnClickListener(null);
    sivFleetQrcodeView = null;
    sivFleetMemberView.setOnClickListener(null);
    sivFleetMemberView = null;
  }
}
