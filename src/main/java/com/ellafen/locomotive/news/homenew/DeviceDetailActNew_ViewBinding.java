/*
 * Connects DeviceDetailActNew to its layout. The constructor finds each annotated view by id in
 * the given view tree and stores it in the matching activity field. It attaches a listener that
 * forwards clicks to onClickView on the six clickable views, two of which also fill fields. Those
 * six views are kept in fields here so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.ellafen.locomotive.news.homenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.ExtraVerticalView;

public class DeviceDetailActNew_ViewBinding implements Unbinder {
  private DeviceDetailActNew target;

  /**
   * One field per view with a click listener; unbind reads these to detach the listeners.
   */
  private View view2131755303;

  private View view2131755299;

  private View view2131755290;

  private View view2131755307;

  private View view2131755301;

  private View view2131755308;

  @UiThread
  public DeviceDetailActNew_ViewBinding(DeviceDetailActNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActNew_ViewBinding(final DeviceDetailActNew target, View source) {
    this.target = target;

    View view;
    target.evvName = Utils.findRequiredViewAsType(source, R.id.evvName, "field 'evvName'", ExtraVerticalView.class);
    target.evvPhone = Utils.findRequiredViewAsType(source, R.id.evvPhone, "field 'evvPhone'", ExtraLinearView.class);
    target.evvVoltage = Utils.findRequiredViewAsType(source, R.id.evvVoltage, "field 'evvVoltage'", ExtraLinearView.class);
    target.evvlevel = Utils.findRequiredViewAsType(source, R.id.evvlevel, "field 'evvlevel'", ExtraLinearView.class);
    target.evvHeight = Utils.findRequiredViewAsType(source, R.id.evvHeight, "field 'evvHeight'", ExtraLinearView.class);
    target.evvGpsState = Utils.findRequiredViewAsType(source, R.id.evvGpsState, "field 'evvGpsState'", ExtraLinearView.class);
    target.evvGpsSignal = Utils.findRequiredViewAsType(source, R.id.evvGpsSignal, "field 'evvGpsSignal'", ExtraLinearView.class);
    target.evv_version = Utils.findRequiredViewAsType(source, R.id.evv_version, "field 'evv_version'", ExtraLinearView.class);
    target.elv_elect_door = Utils.findRequiredViewAsType(source, R.id.elv_elect_door, "field 'elv_elect_door'", ExtraLinearView.class);
    // The view is looked up once and then cast, because the same view both fills a field and gets
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_torenew, "field 'tv_torenew' and method 'onClickView'");
    target.tv_torenew = Utils.castView(view, R.id.tv_torenew, "field 'tv_torenew'", TextView.class);
    view2131755303 = view;
    // ButterKnife's DebouncingOnClickListener ignores another click that comes before the first
    // has been handled, so a double tap doesn't start a screen or send a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSetDefault, "field 'cbSetDefault' and method 'onClickView'");
    target.cbSetDefault = Utils.castView(view, R.id.cbSetDefault, "field 'cbSetDefault'", CheckBox.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views only forward clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ivEditDevice, "method 'onClickView'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_updatedevicename, "method 'onClickView'");
    view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivTerminalSetting, "method 'onClickView'");
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_untyingdevice, "method 'onClickView'");
    view2131755308 = view;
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
    DeviceDetailActNew target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evvName = null;
    target.evvPhone = null;
    target.evvVoltage = null;
    target.evvlevel = null;
    target.evvHeight = null;
    target.evvGpsState = null;
    target.evvGpsSignal = null;
    target.evv_version = null;
    target.elv_elect_door = null;
    target.tv_torenew = null;
    target.cbSetDefault = null;

    // Removes the listeners, which hold a reference to the activity, so the views no longer point
    // back to it after unbinding.
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755307.setOnClickListener(null);
    view2131755307 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
