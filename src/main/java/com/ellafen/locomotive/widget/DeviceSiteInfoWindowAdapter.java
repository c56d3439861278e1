/*
 * AMap info-window adapter that fills the window from the marker. Subclasses supply the navigation
 * action.
 */
package com.ellafen.locomotive.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;

/**
 * Info window of the device marker: the marker's snippet (the device address) and a navigation
 * button that calls onNavigationClickListener().
 */
public abstract class DeviceSiteInfoWindowAdapter implements AMap.InfoWindowAdapter {

    public abstract void onNavigationClickListener();

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new view on each call, using the app context and no parent.
        View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.layout_devicesite_infowindow, null);
        ((TextView) view.findViewById(R.id.tv_address)).setText(marker.getSnippet());
        // The click handler is the same whichever marker the window was built for.
        view.findViewById(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClickListener();
            }
        });
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a view, AMap does not use this default-frame
        // variant; returning null here is allowed.
        return null;
    }
}
