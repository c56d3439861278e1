/*
 * Holds a driving summary as text plus numeric status and integral fields. getMiles turns miles
 * into a float, using 0 for null, empty or "0", so "12.04" becomes 12.04.
 */
package com.ellafen.locomotive.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class DriveDataBean implements Serializable{


    /**
     * miles : 12.04
     * max_speed : 24.6
     * avg_speed : 11.7
     * drivetime : 01:01:14
     * status :1
     * integral :1
     */

    public String miles;
    public String max_speed;
    public String avg_speed;
    public String drivetime;
    public int status;
    public int integral;

    public float  getMiles(){
        if(TextUtils.isEmpty(miles)){
            return 0;
        }else {
            if(miles.equals("0")){
                return 0;
            }
            return  Float.parseFloat(miles);
        }
    }
}
