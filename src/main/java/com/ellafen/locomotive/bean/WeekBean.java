/*
 * Weekly driving summary; here avg_speed is a double as well as max_speed.
 */
package com.ellafen.locomotive.bean;

public class WeekBean {

    public String total_miles;
    public String total_drivetime;
    public double max_speed;
    public double avg_speed;
    public String speed_rank;
    public String max_speed_time;

    public String miles;
}
