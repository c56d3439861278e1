/*
 * ButterKnife binding for MapBoxView: it finds the map view field and sends debounced clicks on
 * the locate button to onClick, and unbind undoes both.
 */
package com.ellafen.locomotive.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.locomotive.R;
import com.amap.api.maps.TextureMapView;

public class MapBoxView_ViewBinding implements Unbinder {
  private MapBoxView target;

  private View cvMapLocate;

  @UiThread
  public MapBoxView_ViewBinding(MapBoxView target) {
    this(target, target);
  }

  @UiThread
  public MapBoxView_ViewBinding(final MapBoxView target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    // The button view is kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.cv_map_locate, "method 'onClick'");
    cvMapLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBoxView target = this.target;
    // A second unbind throws, which is why MapBoxView nulls its unbinder right after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    cvMapLocate.setOnClickListener(null);
    cvMapLocate = null;
  }
}
