/*
 * Holds one orderInfo string and shows it in toString.
 */
package com.ellafen.locomotive.bean;

public class AlipayBean {

    public String orderInfo;

    @Override
    public String toString() {
        return "AlipayBean{" +
                "orderInfo='" + orderInfo + '\'' +
                '}';
    }
}
