/*
 * One mark inside an imprint being edited: its position, address, time, text content and its
 * images as ImgEditList entries.
 */
package com.ellafen.locomotive.bean;

import java.util.List;

public class MarkDetailEditList {

    public String id;
    public String createdDate;
    public String updatedDate;
    public String remark;
    public String markId;
    public double longitude;
    public double latitude;
    public String address;
    public String markTime;
    public String content;
    public List<ImgEditList> imgList;
}
