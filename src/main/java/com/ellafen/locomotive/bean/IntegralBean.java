/*
 * One points-history entry: an integral amount as text, its created time and whether it came from
 * signing in. The getters reformat the time through DateUtils and classify the amount's sign.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

import java.io.Serializable;

public class IntegralBean implements Serializable{

    public String id;
    public String createdDate;
    public String updatedDate;
    public String deleted;
    public String remark;
    public String userId;
    public String integral;
    public String code;
    public boolean isSign;

    /**
     * Stores the second argument straight into createdDate, so the same getters later format it
     * like server data.
     */
    public IntegralBean(String integral, String convert,boolean isSign) {
        this.integral = integral;
        this.createdDate =convert;
        this.isSign=isSign;
    }

    /**
     * Returns createdDate unformatted, unlike getCreatedDate, which runs it through timeConvert4.
     */
    public String getCreateDate(){
        return createdDate;
    }

    public String getConvertTime(){
        return DateUtils.timeConvert3(createdDate);
    }

    public String getCreatedDate() {
        return DateUtils.timeConvert4(createdDate);
    }

    /**
     * Returns false only for a parsable negative number: "-20" gives false and "15" or "0" give
     * true. Null or "abc" fail parsing, print a stack trace and fall through to true.
     */
    public boolean isPlus() {
        try {
            int value = Integer.parseInt(integral);
            return value >= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
