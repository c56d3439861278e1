/*
 * Describes an image of a mark detail, where isCover uses an inverted code: "0" means cover, and
 * anything else, including null, means not. setCover(true) stores "0" and setCover(false) stores
 * "1".
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

public class ImgEditList {


    /**
     * id : d5a6f513b12a11e8b0a1fa163e61f630
     * markDetailId : d5a6f507b12a11e8b0a1fa163e61f630
     * url : http://mock-api.com/Mqaoo
     * isCover : 1
     * createdDate : 2018-08-28 15:56
     * updatedDate : 2018-08-28 15:56
     */

    public String id;
    public String markDetailId;
    public String url;
    public String isCover;
    public String createdDate;
    public String updatedDate;

    public boolean isCover() {
        return TextUtils.equals("0", isCover);
    }

    public void setCover(boolean isCover) {
        this.isCover = isCover ? "0" : "1";
    }
}
