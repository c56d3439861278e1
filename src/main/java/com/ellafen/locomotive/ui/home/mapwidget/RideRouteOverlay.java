/*
 * Supplies the cycling version of the route overlay from a ride path; since getThroughPoints is
 * not overridden, it draws no via markers.
 */
package com.ellafen.locomotive.ui.home.mapwidget;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层
 */
public class RideRouteOverlay extends RouteOverlay {
    private final RidePath ridePath;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        ridePath = path;
    }

    @Override
    List<LatLonPoint> getRoutePoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // Steps are joined in order into one point list, rebuilt each time the base class asks.
        for (RideStep step : ridePath.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }
}
