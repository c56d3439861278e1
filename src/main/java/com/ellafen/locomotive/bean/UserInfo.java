/*
 * User profile returned by the server, with account, token, avatar, devices and contact fields.
 * getNickName falls back to RxDataUtils.hideMobilePhone4 applied to MOBILE when no nickname is
 * set.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import com.ellafen.common.utils.RxDataUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo extends BaseResponse implements Serializable {
    public String uid;

    /**
     * Starts as an empty list rather than null.
     */
    public List<DeviceBean> mDevices = new ArrayList<>();


    /**
     * Gson maps the JSON key "default", a Java keyword, onto this field.
     */
    @SerializedName("default")
    public DeviceBean defaultDevice;
    /** 头像url */
    public String avator_url;
    public DeviceBean homeDevice;

    public String account;

    public String token;

    public List<String> upids;
    public String vertifycode;

    public String sendcallback;
    public String psw;

    public String password;
    public String AVATOR;
    public String NICKNAME;
    public String MOBILE;
    public boolean AVATOR_FLAG;

    /** 获取昵称，如果未填写返回隐藏号码 */
    public String getNickName() {
        if(TextUtils.isEmpty(NICKNAME))
            return RxDataUtils.hideMobilePhone4(MOBILE);
        return NICKNAME;
    }

    @Override
    public String toString() {
        // Prints uid, token, upids, vertifycode and sendcallback, but not the password fields or
        // devices.
        return "UserInfo{" +
                "uid='" + uid + '\''+
                "token='" + token + '\'' +
                ", upids=" + upids +
                ", token='" + token + '\'' +
                ", vertifycode='" + vertifycode + '\'' +
                ", sendcallback='" + sendcallback + '\'' +
                '}';
    }
}
