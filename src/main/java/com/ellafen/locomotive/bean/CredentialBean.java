/*
 * Wraps an AlipayBean and nests that bean's toString inside its own.
 */
package com.ellafen.locomotive.bean;

public class CredentialBean {

    public AlipayBean alipay;

    @Override
    public String toString() {
        return "CredentialBean{" +
                "alipay=" + alipay +
                '}';
    }
}
