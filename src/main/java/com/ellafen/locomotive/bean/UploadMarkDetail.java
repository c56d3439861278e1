/*
 * Builds the body uploaded for one marked point: position, address, text, time and images. One
 * constructor takes ready UploadImgList items; the other converts ImprintImgbean entries and
 * blanks a missing address.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传服务器的标记痕迹界面数据
 */
public class UploadMarkDetail {

    public double longitude;
    public double latitude;
    public String address;
    public String content;
    public String markTime;
    /**
     * Neither constructor sets it, so it stays 0 unless assigned later.
     */
    public int isPathsIndex;
    public List<UploadImgList> imgList = new ArrayList<>();


    public UploadMarkDetail(double longitude, double latitude, String address, String content, String markTime, List<UploadImgList> list) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.content = content;
        this.markTime = markTime;
        // Copies the elements, so later changes to the caller's list do not reach imgList; a null
        // list throws NullPointerException.
        this.imgList.addAll(list);
    }

    /**
     * ff is unused and only selects this overload. An empty or null address is stored as an empty
     * string. Each ImprintImgbean's picPath and isCover become one UploadImgList, in list order.
     */
    public UploadMarkDetail(double longitude, double latitude, String address, String content, String markTime, List<ImprintImgbean> list,boolean ff) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = TextUtils.isEmpty(address)?"":address;
        this.content = content;
        this.markTime = markTime;

        // A new UploadImgList per entry turns each boolean cover flag into its "0" or "1" string
        // here.
        for (int i = 0; i <list.size() ; i++) {

            this.imgList.add(new UploadImgList(list.get(i).picPath,list.get(i).isCover));
        }

    }

    @Override
    public String toString() {
        return "MarkDetailList{" +
                "longitude=" + longitude +
                "+latitude=" + latitude +
                "+address=" + address +
                "+content=" + content +
                "+markTime=" + markTime +
                "+imgList=" + imgList +
                '}';
    }
}
