/*
 * Describes a coupon held by a user. The public expireDate keeps the raw text, while getExpireDate
 * returns it reformatted through DateUtils.timeConvert3. userId is an int here, while the other
 * ids are strings.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

public class CouponBean {


    /**
     * id : 3
     * couponId : 2
     * isUsed : 0
     * createdDate : 2018-10-19 14:06:48
     * updatedDate : 2018-10-19 14:06:48
     * deleted : 0
     * content : 满100立减1元     Android测试
     * expireDate : 2018-11-19 14:06:38
     */

    public String id;
    public int userId;


    public String couponId;
    public String isUsed;
    public String createdDate;
    public String updatedDate;
    public String deleted;
    public String content;
    public String expireDate;

    public String getExpireDate() {
        return DateUtils.timeConvert3(expireDate);
    }
}
