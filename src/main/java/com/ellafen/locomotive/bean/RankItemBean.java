/*
 * A rank entry holding rank, percent and value as text.
 */
package com.ellafen.locomotive.bean;

public class RankItemBean {

    public String rank;
    public String percent;
    public String value;

    /**
     * Parses percent as an int: "45" gives 45, while "45.5", null or an empty string fail parsing
     * and give 0.
     */
    public int progress() {
        try {
            return Integer.parseInt(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "RankItemBean{" +
                "rank=" + rank +
                ", percent=" + percent +
                ", value=" + value +
                '}';
    }
}
