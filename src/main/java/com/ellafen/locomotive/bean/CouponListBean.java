/*
 * Describes a coupon whose threshold and discount are held as integer hundredths. The string
 * getters divide by 100, then print whole values without decimals and other values with two, using
 * isIntegerForDouble to tell them apart.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.utils.DateUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class CouponListBean implements Serializable {

    /**
     * id : 1
     * name : 100-5
     * conditionAmount : 10000
     * deductAmount : 500
     * content : 满100减5
     * userId : 0
     * expireDate : 2020-09-30 13:18:10
     * iconUrl : http://XXXXXX/XXXXX.jpg
     */

    public String id;
    public String name;
    public int conditionAmount;
    public int deductAmount;
    public String content;
    public int userId;
    public String expireDate;
    public String iconUrl;


    public String getExpireDate() {
        return DateUtils.timeConvert3(expireDate);
    }

    /**
     * For example, 10000 gives "100", while 550 gives 5.5, printed as "5.50".
     */
    public String getConditionAmount() {
        float price = conditionAmount / (100f);
        if (isIntegerForDouble(price)) {
            //是整数
            return "" + (int) price;
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(price);
        }
    }

    /**
     * Returns the divided value as a float, without formatting.
     */
    public float getConditionAmounts() {
        return conditionAmount / (100f);
    }

    public String getDeductAmount() {
        float price = deductAmount / (100f);
        if (isIntegerForDouble(price)) {
            //是整数
            return "" + (int) price;
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(price);
        }
    }

    /**
     * Treats a value as whole when its part above the floor is below 1e-10.
     */
    public static boolean isIntegerForDouble(float obj) {
        double eps = 1e-10;  // 精度范围
        return obj - Math.floor(obj) < eps;
    }
}
