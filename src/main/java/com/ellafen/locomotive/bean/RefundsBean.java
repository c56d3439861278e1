/*
 * Holds a refund list with a url, a hasMore flag and an untyped data list; toString prints all
 * four fields, with data shown through the list's own text.
 */
package com.ellafen.locomotive.bean;

import java.util.List;

public class RefundsBean {

    public String String;
    public String url;
    public boolean hasMore;
    public List<?> data;

    @Override
    public String toString() {
        return "RefundsBean{" +
                "String='" + String + '\'' +
                ", url='" + url + '\'' +
                ", hasMore=" + hasMore +
                ", data=" + data +
                '}';
    }
}
