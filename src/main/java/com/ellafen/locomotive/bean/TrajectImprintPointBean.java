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
     * Starts as an empty list, so it can be filled without a null check.
     */
    public List<LocalMedia> picList = new ArrayList<>();

    public TrajectImprintPointBean(double lng, double lat, long time) {
        this.lng = lng;
        this.lat = lat;
        this.time = time;
    }

    /**
     * Two points are equal when their time matches, whatever their coordinates and pictures. A
     * non-point argument throws ClassCastException and null throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        TrajectImprintPointBean o = (TrajectImprintPointBean) obj;
        return this.time == o.time;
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
