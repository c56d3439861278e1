/*
 * Overall driving totals, ranks and top-speed time; only max_speed is numeric, the rest are
 * strings.
 */
package com.ellafen.locomotive.bean;

public class TotalBean {

    public String total_miles;
    public String total_drivetime;
    public double max_speed;
    public String avg_speed;
    public String speed_rank;
    public String miles_rank;
    public String max_speed_time;


}
