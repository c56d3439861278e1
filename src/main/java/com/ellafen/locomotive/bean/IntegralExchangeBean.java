/*
 * An item that can be redeemed with points. Amounts are stored as integers in hundredths, and the
 * getters render them as decimal text, dropping the decimals when the value is whole.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

import java.text.DecimalFormat;

public class IntegralExchangeBean {

    public String id;
    public String createdDate;
    public String updatedDate;
    public String name;
    public int type;
    public int conditionAmount;
    public int deductAmount;
    public int costIntegral;
    public String startDate;
    public String endDate;
    public int inventory;
    public int numLimit;
    public String expireDate;
    public int circulation;
    public int validDays;
    public String content;
    public String iconUrl;
    public int dialogType = 0;

    /**
     * For example, 500 becomes 5.0f, which is whole, giving "5"; 1250 becomes 12.5f and is
     * formatted as "12.50".
     */
    public String getConditionAmount() {
        float f = conditionAmount / 100f;
        boolean isInteger = isIntegerForDouble(f);
        return isInteger ? (int) f + "" : new DecimalFormat("0.00").format(f);
    }

    public String getDeductAmount() {
        float f = deductAmount / 100f;
        boolean isInteger = isIntegerForDouble(f);
        return isInteger ? (int) f + "" : new DecimalFormat("0.00").format(f);
    }

    /**
     * Treats a value as whole when its fractional part is under 1e-10; for non-negative input the
     * difference from floor lies in [0,1).
     */
    public static boolean isIntegerForDouble(float obj) {
        double eps = 1e-10; // 精度范围
        return obj - Math.floor(obj) < eps;
    }

    /**
     * Returns expireDate reformatted through DateUtils.timeConvert3.
     */
    public String getExpireDate() {
        return DateUtils.timeConvert3(expireDate);
    }
}
