/*
 * Connects DeviceSiteAct to its layout. The constructor finds the map, the panorama, the location
 * panel, the map option controls and the buttons under the given root view and assigns them to the
 * activity's fields. Clicks from eight views all go to the activity's single onClickView method.
 * Every lookup is required, so a missing id or a view of another type fails while binding rather
 * than later. unbind clears the activity's fields and each stored click listener, and may run only
 * once per binding.
 */
package com.ellafen.locomotive.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.MapBoxView;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.baidu.lbsapi.panoramaview.PanoramaView;

public class DeviceSiteAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null in unbind and checked there to catch a second call.
   */
  private DeviceSiteAct target;

  /**
   * Views that carry click listeners; five are also activity fields, while ivBack, ivPlusMap and
   * ivReduceMap are kept only here so their listeners can be detached.
   */
  private View llGpsClick;
  private View llBaseStationClick;
  private View llDistanceClick;
  private View ivShareClick;
  private View mIvPanoramaControlClick;
  private View ivBackClick;
  private View ivPlusMapClick;
  private View ivReduceMapClick;

  @UiThread
  public DeviceSiteAct_ViewBinding(DeviceSiteAct target) {
    // Binds against the window's decor view, which requires the activity's content view to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSiteAct_ViewBinding(final DeviceSiteAct target, View source) {
    this.target = target;

    View view;
    // Plain lookups cast straight to the field's type; the description string is only used in the
    // error message on failure.
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.mapBoxView, "field 'mapBoxView'", MapBoxView.class);
    // For clickable fields the view is fetched once, cast for the field and reused for the
    // listener, so the field and the listener point at the same view.
    view = Utils.findRequiredView(source, R.id.llGps, "field 'llGps' and method 'onClickView'");
    target.llGps = Utils.castView(view, R.id.llGps, "field 'llGps'", LinearLayout.class);
    llGpsClick = view;
    // Every listener forwards to onClickView, which must branch on the view id; debouncing drops
    // extra clicks until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBaseStation, "field 'llBaseStation' and method 'onClickView'");
    target.llBaseStation = Utils.castView(view, R.id.llBaseStation, "field 'llBaseStation'", LinearLayout.class);
    llBaseStationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDistance, "field 'llDistance' and method 'onClickView'");
    target.llDistance = Utils.castView(view, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    llDistanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.elvView = Utils.findRequiredViewAsType(source, R.id.elvView, "field 'elvView'", ExtraLinearView.class);
    target.elvStationSpeed = Utils.findRequiredViewAsType(source, R.id.elvStationSpeed, "field 'elvStationSpeed'", ExtraLinearView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClickView'");
    // ivShare is cast to TextView, so the layout element with that id must be a TextView or a
    // subclass of it.
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", TextView.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The panorama field is bound from the id panorama, which differs from the field name.
    target.mPanoView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoView'", PanoramaView.class);
    // The three map type buttons and their RadioGroup are bound as separate fields, and no
    // listener is attached to them here.
    target.mRbThreeD = Utils.findRequiredViewAsType(source, R.id.rbThreeD, "field 'mRbThreeD'", RadioButton.class);
    target.mRbSatellite = Utils.findRequiredViewAsType(source, R.id.rbSatellite, "field 'mRbSatellite'", RadioButton.class);
    target.mRbGeneral = Utils.findRequiredViewAsType(source, R.id.rbGeneral, "field 'mRbGeneral'", RadioButton.class);
    target.mRgMapOption = Utils.findRequiredViewAsType(source, R.id.rgMapOption, "field 'mRgMapOption'", RadioGroup.class);
    // mCbPanorama is bound without a listener, unlike mIvPanoramaControl below.
    target.mCbPanorama = Utils.findRequiredViewAsType(source, R.id.cbPanorama, "field 'mCbPanorama'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mIvPanoramaControl, "field 'mIvPanoramaControl' and method 'onClickView'");
    target.mIvPanoramaControl = Utils.castView(view, R.id.mIvPanoramaControl, "field 'mIvPanoramaControl'", ImageView.class);
    mIvPanoramaControlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The panorama container, the location panel and capture_containter are plain layout lookups
    // with no listeners.
    target.mFlPanorama = Utils.findRequiredViewAsType(source, R.id.mFlPanorama, "field 'mFlPanorama'", FrameLayout.class);
    target.mLlLocationPanel = Utils.findRequiredViewAsType(source, R.id.mLlLocationPanel, "field 'mLlLocationPanel'", LinearLayout.class);
    target.capture_containter = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'capture_containter'", RelativeLayout.class);
    // ivBack, ivPlusMap and ivReduceMap need no field, so only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickView'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlusMap, "method 'onClickView'");
    ivPlusMapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReduceMap, "method 'onClickView'");
    ivReduceMapClick = view;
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
    DeviceSiteAct target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; code in the activity that
    // runs after unbind sees null.
    target.mapBoxView = null;
    target.llGps = null;
    target.llBaseStation = null;
    target.llDistance = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.elvView = null;
    target.elvStationSpeed = null;
    target.ivShare = null;
    target.mPanoView = null;
    target.mRbThreeD = null;
    target.mRbSatellite = null;
    target.mRbGeneral = null;
    target.mRgMapOption = null;
    target.mCbPanorama = null;
    target.mIvPanoramaControl = null;
    target.mFlPanorama = null;
    target.mLlLocationPanel = null;
    target.capture_containter = null;

    // Removing each listener breaks the link from the view back to the activity, and nulling the
    // stored view releases it.
    llGpsClick.setOnClickListener(null);
    llGpsClick = null;
    llBaseStationClick.setOnClickListener(null);
    llBaseStationClick = null;
    llDistanceClick.setOnClickListener(null);
    llDistanceClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    mIvPanoramaControlClick.setOnClickListener(null);
    mIvPanoramaControlClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivPlusMapClick.setOnClickListener(null);
    ivPlusMapClick = null;
    ivReduceMapClick.setOnClickListener(null);
    ivReduceMapClick = null;
  }
}
