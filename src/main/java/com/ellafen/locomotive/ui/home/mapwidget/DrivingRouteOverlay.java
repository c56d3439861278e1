/*
 * Supplies the driving version of the route overlay. The line joins every step's polyline in step
 * order, and the base class draws the constructor's via points as extra markers.
 */
package com.ellafen.locomotive.ui.home.mapwidget;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPointList;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        drivePath = path;
        this.throughPointList = throughPointList;
    }

    @Override
    List<LatLonPoint> getRoutePoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // The list is rebuilt from the path on each call, since the base class asks for it in
        // addToMap and again in zoomToSpan.
        for (DriveStep step : drivePath.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }

    @Override
    List<LatLonPoint> getThroughPoints() {
        // The list is returned as given; addToMap skips a null list.
        return throughPointList;
    }
}
