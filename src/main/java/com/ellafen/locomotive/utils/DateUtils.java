package com.ellafen.locomotive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss", trace points and record dates) and the
 * forms the screens show. A value that does not parse is returned as given.
 */
public class DateUtils {
    static final String FULL = "yyyy-MM-dd HH:mm:ss";
    static final String DAY = "yyyy-MM-dd";

    static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null if none fits. */
    static Date parse(String time) {
        if (time == null) return null;
        for (String pattern : new String[]{FULL, "yyyy-MM-dd HH:mm", DAY}) {
            try {
                return format(pattern).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : format(pattern).format(date);
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurDate() {
        return format(DAY).format(new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurYearMonthDay() {
        return format(DAY).format(new Date());
    }

    /** Today's date part "yyyy-MM-dd"; callers add " HH:mm". */
    public static String getCurYearMonthDayHhMmDd() {
        return format(DAY).format(new Date());
    }

    /** From "yyyy-MM-dd[ HH:mm:ss]".split("-"). */
    public static int getYear(String[] parts) {
        return Integer.parseInt(parts[0].trim());
    }

    public static int getMonth(String[] parts) {
        return Integer.parseInt(parts[1].trim());
    }

    public static int getDay(String[] parts) {
        return Integer.parseInt(parts[2].trim().split(" ")[0]);
    }

    /** Whole days from today to the date ("yyyy-MM-dd..."): 0 today, negative when past. */
    public static long getCalendarDiff(String date) {
        Date end = parse(date == null || date.length() < 10 ? date : date.substring(0, 10));
        if (end == null) return 0;
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(end);
        long a = Date.UTC(today.get(Calendar.YEAR) - 1900, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long b = Date.UTC(day.get(Calendar.YEAR) - 1900, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (b - a) / 86400000L;
    }

    /** "2019-09-09 10:11:12" gives "2019-09-09 10:11". */
    public static String timeConvert2(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** "2019-09-09 10:11:12" gives "2019-09-09". */
    public static String timeConvert3(String time) {
        return reformat(time, DAY);
    }

    /** "2019-09-09 10:11:12" gives "9.9" (the sign-in strip's month.day). */
    public static String timeConvert4(String time) {
        return reformat(time, "M.d");
    }

    /** "2019-09-09[ ...]" gives "2019.09.09". */
    public static String strFormatDate(String time) {
        return reformat(time == null || time.length() < 10 ? time : time.substring(0, 10), "yyyy.MM.dd");
    }

    /** Milliseconds to the trace's time form "yyyy-MM-dd HH:mm:ss". */
    public static String timeStamp2Date2(long millis) {
        return format(FULL).format(new Date(millis));
    }

    /** A trace time "yyyy-MM-dd HH:mm:ss" in milliseconds (0 if it does not parse). */
    public static long convertTimeToLong(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** A trace point's time "yyyy-MM-dd HH:mm:ss" in seconds, the unit of MarkerBean.pointTime. */
    public static long convertTimeToLongPoint(String time) {
        return convertTimeToLong(time) / 1000;
    }
}
