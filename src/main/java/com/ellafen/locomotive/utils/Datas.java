package com.ellafen.locomotive.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Day labels of the sign-in strip ("M.d", as DateUtils.timeConvert4) and request time stamps. */
public class Datas {
    private static final String LABEL = "M.d";

    /** Now, in milliseconds. */
    public static long getTimes() {
        return System.currentTimeMillis();
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** Yesterday, "yyyy-MM-dd". */
    public static String getYesterdayByCalendar() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** The label of today plus offset days: getDataString(-1) is yesterday. */
    public static String getDataString(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return label(c);
    }

    /** A record date (server form or a label) as a day label. */
    public static String isData(String date) {
        return DateUtils.timeConvert4(date);
    }

    /** The label days after the given label (taken in the current year, or last year if ahead). */
    public static String timeConvert4(String label, int days) {
        Calendar c = fromLabel(label);
        if (c == null) return label;
        c.add(Calendar.DAY_OF_MONTH, days);
        return label(c);
    }

    private static String label(Calendar c) {
        return new SimpleDateFormat(LABEL, Locale.CHINA).format(c.getTime());
    }

    private static Calendar fromLabel(String label) {
        String[] md = label == null ? new String[0] : label.trim().split("\\.");
        if (md.length != 2) return null;
        try {
            Calendar now = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(now.get(Calendar.YEAR), Integer.parseInt(md[0]) - 1, Integer.parseInt(md[1]));
            if (c.getTimeInMillis() - now.getTimeInMillis() > 31L * 86400000L) c.add(Calendar.YEAR, -1);
            return c;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
