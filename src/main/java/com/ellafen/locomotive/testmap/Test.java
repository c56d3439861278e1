/*
 * Holds a GPS track for a map demo: a fixed JSON string of sampled points, and a bean that a JSON
 * library fills from it. Each point carries its coordinates, a time text, a move code, a speed and
 * an angle. The JSON library fills the beans through the public setters. A point's getLatLng
 * supplies map coordinates, and getSpeedColor maps its speed to a colour band. No state is shared
 * between instances; the only static member is the constant sample text.
 */
package com.ellafen.locomotive.testmap;

import android.graphics.Color;
import android.util.Log;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Root bean for the sample JSON: its single property matches the top-level "itemList" key, so
 * parsing testJson into this class fills the list.
 */
public class Test {
    /**
     * Stays null until setItemList is called, which the JSON library does while parsing.
     */
    private List<Item> itemList;

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    /**
     * One track sample. Its property names (lng, lat, time, move, speed, angle) match the keys of
     * each JSON object in testJson, so the setters below receive those values.
     */
    public static class Item {

        /**
         * lng : 121.753747
         * lat : 31.179262
         * time : 2019-04-13 08:53:09
         * move : 3
         * speed : 9.50
         * angle : 118.69
         */
        private LatLng mLatLng;

        /**
         * A no-argument constructor lets the JSON library create instances before calling the
         * setters.
         */
        public Item() {
        }

        /**
         * Stores a ready-made LatLng in mLatLng only; lat and lng keep their default 0.0, and
         * getLatLng reads those two fields rather than this one.
         */
        public Item(LatLng latLng) {
            this.mLatLng = latLng;
        }

        /**
         * Longitude and latitude in degrees, for example 121.753747 and 31.179262 for the first
         * sample.
         */
        private double lng;
        private double lat;
        private String time;
        private int move;
        /**
         * Declared as double, while the JSON gives speed as a quoted string such as "9.50", so
         * parsing relies on the library converting the text to a number.
         */
        private double speed;
        private String angle;

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        /**
         * Builds a new LatLng on each call, in latitude-then-longitude order as the LatLng
         * constructor expects, so the first sample gives (31.179262, 121.753747).
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getMove() {
            return move;
        }

        public void setMove(int move) {
            this.move = move;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }

        /**
         * Picks one of six colours by testing speed bands from the top down: 50 and above, then 40
         * to 50, 30 to 40, 20 to 30 and 10 to 20. Because the bands are checked in that order,
         * each upper-bound test only repeats what the earlier branch already ruled out. Example:
         * 35.50 fails the first two tests and falls into the 30 to 40 band. Anything under 10,
         * including negative values and NaN (every comparison with NaN is false), reaches the
         * final branch.
         */
        public int getSpeedColor() {
            try {
                double doubleSpeed = speed;
                Log.e("xlee", "doubleSpeed=" + doubleSpeed);
                if (doubleSpeed >= 50) {
                    // An alpha of 255 makes each band colour fully opaque.
                    return Color.argb(255, 132, 122, 255);
                } else if (doubleSpeed >= 40 && doubleSpeed < 50) {
                    return Color.argb(255, 252, 68, 173);
                } else if (doubleSpeed >= 30 && doubleSpeed < 40) {
                    return Color.argb(255, 93, 234, 156);
                } else if (doubleSpeed >= 20 && doubleSpeed < 30) {
                    return Color.argb(255, 255, 173, 93);
                } else if (doubleSpeed >= 10 && doubleSpeed < 20) {
                    return Color.argb(255, 255, 0, 0);
                } else {
//        透明  防止出现0-10之间
                    return Color.argb(0, 0, 0, 0);
                }
            } catch (Exception e) {
               // The catch branch returns a fixed blue, so callers always get a colour value.
               e.printStackTrace();
                return Color.BLUE;
            }
        }
    }
    /**
     * Sample track of fifteen points in time order, each with move set to 3. Speeds range from
     * 3.49 to 51.05, so every band of getSpeedColor occurs, including the transparent one under 10
     * (9.50, 3.49, 4.07). Speed and angle are quoted strings here, while lng, lat and move are
     * bare numbers.
     */
    public static final String testJson="{\n" +
            "\n" +
            "\"itemList\":[\n" +
            "            {\n" +
            "                \"lng\": 121.753747,\n" +
            "                \"lat\": 31.179262,\n" +
            "                \"time\": \"2019-04-13 08:53:09\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"9.50\",\n" +
            "                \"angle\": \"118.69\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.752187,\n" +
            "                \"lat\": 31.177633,\n" +
            "                \"time\": \"2019-04-13 08:54:09\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"35.50\",\n" +
            "                \"angle\": \"170.66\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.747987,\n" +
            "                \"lat\": 31.175673,\n" +
            "                \"time\": \"2019-04-13 08:55:08\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"44.35\",\n" +
            "                \"angle\": \"262.54\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.744487,\n" +
            "                \"lat\": 31.174943,\n" +
            "                \"time\": \"2019-04-13 08:56:08\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"33.84\",\n" +
            "                \"angle\": \"250.14\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.739361,\n" +
            "                \"lat\": 31.172298,\n" +
            "                \"time\": \"2019-04-13 09:16:43\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"3.49\",\n" +
            "                \"angle\": \"149.77\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.739231,\n" +
            "                \"lat\": 31.172918,\n" +
            "                \"time\": \"2019-04-13 09:17:09\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"17.06\",\n" +
            "                \"angle\": \"22.61\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.741041,\n" +
            "                \"lat\": 31.173728,\n" +
            "                \"time\": \"2019-04-13 09:17:43\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"34.63\",\n" +
            "                \"angle\": \"65.95\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.744191,\n" +
            "                \"lat\": 31.174798,\n" +
            "                \"time\": \"2019-04-13 09:18:09\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"51.05\",\n" +
            "                \"angle\": \"68.98\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.748177,\n" +
            "                \"lat\": 31.175673,\n" +
            "                \"time\": \"2019-04-13 09:19:43\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"37.80\",\n" +
            "                \"angle\": \"83.62\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.748827,\n" +
            "                \"lat\": 31.175733,\n" +
            "                \"time\": \"2019-04-13 09:20:07\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"4.07\",\n" +
            "                \"angle\": \"89.47\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.752097,\n" +
            "                \"lat\": 31.176043,\n" +
            "                \"time\": \"2019-04-13 09:20:42\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"27.90\",\n" +
            "                \"angle\": \"78.48\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.752007,\n" +
            "                \"lat\": 31.177543,\n" +
            "                \"time\": \"2019-04-13 09:21:07\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"36.07\",\n" +
            "                \"angle\": \"351.26\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.753887,\n" +
            "                \"lat\": 31.178642,\n" +
            "                \"time\": \"2019-04-13 09:21:42\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"16.49\",\n" +
            "                \"angle\": \"76.98\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.753707,\n" +
            "                \"lat\": 31.179092,\n" +
            "                \"time\": \"2019-04-13 09:22:07\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"19.04\",\n" +
            "                \"angle\": \"263.20\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"lng\": 121.752617,\n" +
            "                \"lat\": 31.179612,\n" +
            "                \"time\": \"2019-04-13 09:22:42\",\n" +
            "                \"move\": 3,\n" +
            "                \"speed\": \"12.71\",\n" +
            "                \"angle\": \"357.56\"\n" +
            "            }\n" +
            "        ]\n" +
            "}";
}
