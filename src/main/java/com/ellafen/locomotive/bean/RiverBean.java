/*
 * Holds one river's identity, category flag and latest water-quality readings, and defines how
 * rivers sort and compare. Pinned rivers sort first, newest click first among them, then the rest
 * by ascending id; equality and hashing between rivers both use riverno alone. Helpers map a
 * category of 1 to 6 to a class label or a quality icon.
 */
package com.ellafen.locomotive.bean;

import android.support.annotation.DrawableRes;

import com.ellafen.locomotive.R;

import java.io.Serializable;

public class RiverBean extends BaseModel implements Comparable<RiverBean> {
    /** id */
    public int id;

    /** 类别 */
    public int category;

    /** 河流名 */
    public String rivername;

    /** 编号 */
    public String riverno;


    /** 点击时间, 默认为当前时间 */
    public long clickTime = System.currentTimeMillis();

    /** 水质详情 */
    public QualityInfo data;

    /**
     * Pinned rivers sort ahead of every unpinned one.
     */
    public boolean isTop;

    public void setRiverno(String riverno) {
        this.riverno = riverno;
    }

    public void setRivername(String rivername) {
        this.rivername = rivername;
    }

    /**
     * Reads this bean's own category, not data.category; 0 or any value outside 1 to 6 gives an
     * empty string.
     */
    public String getLevelText() {
        switch (category) {
            case 1:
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
            default:
                return "";
        }
    }

    public static class QualityInfo implements Serializable {

        /** PH 值 */
        public String ph;

        /** PH值标记 */
        public String phMark;

        /** 水 温 */
        public String temperature;


        /** 水 温 标记 */
        public String temperatureMark;

        public long updatetime;

        public long updateTime;

        /** 更新时间, 未设置时返回当前时间 */
        public long getUpdateTime() {
            // Zero means unset, so the current time is returned instead; the separate lowercase
            // updatetime field is not read here.
            if (updateTime == 0) {
                return System.currentTimeMillis();
            }
            return updateTime;
        }

        /** 状态 */
        public int state;

        /**
         * 电导率
         */
        public String ec;
        public String ecMark;

        /** 开始时间 */
        public String starttime;

        /** 站点编号 */
        public String siteno;

        /** 透明度 */
        public String transparency;

        /** 透明度标记 */
        public String transparencyMark;

        /** 等级 */
        public int category;

        /** 指数 */
        public int index;

        /** 流量 */
        public String flux;

        /** 流量标记 */
        public String fluxMark;

        /**溶解氧*/
        public String dissOxy;

        /**溶解氧标记*/
        public String dissOxyMark;

        /**氨氮*/
        public String nh3n;

        /**氨氮标记*/
        public String nh3nMark;

        /**总磷*/
        public String tp;

        /**总磷标记*/
        public String tpMark;

        /**ORP*/
        public String orp;

        /**ORP标记*/
        public String orpMark;

        /**高锰酸盐*/
        public String cod;

        /**高锰酸盐标记*/
        public String codMark;

        /**显示时间 */
        public String showTime;

        /**结束时间*/
        public String endtime;

        /**检测时间*/
        public long testtime;

        /**浊度*/
        public String turbidity;

        /**浊度标记*/
        public String turbidityMark;
    }

    @DrawableRes
    public int getLevelRes() {
        // Reads the same category field as getLevelText, but 1 and every value outside 2 to 6
        // share the first icon, so there is no blank case.
        switch (category) {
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

    @Override
    public int compareTo(RiverBean o) {
        // Both pinned: the later click comes first. E.g. this at 200 and o at 100 gives
        // Long(100).compareTo(200) = -1, so this sorts ahead.
        if (this.isTop && o.isTop) {
            return Long.valueOf(o.clickTime).compareTo(this.clickTime);
        }
        // Only one pinned: it goes first; neither pinned: ascending id.
        if (this.isTop) {
            return -1;
        } else if (o.isTop) {
            return 1;
        } else {
            return Integer.valueOf(this.id).compareTo(o.id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RiverBean) {
            // Two rivers match on riverno alone, whatever their other fields; hashCode hashes the
            // same field, and a null riverno hashes to 0.
            return riverno.equals(((RiverBean) obj).riverno);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return riverno != null ? riverno.hashCode() : 0;
    }

    /**
     * Uses the readings' category, not the category field above, and returns 1 when no readings
     * are attached.
     */
    public int getCategory() {
        if (data == null) {
            return 1;
        }
        return data.category;
    }
}
