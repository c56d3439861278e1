/*
 * Holds a type, remark text, speed, drivetime and mile items, a my rank entry and a list of all
 * ranks; isAlarm is true only when type is exactly "2".
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import java.util.List;

public class HomeBean {

    /**
     * type : 1
     * remark : 在这里会显示欢迎和本月一共跑了多少公里。当大于某一个值后会显示"美国多跑了0.348趟"
     * speed : {"value":"12.5","compare":"0.68"}
     * drivetime : {"value":"08:53:00","compare":"0.71"}
     * mile : {"value":"12.32","compare":"0.33"}
     */

    public String type;
    public String remark;
    public RankItemBean speed;
    public RankItemBean drivetime;
    public RankBean my;
    public RankItemBean mile;
    public List<RankBean> all;

    public boolean isAlarm() {
        return TextUtils.equals("2",type);
    }
}
