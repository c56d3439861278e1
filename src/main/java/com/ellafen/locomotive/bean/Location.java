/*
 * A track point with speed, time and address text. Equality and hashing both go through the AMap
 * LatLng built from lat and lng.
 */
package com.ellafen.locomotive.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class Location implements Serializable {

    public String speed;
    public double lng;
    public double lat;
    public String time;
    public String address;
    public String address_rec;



    /**
     * Builds a fresh LatLng on every call and returns null only if construction throws.
     */
    public LatLng getLatlng() {
        try {
            return  new LatLng(lat,lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Two Locations are equal when their LatLng values match, so speed, time and address play no
     * part.
     */
    @Override
    public boolean equals(Object obj) {
        Location l= (Location) obj;
        return getLatlng().equals(l.getLatlng());
    }

    /**
     * Hashes the same LatLng that equals compares, so equal points share a hash code.
     */
    @Override
    public int hashCode() {
        LatLng latLng = getLatlng();
        return latLng == null ? 0 : latLng.hashCode();
    }
}
