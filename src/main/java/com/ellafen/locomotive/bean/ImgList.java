/*
 * Pairs an image url with a cover flag coded as in ImgEditList: "0" for cover and "1" otherwise,
 * which is also the field's default. The constructor and setCover write the code, and isCover
 * reads it back.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ImgList implements Serializable {


    /**
     * url : https://code.google.com/archive/p/android-validator/source
     * isCover : 1
     */

    public String url;
    public String isCover = "1";

    public ImgList(String url, boolean isCover) {
        this.url = url;
        this.isCover = isCover ? "0" : "1";
    }


    public boolean isCover() {
        return TextUtils.equals("0", isCover);
    }

    @Override
    public String toString() {
        return "ImgList{" +
                "url='" + url + '\'' +
                ", isCover=" + isCover +
                '}';
    }

    public void setCover(boolean isCover) {
        this.isCover = isCover ? "0" : "1";
    }
}
