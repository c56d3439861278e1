/*
 * Trace response with every point in all plus separate max_speed and other points, all as AllBean.
 * toString delegates to the list's and AllBean's own toString.
 */
package com.ellafen.locomotive.bean;

import java.io.Serializable;
import java.util.List;

public class TraceBean extends BaseResponse implements Serializable{

    /** all */
    public List<AllBean> all;

    /** max_speed */
    public AllBean max_speed;

    /** other */
    public AllBean other;

    @Override
    public String toString() {
        return "TraceBean{" +
                "all=" + all +
                ", max_speed=" + max_speed +
                ", other=" + other +
                '}';
    }
}
