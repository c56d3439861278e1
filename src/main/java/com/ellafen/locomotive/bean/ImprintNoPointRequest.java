/*
 * Request body for an imprint without mark points: it has the same header fields as ImprintRequest
 * but no markDetailList.
 */
package com.ellafen.locomotive.bean;

//无标点
public class ImprintNoPointRequest {

    public String id;
    public String userId;
    public String title;
    public String coverImg;
    public String upid;
    public String deviceNo;
    public String imei;
    public String remark;
    public String startTime;
    public String endTime;



    /**
     * Prints under the label ImprintRequest and covers only the user, title, time, cover and
     * remark fields.
     */
    @Override
    public String   toString() {
        return "ImprintRequest{" +
                "userId='" + userId + '\'' +
                ", title='" + title + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }


}
