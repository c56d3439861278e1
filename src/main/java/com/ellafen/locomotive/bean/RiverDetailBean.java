/*
 * Describes one river with its photo, explanation and monitoring sites, and each site with its
 * location, own readings and display helpers. The site helpers read the category from the site's
 * readings, treating missing readings as category 0, which falls into the default branch and
 * renders like category 1. They map that value to a colour list, a label, a marker label, a list
 * icon or a map marker, and getLatlng parses the stored coordinate strings into a map LatLng.
 */
package com.ellafen.locomotive.bean;

import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class RiverDetailBean {

    /** id */
    public int id;
    public String rivername;
    public String riverno;
    public void setRiverno(String riverno) {
        this.riverno = riverno;
    }

    public String data;
    public String explanation;
    public String riverphotourl;


    /**
     * Monitoring sites along this river, each carrying its own readings.
     */
    public List<RiverSitesBean> sites;


    public static class RiverSitesBean implements Serializable {
        public int count;
        public int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setCount(int count) {
            this.count = count;
        }


        public String address;
        /**
         * Latest readings for this site; every display helper below treats null as category 0.
         */
        public RiverBean.QualityInfo data;

        /**站点编号*/
        public String siteno;

        /**河流编码*/
        public String riverno;

        /**站点名称*/
        public String sitename;

        /**时间*/
        public String time;

        public String onlinetime;

        public String order;

        public String process;

        public String online;

        /*地址*/
        public String location;

        /**纬度*/
        public String gpsLat;

        /**经度*/
        public String gpsLng;

        public String state;

        public String rivername;

        public String model;

        /**关联河流*/
        public RiverBean river;

        public int id;


        /**
         * Both strings are parsed as doubles; a null or unparsable value throws inside the try,
         * the trace is printed and null is returned, so callers must check the result before using
         * it.
         */
        public LatLng getLatlng() {
            try {
                return new LatLng(Double.parseDouble(gpsLat), Double.parseDouble(gpsLng));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Colours come from resources reached through App.getAppContext(); categories 1, 0 and
         * anything outside 2 to 6 all map to circle_1.
         */
        public ColorStateList getLevelColor() {
            switch (data==null?0:data.category){
                case 1:
                default:
                    return App.getAppContext().getResources().getColorStateList(R.color.circle_1);
                case 2:
                    return App.getAppContext().getResources().getColorStateList(R.color.circle_2);
                case 3:
                    return App.getAppContext().getResources().getColorStateList(R.color.circle_3);
                case 4:
                    return App.getAppContext().getResources().getColorStateList(R.color.circle_4);
                case 5:
                    return App.getAppContext().getResources().getColorStateList(R.color.circle_5);
                case 6:
                    return App.getAppContext().getResources().getColorStateList(R.color.circle_6);
            }
        }


        /**
         * Unlike RiverBean.getLevelText, a missing or unknown category returns "I类" rather than an
         * empty string.
         */
        public String getLevelText() {
            switch (data==null?0:data.category) {
                case 1:
                default:
                    return "I类";

                case 2:
                    return "II类";

                case 3:
                    return "III类";

                case 4:
                    return "IV类";

                case 5:
                    return "V类";

                case 6:
                    return "劣V类";
            }
        }

        /**
         * Same mapping as getLevelText except category 6, which yields "RV类" for marker labels.
         */
        public String getMarkerLevelText() {
            switch (data==null?0:data.category) {
                case 1:
                default:
                    return "I类";

                case 2:
                    return "II类";

                case 3:
                    return "III类";

                case 4:
                    return "IV类";

                case 5:
                    return "V类";

                case 6:
                    return "RV类";
            }
        }

        @DrawableRes
        public int getLevelRes() {
            switch (data==null?0:data.category) {
                case 1:
                default:
                    return R.mipmap.icon_quality_1;

                case 2:
                    return R.mipmap.icon_quality_2;

                case 3:
                    return R.mipmap.icon_quality_3;

                case 4:
                    return R.mipmap.icon_quality_4;

                case 5:
                    return R.mipmap.icon_quality_5;

                case 6:
                    return R.mipmap.icon_quality_6;
            }
        }

        @DrawableRes
        public int getMarkerRes() {
            switch (data==null?0:data.category) {
                case 1:
                default:
                    return R.mipmap.icon_marker_1;

                case 2:
                    return R.mipmap.icon_marker_2;

                case 3:
                    return R.mipmap.icon_marker_3;

                case 4:
                    return R.mipmap.icon_marker_4;

                case 5:
                    return R.mipmap.icon_marker_5;

                case 6:
                    return R.mipmap.icon_marker_6;
            }
        }

        public String getNh3() {
            // The conditional mixes a double with a String, so 0d is boxed; with no readings this
            // gives "0.0 mg/L", a null nh3n gives "null mg/L", and nh3n "0.35" gives "0.35 mg/L".
            return (data==null?0d : data.nh3n)+ " mg/L";
        }
        /**
         * getP and getDO follow the same pattern for tp and dissOxy.
         */
        public String getP() {
            return (data==null?0d : data.tp)+ " mg/L";
        }
        public String getDO() {
            return (data==null?0d : data.dissOxy)+ " mg/L";
        }

        /**
         * Returns 1 when there are no readings, matching the fallback branch of the switch-based
         * helpers.
         */
        public int getCategory() {
            if (data == null) {
                return 1;
            }
            return data.category;
        }

    }

}
