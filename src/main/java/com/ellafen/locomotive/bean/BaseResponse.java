/*
 * Generic envelope like BaseBean, but Gson reads its code from the error_code key; 0 or 200 mean
 * success, isGq is true for 501, and 911 means unauthorized.
 */
package com.ellafen.locomotive.bean;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    /**
     * error_code : 0
     * msg : 查询成功
     * data : []
     * roomid : 0
     */


    @SerializedName("error_code")
    public int code;
    public String msg;
    public T data;
    public int roomid;

    public boolean isSuccess() {
        return this.code == 0 || this.code == 200;
    }

    public boolean isGq() {
        return this.code == 501;
    }

    public boolean isUnAuthorized() {
        return code == 911;
    }

}
