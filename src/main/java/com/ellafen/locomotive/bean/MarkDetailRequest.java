/*
 * Request form of a mark: its coordinate, address, remark, time and image lists. The media
 * constructor turns picked LocalMedia paths into ImprintImgbean entries the same way
 * MarkDetailList does.
 */
package com.ellafen.locomotive.bean;

import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MarkDetailRequest {

    public double longitude;
    public double latitude;
    public String address="示例市示例区示例园";
    public String remark;
    public String markTime;

    public List<ImgList> imgList = new ArrayList<>();

    public int position;

    public List<ImprintImgbean> pointImgList = new ArrayList<>();

    /**
     * With isLocal true, only index 0 is flagged as cover, so two paths give true, false; with
     * isLocal false no entry is a cover.
     */
    public MarkDetailRequest(LatLng latLng, List<LocalMedia> pathes, String address, boolean isLocal) {

        longitude = latLng.longitude;
        latitude = latLng.latitude;
        pointImgList.clear();
        //第一张选中为封面
        for (int i = 0; i < pathes.size(); i++) {
            pointImgList.add(new ImprintImgbean(
                    pathes.get(i).getPath(),
                    isLocal && i == 0?true:false));
        }
        markTime = address;
    }

    public MarkDetailRequest() {

    }



    public String getMarkTime() {
        return markTime;
    }

    /**
     * Uses the MarkDetailList label and joins the fields with '+', leaving out position and
     * pointImgList.
     */
    @Override
    public String toString() {
        return "MarkDetailList{" +
                "longitude=" + longitude +
                "+latitude=" + latitude +
                "+address=" + address +
                "+remark=" + remark +
                 "+markTime=" + markTime +
                 "+imgList=" + imgList +
                '}';
    }

}
