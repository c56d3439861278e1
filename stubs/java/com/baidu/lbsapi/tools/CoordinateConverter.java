// Stand-in for the Baidu street panorama SDK (com.baidu.lbsapi): not served here; the real one is native
// code for Android devices that draws panoramas fetched from Baidu servers. Converts a GCJ-02
// point (the AMap coordinates the app holds) to Baidu's BD-09 with the public GCJ-02 to BD-09 formula.
package com.baidu.lbsapi.tools;

public class CoordinateConverter {
    public enum COOR_TYPE {
        COOR_TYPE_GCJ02
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static Point converter(COOR_TYPE type, Point point) {
        double x = point.x;
        double y = point.y;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new Point(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }
}
