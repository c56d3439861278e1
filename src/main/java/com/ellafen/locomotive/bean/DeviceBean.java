/*
 * Holds a tracking device's data as string fields in two naming styles, upper-case list fields and
 * lower-case status fields, on top of the BaseResponse envelope. Getters turn coded strings into
 * display text through TerminalUtils and catch any exception, returning an empty string instead.
 * The coordinate strings are turned into a LatLng. Equality compares only USERID.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import com.ellafen.locomotive.utils.TerminalUtils;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class DeviceBean extends BaseResponse implements Serializable {


    /**
     * STARTTIME : 2017-04-01 00:00:00
     * MID : 12345678
     * STATUS : 1
     * UPID : LVA000002
     * IMEI : LVA000002
     * NICKNAME : 测试号码2
     * ENDDATE : 2018-01-01 00:00:00
     */

    public String STARTTIME;
    public String MID;
    public String STATUS;
    public String UPID;
    public String DEVICE_NICKNAME;
    public String IMEI;
    public String NICKNAME;
    public String MOBILE;
    public String ENDDATE;
    public String ISDEFAULT;
    public String USERID;
    public boolean ISSELECT;

    public String lng;
    public String lat;
    public String mid;
    public String time;
    public String starttime;
    public String endtime;
    public String radius;
    public String address;
    public String elec_door;
    public String speed;
    public String sea_height;
    public String cell_battery;
    public String storage_battery;
    public String imei;
    public String lock_status;
    public String sensity;
    public String move;
    public String block_alarm;
    public String gps_status;
    public String alarm_type;
    public String alarm_delay;
    public String devicedetail_nickname;
    public String nickname;
    public String midPsw;
    public String is_default;
    public String version;
    public String fire_status;
    public String unlock_method;
    public String gps_signal;
    public String address_rec;
    public String low_battery;


    /**
     * Reads the upper-case ISDEFAULT flag, while isDefault reads the lower-case is_default; both
     * need exactly "1".
     */
    public boolean isDefaultList() {
        return TextUtils.equals("1", ISDEFAULT);
    }



    /**
     * Falls back to UPID when NICKNAME is null or empty.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(NICKNAME)) {
            return UPID;
        } else {
            return NICKNAME;
        }
    }


    /**
     * True only when version equals one specific model string exactly.
     */
    public boolean noShowStalling() {

        return TextUtils.equals("X7-Lite", version);
    }

    public boolean isDefault() {

        return TextUtils.equals("1", is_default);
    }

    /**
     * The text is parsed as an int before TerminalUtils maps it, so a null or non-numeric sensity
     * returns "".
     */
    public String getSensity() {
        try {
            int ret = Integer.parseInt(sensity);
            return TerminalUtils.getSensityValue(ret);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both unlock_method and lock_status must parse as ints; if either fails, the result is "".
     */
    public String getUnlockMethod() {
        try {
            int device = Integer.parseInt(unlock_method);
            int lock = Integer.parseInt(lock_status);
            return TerminalUtils.getUnlockMethod(device, lock);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public String getNoCall() {
        try {
            return TerminalUtils.getNoCall(block_alarm);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getFireLock() {
        try {
            return TerminalUtils.getFireLock(fire_status);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getAlarmType() {

        try {
            return TerminalUtils.getAlarmType(alarm_type);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 报警类型下标（从0开始）
     *
     * @return
     */
    public int getAlarmTypeIndex() {

        try {
            // Shifts a one-based code to zero-based, so "3" gives 2. A parse failure also returns
            // 0, the same result as "1".
            return Integer.parseInt(alarm_type) - 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Appends a "V" suffix, so "3.6" becomes "3.6V"; null or empty gives "".
     */
    public String getLow_battery() {
        try {
            if(TextUtils.isEmpty(low_battery)){
                return "";
            }
            return low_battery+"V";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getAlarmDelay() {
        try {
            return TerminalUtils.getAlarmDelay(alarm_delay);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prefers address_rec and uses address only when address_rec is null or empty.
     */
    public String getAddressRes() {
        if (TextUtils.isEmpty(address_rec)) {
            return address;
        } else {
            return address_rec;
        }
    }

    /**
     * A move value of "0" means the vehicle is stopped; null or any other value means it is not.
     */
    public boolean isStopCar() {
        return TextUtils.equals("0", move);
    }

    public DeviceBean() {
    }

    /**
     * Sets the upper-case IMEI field, not the lower-case imei.
     */
    public DeviceBean(String imei) {
        this.IMEI = imei;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects of other types are never equal. Two devices match when their USERID strings
        // match, and TextUtils.equals counts two nulls as equal.
        if (!(obj instanceof DeviceBean)) {
            return false;
        }
        DeviceBean device = (DeviceBean) obj;
        return TextUtils.equals(this.USERID, device.USERID);
    }


    /**
     * Returns null when either coordinate string is null, empty or not a number.
     */
    public LatLng getLatLng() {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            try {
                return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public String toString() {
        return "DeviceBean{" +
                "IMEI='" + IMEI + '\'' +
                ", NICKNAME='" + NICKNAME + '\'' +
                ", DEVICE_NICKNAME='" + DEVICE_NICKNAME + '\'' +

                '}';
    }

    /**
     * True only when both address and time are null or empty.
     */
    public boolean isAddressEmpty() {
        return TextUtils.isEmpty(address)&&TextUtils.isEmpty(time);
    }
}
