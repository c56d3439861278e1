/*
 * Holds a shop url and a laike_h5 flag behind getters and setters; until set they are null and
 * false.
 */
package com.ellafen.locomotive.bean;

public class ShopUrlBean  {

    private boolean laike_h5;
    private String url;

    public boolean isLaike_h5() {
        return laike_h5;
    }

    public void setLaike_h5(boolean laike_h5) {
        this.laike_h5 = laike_h5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
