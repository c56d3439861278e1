/*
 * A notice response with a type, a remark and today, week, month and total statistics.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

public class NoticeBean extends BaseResponse  {

    public String type;
    public String remark;

    public MonthBean month;
    public WeekBean week;
    public TotalBean total;
    public TodayBean today;

    /**
     * True only when type is exactly "2"; a null type gives false.
     */
    public boolean isAlarm(){
        return TextUtils.equals("2",type);
    }

}
