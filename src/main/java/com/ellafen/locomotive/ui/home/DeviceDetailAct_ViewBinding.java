/*
 * Connects DeviceDetailAct to its layout: the constructor looks up each annotated view, stores it
 * in the activity's fields and routes four clickable views to onClickView. unbind reverses all of
 * it. The views must exist under the given root with the declared types, or the lookup fails while
 * binding. unbind may run only once per binding.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.ExtraVerticalView;

public class DeviceDetailAct_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are already gone.
   */
  private DeviceDetailAct target;

  /**
   * Click views are kept so their listeners can be removed in unbind; only cbSetDefault is also an
   * activity field.
   */
  private View cbSetDefaultClick;
  private View ivEditDeviceClick;
  private View sivTerminalSettingClick;
  private View tvRelieveBindClick;

  @UiThread
  public DeviceDetailAct_ViewBinding(DeviceDetailAct target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailAct_ViewBinding(final DeviceDetailAct target, View source) {
    this.target = target;

    View view;
    // Each description string only labels the error thrown when the view is missing or has the
    // wrong type.
    target.evvName = Utils.findRequiredViewAsType(source, R.id.evvName, "field 'evvName'", ExtraVerticalView.class);
    target.evvPhone = Utils.findRequiredViewAsType(source, R.id.evvPhone, "field 'evvPhone'", ExtraLinearView.class);
    target.evvVoltage = Utils.findRequiredViewAsType(source, R.id.evvVoltage, "field 'evvVoltage'", ExtraLinearView.class);
    target.evvlevel = Utils.findRequiredViewAsType(source, R.id.evvlevel, "field 'evvlevel'", ExtraLinearView.class);
    target.evvHeight = Utils.findRequiredViewAsType(source, R.id.evvHeight, "field 'evvHeight'", ExtraLinearView.class);
    target.evvGpsState = Utils.findRequiredViewAsType(source, R.id.evvGpsState, "field 'evvGpsState'", ExtraLinearView.class);
    target.evvGpsSignal = Utils.findRequiredViewAsType(source, R.id.evvGpsSignal, "field 'evvGpsSignal'", ExtraLinearView.class);
    // One lookup serves both the field and the click handler, so the same CheckBox is stored and
    // listened to.
    view = Utils.findRequiredView(source, R.id.cbSetDefault, "field 'cbSetDefault' and method 'onClickView'");
    target.cbSetDefault = Utils.castView(view, R.id.cbSetDefault, "field 'cbSetDefault'", CheckBox.class);
    cbSetDefaultClick = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditDevice, "method 'onClickView'");
    ivEditDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivTerminalSetting, "method 'onClickView'");
    sivTerminalSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRelieveBind, "method 'onClickView'");
    tvRelieveBindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailAct target = this.target;
    // A second unbind fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; any later access to them from the activity
    // sees null.
    target.evvName = null;
    target.evvPhone = null;
    target.evvVoltage = null;
    target.evvlevel = null;
    target.evvHeight = null;
    target.evvGpsState = null;
    target.evvGpsSignal = null;
    target.cbSetDefault = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    cbSetDefaultClick.setOnClickListener(null);
    cbSetDefaultClick = null;
    ivEditDeviceClick.setOnClickListener(null);
    ivEditDeviceClick = null;
    sivTerminalSettingClick.setOnClickListener(null);
    sivTerminalSettingClick = null;
    tvRelieveBindClick.setOnClickListener(null);
    tvRelieveBindClick = null;
  }
}
