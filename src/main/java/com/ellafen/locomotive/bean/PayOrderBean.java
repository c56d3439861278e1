/*
 * A payment order record with status flags, amounts, timing, a refund list and nested metadata,
 * credential and extra objects. Its only behavior is a toString that prints every field.
 */
package com.ellafen.locomotive.bean;

public class PayOrderBean {

    public String id;
    /**
     * A field may be named String because Java resolves names as types or variables by context, so
     * later declarations of type String still compile.
     */
    public String String;
    /**
     * created and timeExpire are ints while timePaid and timeSettle are strings, so anything that
     * fills this bean has to supply matching types.
     */
    public int created;
    public boolean livemode;
    public boolean paid;
    public boolean refunded;
    public boolean reversed;
    public String app;
    public String channel;
    public String orderNo;
    public String clientIp;
    /**
     * amount, amountSettle and amountRefunded are plain integers, and no scaling is applied here.
     */
    public int amount;
    public int amountSettle;
    public String currency;
    public String subject;
    public String body;
    public String timePaid;
    public int timeExpire;
    public String timeSettle;
    public String transactionNo;
    public RefundsBean refunds;
    public int amountRefunded;
    public String failureCode;
    public String failureMsg;
    public MetadataBean metadata;
    public CredentialBean credential;
    public ExtraBean extra;
    public String description;

    /**
     * Nested beans print through their own toString, so RefundsBean and MetadataBean show their
     * fields, and nested objects that are null print as null.
     */
    @Override
    public String toString() {
        return "PayOrderBean{" +
                "id='" + id + '\'' +
                ", String='" + String + '\'' +
                ", created=" + created +
                ", livemode=" + livemode +
                ", paid=" + paid +
                ", refunded=" + refunded +
                ", reversed=" + reversed +
                ", app='" + app + '\'' +
                ", channel='" + channel + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", clientIp='" + clientIp + '\'' +
                ", amount=" + amount +
                ", amountSettle=" + amountSettle +
                ", currency='" + currency + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", timePaid='" + timePaid + '\'' +
                ", timeExpire=" + timeExpire +
                ", timeSettle='" + timeSettle + '\'' +
                ", transactionNo='" + transactionNo + '\'' +
                ", refunds=" + refunds +
                ", amountRefunded=" + amountRefunded +
                ", failureCode='" + failureCode + '\'' +
                ", failureMsg='" + failureMsg + '\'' +
                ", metadata=" + metadata +
                ", credential=" + credential +
                ", extra=" + extra +
                ", description='" + description + '\'' +
                '}';
    }
}
