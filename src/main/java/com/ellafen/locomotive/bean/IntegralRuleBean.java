/*
 * A rule for earning points, with text helpers that choose their wording by the rule code. The
 * RIDE code gets a per-distance phrase and its own button label.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class IntegralRuleBean implements Serializable{

    public String id;
    public String createdDate;
    public String updatedDate;
    public String deleted;
    public String remark;
    public String code;
    public int integral;
    public int ruleType;
    public int unit;
    public int integralLimit;
    public int countLimit;
    public int isMiles;
    public int isUsed;
    public int drivedata;
    public boolean isRideData;

    /**
     * Sets only the two ride-data fields, so code stays null and getIntegral or buttonMsg would
     * throw until code is assigned.
     */
    public IntegralRuleBean(boolean isRideData,int drivedata) {
        this.isRideData=isRideData;
        this.drivedata=drivedata;
    }

    public boolean used() {
        return isUsed == 1;
    }

    /**
     * With code RIDE, unit 10 and integral 5, this returns "每日10km+5积分"; any other code returns
     * "+5积分".
     */
    public String getIntegral() {
        if (code.equals("RIDE")) {
            return "每日" + unit + "km+" + integral + "积分";
        } else {
            return "+" + integral + "积分";
        }
    }

    public String buttonMsg() {
        if (code.equals("RIDE")) {
            return "去领取";
        } else {
            return "去完成";
        }
    }
}
