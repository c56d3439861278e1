/*
 * Describes one licence image for a user and upid, with type encoding the side. The constructor
 * stores "1" when isPositive is true and "2" otherwise, and isPositive() is true only for "1".
 * toString prints every field.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

public class DriverLicenseBean {

    /**
     * id : d71c4cf3c511e8bf8b95002590ee25e4
     * upid : LVA000001
     * url :
     * type : 1
     */

    public String id;
    public String userid;
    public String upid;
    public String url;
    public String type;


    public DriverLicenseBean(String userId, String upid, String url,boolean isPositive) {
        this.userid = userId;
        this.upid = upid;
        this.url = url;
        this.type = isPositive?"1":"2";
    }

    public boolean isPositive() {
        return TextUtils.equals("1",type);
    }

    @Override
    public String toString() {
        return "DriverLicenseBean{" +
                "id='" + id + '\'' +
                ", userId='" + userid + '\'' +
                ", upid='" + upid + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
