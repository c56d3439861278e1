/*
 * Carries a start and end time, an optional imei and a list of MarkDetailList items, with three
 * flags that callers set to pick a mode; implements Serializable. toString prints only the times
 * and the imei.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPicBean implements Serializable{

    public List<MarkDetailList> tempImprintList = new ArrayList<>();
    public String startTime, endTime;
    public String imei;
    public boolean isGenerateImprint; // 生成足迹
    public boolean isGenerateImprintEdit; // 从印记进入编辑
    public boolean isTraject; // 生成轨迹

    /**
     * This constructor leaves imei null; the three-argument form sets it as well.
     */
    public AddPicBean(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
    public AddPicBean(String startTime, String endTime,String imei) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.imei = imei;
    }

    @Override
    public String toString() {
        return "AddPicBean{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }
}
