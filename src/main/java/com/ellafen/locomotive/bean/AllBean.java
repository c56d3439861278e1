/*
 * Holds both trip summary figures (miles, speeds, drive time) as text and one track point (time,
 * angle, speed, coordinates). The step methods parse a summary string and bucket it into 1 to 4,
 * returning 0 when parsing fails, including when the field is null. Point helpers build a LatLng,
 * pick a colour by speed and compare points by exact coordinates, which equals also does.
 */
package com.ellafen.locomotive.bean;

import android.graphics.Color;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.utils.DateUtils;
import com.amap.api.maps.model.LatLng;

public class AllBean {
	/**
	 * miles : 0.5 max_speed : 92.6 avg_speed : 26.2 drivetime
	 * : 02:52:18
	 */

	public String miles;
	public String max_speed;
	public String avg_speed;
	public String drivetime;

	public int run;
	public long getPointTime(){
		return DateUtils.convertTimeToLong(time);
	}

	/**
	 * A run value of 0 marks the point as stopped; any other value counts as moving.
	 */
	public boolean isStop(){
		return run == 0;
	}
	public boolean isMatchLatLng(double lat, double lng) {
		return this.lat==lat&&this.lng==lng;
	}

	/**
	 * Buckets miles with lower-exclusive thresholds: "45.3" is above 20 but not above 60, giving
	 * 2, and exactly "100" gives 3.
	 */
	public int getMileStep() {
		try {
			double mile = Double.parseDouble(miles);
			if (mile > 100) {
				return 4;
			} else if (mile > 60 && mile <= 100) {
				return 3;
			} else if (mile > 20 && mile <= 60) {
				return 2;
			} else {
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Same bucketing for max_speed with thresholds 80, 60 and 40, so "60" gives 2.
	 */
	public int getMaxSpeedStep() {
		try {
			double max = Double.parseDouble(max_speed);
			if (max > 80) {
				return 4;
			} else if (max > 60 && max <= 80) {
				return 3;
			} else if (max > 40 && max <= 60) {
				return 2;
			} else {
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Steps by hours, with thresholds 4, 2 and 1. The result is 0 when drivetime does not parse as
	 * hours:minutes:seconds or a plain number of hours.
	 */
	public int getDriveTimeStep() {
		try {
			String[] parts = drivetime.split(":");
			// Converts to hours: "02:52:18" gives 2 + 52/60 + 18/3600, about 2.87, which is step
			// 3.
			double max = Double.parseDouble(parts[0])
					+ (parts.length > 1 ? Double.parseDouble(parts[1]) / 60 : 0)
					+ (parts.length > 2 ? Double.parseDouble(parts[2]) / 3600 : 0);
			if (max > 4) {
				return 4;
			} else if (max > 2 && max <= 4) {
				return 3;
			} else if (max > 1 && max <= 2) {
				return 2;
			} else {
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * avg_speed uses thresholds 60, 40 and 20.
	 */
	public int getAveSpeedStep() {
		try {
			double max = Double.parseDouble(avg_speed);
			if (max > 60) {
				return 4;
			} else if (max > 40 && max <= 60) {
				return 3;
			} else if (max > 20 && max <= 40) {
				return 2;
			} else {
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public String time;
	public String angle;
	public String speed;
	public double lat;
	public double lng;

	public LatLng getLatLng() {
		try {
			return new LatLng(lat, lng);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Speeds of 100 or more and speeds from 80 to under 100 get two distinct colours; anything
	 * lower gets a third.
	 */
	public int getSpeedColor() {
		try {
			double speedD = Double.parseDouble(speed);
			if (speedD >= 100) {
				return Color.argb(255, 234, 63, 247);
			} else if (speedD >= 80 && speedD < 100) {
				return Color.argb(255, 231, 51, 37);
			} else {
				return Color.argb(255, 3, 148, 31);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return R.color.circle_6;
		}
	}

	@Override
	public boolean equals(Object obj) {
		AllBean allObj = (AllBean) obj;
		return this.lat == allObj.lat && this.lng == allObj.lng;
	}

}
