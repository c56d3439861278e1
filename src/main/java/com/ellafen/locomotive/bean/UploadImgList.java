/*
 * One uploaded image url with its cover flag kept as a string.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;

public class UploadImgList implements Serializable {

    public String url;
    public String isCover;

    @Override
    public String toString() {
        return "ImgList{" +
                "url='" + url + '\'' +
                ", isCover=" + isCover +
                '}';
    }

    public UploadImgList(String url, boolean isCover) {
        this.url = url;
        // A cover image is stored as "0" and any other as "1".
        this.isCover = isCover ? "0":"1";
    }
}
