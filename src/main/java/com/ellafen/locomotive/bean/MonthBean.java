/*
 * Monthly riding statistics: top speed and its time, ranks, total miles, drive time and average
 * speed.
 */
package com.ellafen.locomotive.bean;

public class MonthBean {

    public double max_speed;
    public String max_speed_time;
    public Object speed_rank;
    public String miles_rank;
    public String total_miles;
    public String total_drivetime;
    public String avg_speed;
}
