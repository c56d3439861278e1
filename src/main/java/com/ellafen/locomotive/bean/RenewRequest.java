/*
 * Request fields for a renewal payment: coupon, upid, renew id, amount, channel and user.
 */
package com.ellafen.locomotive.bean;

public class RenewRequest {

    public String couponId;
    public String upid;
    public String renewId;
    public double payAmount;
    public String payChannel;
    public String userId;
}
