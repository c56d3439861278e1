/*
 * One point on a recorded trajectory, with coordinates, a timestamp and pictures attached to it.
 * Identity rests on the timestamp alone, so list lookups and hash sets treat two points recorded
 * at the same time as the same point.
 */
package com.ellafen.locomotive.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrajectImprintPointBean implements Serializable {

    public double lng;
    public double lat;

    /**
     * 轨迹时间
     */
    public long time;

    /**
     * Starts empty so pictures can be added without a null check.
     */
    public List<LocalMedia> picList = new ArrayList<>();

    public TrajectImprintPointBean(double lng, double lat, long time) {
        this.lng = lng;
        this.lat = lat;
        this.time = time;
    }

    /**
     * Two points are equal when their time matches, whatever their coordinates and pictures. A
     * non-point argument or null is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrajectImprintPointBean)) {
            return false;
        }
        TrajectImprintPointBean o = (TrajectImprintPointBean) obj;
        return this.time == o.time;
    }

    @Override
    public int hashCode() {
        // Same formula as Long.hashCode(time), folding the high 32 bits into the low; it depends
        // only on time, matching equals.
        return (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        return "TrajectImprintPointBean{" +
                "lng=" + lng +
                ", lat=" + lat +
                ", time=" + time +
                ", picList=" + picList +
                '}';
    }
}
