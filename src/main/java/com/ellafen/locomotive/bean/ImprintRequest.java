/*
 * Request body for saving an imprint together with its marks, each carried as an UploadMarkDetail
 * in markDetailList.
 */
package com.ellafen.locomotive.bean;

import java.util.List;

public class ImprintRequest {

    public String id;
    public String userId;
    public String title;
    public String coverImg;
    public String upid;
    public String deviceNo;
    public String imei;
    /**
     * Starts as an empty string rather than null, so readers of remark see null only if it is
     * reassigned.
     */
    public String remark="";
    public String startTime;
    public String endTime;

    public List<UploadMarkDetail> markDetailList;


    /**
     * Prints markDetailList through each element's own toString, and leaves out id, upid,
     * deviceNo, imei and remark.
     */
    @Override
    public String toString() {
        return "ImprintRequest{" +
                "userId='" + userId + '\'' +
                ", title='" + title + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", markDetailList=" + markDetailList +
                '}';
    }


}
