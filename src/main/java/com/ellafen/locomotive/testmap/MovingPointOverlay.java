package com.ellafen.locomotive.testmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * The app's name for AMap's own moving point overlay, bound to a Marker.
 */
public class MovingPointOverlay extends com.amap.api.maps.utils.overlay.MovingPointOverlay {

    public MovingPointOverlay(AMap aMap, Marker marker) {
        super(aMap, marker);
    }
}
