/*
 * Pairs a user id with a coupon id, both set by the constructor.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {
    public CodeBean(String userId, String couponId) {
        this.userId = userId;
        this.couponId = couponId;
    }

    public String userId;
    public String couponId;
}
