/*
 * An alarm-call record whose billsecond holds call-status text. Its helpers relabel that text and
 * decide whether to show or place a call.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PoliceBean extends BaseResponse implements Serializable {

    public String nickname;
    public String mid;
    public String alarm_time;
    public String status;
    public String upid;
    public String billsecond;
    public String reason;
    public int rownum;

    public String getBillsecond() {
        //map the call status to its display text
        if (TextUtils.equals("未接听", billsecond)) {
            return "未接通";
        } else if (TextUtils.equals("已接听", billsecond)) {
            return "已接通";
        }
        // Any value other than the two known statuses, null included, passes through unchanged.
        return billsecond;
    }

    /**
     * TextUtils.equals accepts null, so a missing status gives false instead of throwing.
     */
    public boolean isNeedToCall() {
        return TextUtils.equals("未接听", billsecond);
    }

    public boolean isNeedShowCall() {
        return TextUtils.equals("未接听", billsecond) || TextUtils.equals("已接听", billsecond);
    }
}
