/*
 * Today's driving summary of totals, ranks and top-speed point, mostly strings with max_speed as a
 * double.
 */
package com.ellafen.locomotive.bean;

public class TodayBean {

    public String total_miles;
    public String total_drivetime;
    public double max_speed;
    public String avg_speed;

    public String speed_rank;
    public String miles_rank;

    public String max_speed_point;
    public String max_speed_time;
}
