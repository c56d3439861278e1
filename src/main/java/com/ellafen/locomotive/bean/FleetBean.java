/*
 * Carries fleet, member and container fields in one type, with members, JOINLIST, ijoin and other
 * nesting further beans. Flag checks compare a string field with "1". Ownership checks compare the
 * current user's uid from UserUtils with CREATOR_ID or USERID.
 */
package com.ellafen.locomotive.bean;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.Serializable;
import java.util.List;

public class FleetBean implements Serializable {
    public int roomid;

    /**
     * MOTORCADE_ID : 31
     * MOTORCADE_NAME : 测试车队
     * MEMBERS : 1
     * TIMECREATE : 2018-01-25 14:14:12
     * MOTORCADE_INTRODUCE : 测试车队描述
     * <p>
     * ISNEW : 1
     */

    public String ISNEW;
    public String MOTORCADE_ID;
    public String MOTORCADE_NAME;
    public String CREATOR_ID;
    public String MEMBERS;
    public String MEMBER_COUNT;
    public String MOTORCADE_QR;
    public String TIMECREATE;
    public String MOTORCADE_INTRODUCE;
    public String AVATOR;
    public String PROVINCE;
    public List<FleetBean> other;

    /**
     * These booleans start false and are not derived from the string flags.
     */
    public boolean isCheck;

    public boolean isDetail;

    public boolean isShowLocation;

    // 车队信息显示角色
    public String TYPE;

    public String ISSHARE;


    public boolean isCanJoin;
    public String MYINFO;
    public String ACTION;
    public String FLAG;


    public String USERID;
    public String IMEI;
    public String NICKNAME;
    public Location location;

    public List<FleetBean> members;//车队成员
    public List<JoinBean> JOINLIST;
    public List<FleetBean> ijoin;//我加入的车队


    public int id;
    public String name;

    /**
     * True when TYPE is exactly "1", without consulting the current user.
     */
    public boolean isFleeterByType() {
        return TextUtils.equals("1", TYPE);
    }

    public FleetBean() {

    }

    /**
     * Sets only id and name. toString returns name, so a bean built by the default constructor
     * returns null from toString.
     */
    public FleetBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Compares the current user's uid with the fleet creator; memberIsFleeter does the same
     * against a member's USERID.
     */
    public boolean isFleeter() {
        return TextUtils.equals(UserUtils.getInstance().getUserInfo().uid, CREATOR_ID);
    }
    public boolean memberIsFleeter() {
        return TextUtils.equals(UserUtils.getInstance().getUserInfo().uid, USERID);
    }


    /**
     * Reports new activity only when ISNEW is exactly "1".
     */
    public boolean isHasNews() {

        return TextUtils.equals("1", ISNEW);
    }

    public boolean isOnline;//是否在线
    @Override
    public boolean equals(Object obj) {
        String markerUserid = (String) obj;
        Log.e("xlee","equals..markerUserid.."+markerUserid+"===this.USERID=="+this.USERID);
        return this.USERID.equals(markerUserid);
    }

    /**
     * InFleetForMe and isJoined both read MYINFO and always return the same result.
     */
    public boolean InFleetForMe() {
        return TextUtils.equals("1", MYINFO);
    }

    public boolean isJoined() {
        return TextUtils.equals("1", MYINFO);
    }

    /**
     * True when ISSHARE is "1"; null or any other value means the location is not shared.
     */
    public boolean isShareLocation() {

        return TextUtils.equals("1", ISSHARE);
    }

    @DrawableRes
    public int getMarkerRes(){
        int res = 0;
        switch (1){
            case 1:
                res = R.mipmap.icon_marker_1;
                break;
            case 2:
                res = R.mipmap.icon_marker_2;
                break;
            case 3:
                res = R.mipmap.icon_marker_3;
                break;
            case 4:
                res = R.mipmap.icon_marker_4;
                break;
            case 5:
                res = R.mipmap.icon_marker_5;
                break;
            case 6:
                res = R.mipmap.icon_marker_6;
                break;
            default:
                break;
        }
        return res;
    }

}
