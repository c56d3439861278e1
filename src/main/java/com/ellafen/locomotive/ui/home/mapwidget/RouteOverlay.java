/*
 * Base for route drawings on an AMap map. Subclasses supply route points and optional via points;
 * this class turns them into markers and one polyline and keeps the returned handles so
 * removeFromMap can take them off again. zoomToSpan frames the camera around the route.
 */
package com.ellafen.locomotive.ui.home.mapwidget;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物：起点、终点标记和路线折线
 */
abstract class RouteOverlay {
    protected final AMap mAMap;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;
    /**
     * Holds every marker and polyline added since the last removeFromMap; calling addToMap twice
     * draws and records a second set, and removeFromMap clears both.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        startPoint = start;
        endPoint = end;
    }

    /**
     * 路线经过的所有点
     */
    abstract List<LatLonPoint> getRoutePoints();

    /**
     * 途经点，没有时为空
     */
    List<LatLonPoint> getThroughPoints() {
        return null;
    }

    static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void addToMap() {
        // A null start or end point produces no marker; addMarker checks for it.
        addMarker(startPoint, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(endPoint, "终点", BitmapDescriptorFactory.HUE_RED);
        List<LatLonPoint> through = getThroughPoints();
        if (through != null) {
            for (LatLonPoint p : through) {
                addMarker(p, "途经点", BitmapDescriptorFactory.HUE_AZURE);
            }
        }
        // The polyline joins the points in the order getRoutePoints returns them.
        PolylineOptions options = new PolylineOptions().width(18).color(Color.parseColor("#2C8CF2"));
        for (LatLonPoint p : getRoutePoints()) {
            options.add(toLatLng(p));
        }
        polylines.add(mAMap.addPolyline(options));
    }

    private void addMarker(LatLonPoint p, String title, float hue) {
        if (p != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(p)).title(title)
                    .icon(BitmapDescriptorFactory.defaultMarker(hue))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /**
     * 移动镜头到能看到整条路线的范围
     */
    public void zoomToSpan() {
        // Without both end points there is no camera move, even when route points exist.
        if (startPoint == null || endPoint == null) return;
        LatLngBounds.Builder b = LatLngBounds.builder().include(toLatLng(startPoint)).include(toLatLng(endPoint));
        for (LatLonPoint p : getRoutePoints()) {
            b.include(toLatLng(p));
        }
        // The bounds cover start, end and every route point, with 100 px of padding at the edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }
}
