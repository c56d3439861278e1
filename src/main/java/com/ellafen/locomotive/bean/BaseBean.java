/*
 * Generic envelope whose code is read from a plain code key; 0 or 200 count as success, isGq is
 * true for 501, and 911 means unauthorized.
 */
package com.ellafen.locomotive.bean;

public class BaseBean<T> {
    /**
     * code : 0
     * msg : 查询成功
     * data : []
     * roomid : 0
     */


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
