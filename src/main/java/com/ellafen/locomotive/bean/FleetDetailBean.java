/*
 * Adds a map Marker reference to FleetBean's fields.
 */
package com.ellafen.locomotive.bean;

import com.amap.api.maps.model.Marker;

import java.io.Serializable;

public class FleetDetailBean extends FleetBean implements Serializable {

    public Marker markerInfo;

}
