/*
 * Describes a renewal option with a price in hundredths and a year count. getRenewYear shows the
 * year count in Chinese numerals through numberToChinese, which splits the number into four-digit
 * sections and converts each one with sectionTrans.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class ChargeBean implements Serializable {


    /**
     * renewYear : 1
     * id : 1
     * amount : 22
     * createdDate : 2018-09-30 09:45:37
     * updatedDate : 2018-10-09 11:07:48
     */

    public int renewYear;
    public double amount;
    public String id;
    public String createdDate;
    public String updatedDate;
    public boolean isSelect;
    public int giftYear;
    public int isUseCoupon;
    public int expireStartDay;
    public int expireEndDay;
    private static String[] nums = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static String[] pos_units = {"", "十", "百", "千"};
    private static String[] weight_units = {"", "万", "亿"};

    public int position;
    public boolean showGift;

    /**
     * Divides by 100 as a double, so an amount of 2200 gives 22.0.
     */
    public double getPrice() {
        return amount / 100d;
    }

    public String getRenewYear() {
        return numberToChinese(renewYear);
    }


    /**
     * 把整数转换成汉字输出
     */
    public static String numberToChinese(int num) {
        if (num == 0) {
            return "零";
        }
        String unit = "";
        int section = 0;
        //上一节是否不足千位（需要补0）
        boolean lastSectionZero = false;
        while (num > 0) {
            int temp = num % 10000;
            // 如果上一小节不足千位，则在转换完之后补0
            if (lastSectionZero) {
                unit = nums[0] + unit;
            }
            String tempChinese = sectionTrans(temp);
            if (temp != 0) {
                tempChinese = tempChinese + weight_units[section];
            }

            unit = tempChinese + unit;
            lastSectionZero = temp < 1000 && temp > 0;
            num /= 10000;
            section++;
        }
        if ((unit.length() == 2 || unit.length() == 3) && unit.contains("一十")) {
            unit = unit.substring(1, unit.length());
        }
        if (unit.indexOf("一十") == 0) {
            return unit.replaceFirst("一十", "十");
        }
        return unit;
    }

    /**
     * 将十/百/千位的数字进行转换
     */
    public static String sectionTrans(int i) {
        StringBuilder tempChinese = new StringBuilder();
        //该小节是否补0
        boolean needZero = true;
        int c = 0;
        while (i > 0) {
            int v = i % 10;
            if (v == 0) {
                if (!needZero) {
                    //在转换完之后补0
                    tempChinese.insert(0, nums[0]);
                    //将needZero置为true
                    needZero = true;
                }
            } else {
                tempChinese.insert(0, pos_units[c]);
                tempChinese.insert(0, nums[v]);
                needZero = false;
            }
            c++;
            i = i / 10;
        }
        return tempChinese.toString();
    }

}
