/*
 * Static helpers for AMap work. They convert between the services LatLonPoint and the maps LatLng
 * types, and turn raw GPS coordinates into AMap coordinates through one lazily created shared
 * CoordinateConverter. They also format durations and distances as short Chinese display strings.
 */
package com.ellafen.locomotive.amap;

import com.ellafen.locomotive.App;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AMapServicesUtil {

    public static int BUFFER_SIZE = 2048;

    /**
     * 米
     */
    public final static String Meter = "米";
    /**
     * 公里
     */
    public final static String Kilometer = "公里";


    /**************************转换的坐标点的方法*********************************/

    public static LatLonPoint convertToLatLonPoint(LatLng latlon)
    {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latlon)
    {
        return new LatLng(latlon.getLatitude(), latlon.getLongitude());
    }

    /**
     * 把集合体的LatLonPoint转化为集合体的LatLng
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes)
    {
        // Builds a new list that keeps the input order; a null shapes list throws
        // NullPointerException in the loop.
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes)
        {
            LatLng latLngTemp = convertToLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }

    /**
     * Created on the first GPS conversion and reused afterwards; each call resets the source type
     * and point before converting, so no earlier input carries over.
     */
    private static CoordinateConverter coordinateConverter;

    /**
     * 得到一个带GPS坐标的，转为通用的高德坐标
     */
    public static LatLng convertGps2J02(double latitude, double longitude)
    {
        LatLng goal = new LatLng(latitude, longitude);

        if (coordinateConverter == null)
        {
            coordinateConverter = new CoordinateConverter(App.getAppContext());
        }

        // CoordType.GPS 待转换坐标类型
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);

        // sourceLatLng待转换坐标点
        coordinateConverter.coord(goal);
        // 执行转换操作
        LatLng desLatLng = coordinateConverter.convert();

        return desLatLng;
    }


    public static boolean isEmptyPoint(LatLonPoint point)
    {
        // A point counts as empty when it is null or when either coordinate is exactly zero, so a
        // real point on the equator or the prime meridian is also treated as empty.
        if (point == null || point.getLatitude() == 0 || point.getLongitude() == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * 时间转换
     */
    public static String getFriendlyTime(int second)
    {
        String furindlyTime = "0分钟";
        // Exactly 3600 is not above the threshold and falls to the minutes branch as "60分钟"; 3725
        // gives 1 hour and (125 / 60) = 2 minutes, "1小时2分钟"; 59 gives "59秒".
        if (second > 3600)
        {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            furindlyTime = hour + "小时" + miniate + "分钟";
            return furindlyTime;
        }
        if (second < 60)
        {
            furindlyTime = second + "秒";
            return furindlyTime;
        }else{
            int miniate = second / 60;
            furindlyTime = miniate + "分钟";
            return furindlyTime;
        }
    }

    /**
     * 距离转换
     */
    public static String getFriendlyLength(int meter)
    {
        // Above 10 km the kilometres are truncated: 12345 gives "12公里"; exactly 10000 falls to the
        // next branch and shows "10.0公里".
        if (meter > 10000)
        {
            int dis = meter / 1000;
            return dis + Kilometer;
        }
        if (meter > 1000)
        {
            float dis = (float) meter / 1000;
            // One decimal place with at least one integer digit: 2340 gives 2.34, shown as
            // "2.3公里".
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + Kilometer;
        }
        if (meter > 100)
        {
            // Integer division rounds down to a multiple of 50: 537 gives 500米, and 100 itself
            // falls through to the next rule.
            int dis = meter / 50 * 50;
            return dis + Meter;
        }
        // Rounds down to a multiple of 10, and anything under 10, zero included, is shown as 10米:
        // 47 gives 40米, 5 gives 10米.
        int dis = meter / 10 * 10;
        if (dis == 0)
        {
            dis = 10;
        }

        return dis + Meter;
    }


}
