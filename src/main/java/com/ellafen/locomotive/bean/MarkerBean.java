/*
 * A map marker or track point. Its coordinates are kept private and exposed as an AMap LatLng, and
 * it carries flags for start, end, max-speed and stop markers plus an optional custom icon. Time
 * is kept both as text (time) and as epoch seconds (pointTime), and different getters read each
 * one. The image helpers turn imprintList into LocalMedia objects or into maps keyed by "image".
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerBean implements Serializable {
    private double lng;
    private double lat;
    public List<ImprintImgbean> pointImgList = new ArrayList<>();
    public List<ImgList> imprintList;
    private boolean isEndMarker;
    private boolean isStartMarker;
    private int markerIcon = -1; //针对一些特殊的标点为自定的图标,默认为-1,即使用默认图标,
    private int speedColor;
    private boolean isMaxSpeedMarker;
    public int curIndexInList;
    public int curLatLngIndexInList; //标点在点中的索引位置
    public boolean isExistImprint;
    public boolean isAddPicInExistPoint;
    private String time; //单独的标点的时间 或 当前点 的时间(轨迹点)
    public boolean isStop;
    private String parseAddress;
    public long pointTime; //点的时间 秒

    public MarkerBean(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Stores the third argument as the time text.
     */
    public MarkerBean(double latitude, double longitudes, String s) {
        this.lat = latitude;
        this.lng = longitudes;
        this.time = s;
    }

    /**
     * @param markerIcon 指定标点的图标
     * @param time       点 的时间
     */
    public MarkerBean(double lat, double lon, int markerIcon, String time) {
        this.lat = lat;
        this.lng = lon;
        this.markerIcon = markerIcon;
        this.time = time;
    }

    /**
     * Fills curIndexInList and pointTime only, so the time text stays null.
     */
    public MarkerBean(int curIndexInList, double latitudes, double longitudes, long time) {
        this.curIndexInList = curIndexInList;
        this.lat = latitudes;
        this.lng = longitudes;
        this.pointTime = time;
    }

    /**
     * Derives its value from the time text through DateUtils.convertTimeToLongPoint, not from the
     * pointTime field.
     */
    public long getPointTime() {
        return DateUtils.convertTimeToLongPoint(time);
    }

    public String getParseAddress() {
        return parseAddress;
    }

    public void setParseAddress(String parseAddress) {
        this.parseAddress = parseAddress;
    }

    /**
     * imprintList has no initial value, so it must be set before this is called. Each entry's url
     * is prefixed with a fixed server base to form a LocalMedia path.
     */
    public List<LocalMedia> getPointImgList() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < imprintList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://api.app.example:8080/" + imprintList.get(i).url);
            list.add(localMedia);
        }
        return list;
    }

    /**
     * Has the same precondition on imprintList, and produces one map per image with the single key
     * "image" holding the unprefixed url.
     */
    public List<Map<String, Object>> getImprintList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < imprintList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", imprintList.get(i).url);
            list.add(map);
        }
        return list;
    }

    /**
     * pointTime is in seconds, so it is multiplied by 1000 before formatting; for example, 90
     * becomes 90000 ms.
     */
    public String getConverPointTime() {
        return DateUtils.timeStamp2Date2(pointTime * 1000);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Builds a new LatLng on each call from the private lat and lng.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }


    public int getMarkerIcon() {
        return markerIcon;
    }

    public boolean isStartMarker() {
        return isStartMarker;
    }

    public boolean isEndMarker() {
        return isEndMarker;
    }

    public void setIsStartMarker(boolean startMarker) {
        isStartMarker = startMarker;
    }

    public void setIsEndMarker(boolean endMarker) {
        isEndMarker = endMarker;
    }

    /**
     * Replaces the default -1, so the marker uses the given icon.
     */
    public void setMarker(int markerIcon) {
        this.markerIcon = markerIcon;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * The speed accessors read and write speedColor, and no separate speed value is kept.
     */
    public int getSpeed() {
        return speedColor;
    }

    public void setSpeed(int speed) {
        this.speedColor = speed;
    }

    public boolean isMaxSpeedMarker() {
        return isMaxSpeedMarker;
    }

    public void setIsMaxSpeedMarker(boolean maxSpeedMarker) {
        isMaxSpeedMarker = maxSpeedMarker;
    }
}
