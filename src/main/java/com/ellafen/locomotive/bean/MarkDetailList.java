/*
 * One mark on an imprint: a coordinate with address, time and text, plus several image lists.
 * pointImgList holds ImprintImgbean pictures built by the constructors, imgList holds server image
 * entries and uploadImgLists holds upload entries. getPointImgList derives a fresh ImprintImgbean
 * list from imgList instead of returning the pointImgList field.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkDetailList implements Serializable {

    public double longitude;
    public double latitude;
    public String address;
    public String remark;
    public String content;

    public List<ImgList> imgList = new ArrayList<>();

    public int position;
    public int coverPosition;

    public String markTime;


    public ImprintImgbean curSelectImgBean;

    public List<UploadImgList> uploadImgLists = new ArrayList<>();

    public List<ImprintImgbean> pointImgList = new ArrayList<>();

    public int imgListSelectPosition;

    public boolean isImgClickChangeCover;

    public String isLocalImg;

    /**
     * Builds one ImprintImgbean per picked media path. With isLocal true, only the first becomes
     * the cover, so three paths give cover flags true, false, false; with isLocal false all are
     * false.
     */
    public MarkDetailList(LatLng latLng, List<LocalMedia> pathes, String address, boolean isLocal) {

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

    /**
     * Adopts the caller's list as pointImgList, so later changes through either reference are
     * shared; the clear beforehand only empties the default list.
     */
    public MarkDetailList(LatLng latLng, List<ImprintImgbean> pathes, String markTime, String address) {
        longitude = latLng.longitude;
        latitude = latLng.latitude;
        pointImgList.clear();
        pointImgList = pathes;
        this.markTime = markTime;
        this.address = address;
    }
    /**
     * Does the same as the previous constructor, with the address and list arguments in swapped
     * order.
     */
    public MarkDetailList(LatLng latLng, String address, List<ImprintImgbean> pathes, String markTime) {
        longitude = latLng.longitude;
        latitude = latLng.latitude;
        pointImgList.clear();
        pointImgList = pathes;
        this.markTime = markTime;
        this.address = address;

    }

    public MarkDetailList() {

    }

    /**
     * True only when isLocalImg is exactly "0"; null or any other text gives false.
     */
    public boolean isLocalImg() {
        return TextUtils.equals("0", isLocalImg);
    }

    /**
     * Copies imgList into a new list on each call and ignores the pointImgList field, so edits to
     * the returned list do not reach the bean.
     */
    public List<ImprintImgbean> getPointImgList() {
        List<ImprintImgbean> list = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            list.add(new ImprintImgbean(imgList.get(i).url, imgList.get(i).isCover()));
        }
        return list;
    }

    public String getMarkTime() {
        return markTime;
    }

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
