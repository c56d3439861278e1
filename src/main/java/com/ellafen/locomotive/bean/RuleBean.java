/*
 * Plain data holder for one rule with its integral and limits; img starts as an empty string
 * rather than null.
 */
package com.ellafen.locomotive.bean;

public class RuleBean {

    public String code;
    public String createdDate;
    public String deleted;
    public String id;
    public int integral;
    public int integralLimit;
    public String isUsed;
    public String remark;
    public int ruleType;
    public Object unit;
    public String updatedDate;
    public String img = "";

    public int countLimit;

}
