/*
 * Pins the date helpers in DateUtils and Datas against dates built relative to the current day, so
 * the expectations hold whenever the tests run. The day helper supplies those dates, and fixed
 * strings cover the parsing and formatting rules.
 */
package com.ellafen.locomotive.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** The date rules the screens rest on: expiry days, trace-point times, record dates, sign-in labels. */
public class DateUtilsTest {

    /**
     * Formats today shifted by offset days as yyyy-MM-dd; for example, offset -1 gives yesterday's
     * date, and Calendar rolls month and year ends over.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void expiryDaysCountWholeDaysFromToday() {
        // The time of day is ignored: a date five days ahead still counts 5 at 23:59:59, and one
        // second past midnight today is still 0.
        assertEquals(0, DateUtils.getCalendarDiff(day(0)));
        assertEquals(0, DateUtils.getCalendarDiff(day(0) + " 00:00:01"));
        assertEquals(5, DateUtils.getCalendarDiff(day(5) + " 23:59:59"));
        assertEquals(-1, DateUtils.getCalendarDiff(day(-1)));
        assertEquals(400, DateUtils.getCalendarDiff(day(400)));
    }

    @Test
    public void tracePointTimesRoundTripInSeconds() {
        // Trace-point times are whole seconds, which are the millisecond value divided by 1000,
        // and they format back to the same string.
        long seconds = DateUtils.convertTimeToLongPoint("2019-09-09 10:11:12");
        assertEquals(DateUtils.convertTimeToLong("2019-09-09 10:11:12") / 1000, seconds);
        assertEquals("2019-09-09 10:11:12", DateUtils.timeStamp2Date2(seconds * 1000));
        // A null time gives 0 rather than throwing.
        assertEquals(0, DateUtils.convertTimeToLongPoint(null));
        // Splitting on "-" leaves "08 10:00:00" as the third part, so getDay has to read the day
        // from in front of the time.
        String[] parts = "2019-09-08 10:00:00".split("-");
        assertEquals(2019, DateUtils.getYear(parts));
        assertEquals(9, DateUtils.getMonth(parts));
        assertEquals(8, DateUtils.getDay(parts));
    }

    @Test
    public void recordDatesAndSignInLabels() {
        assertEquals("2018-11-19", DateUtils.timeConvert3("2018-11-19 14:06:38"));
        assertEquals("2018-11-19 14:06", DateUtils.timeConvert2("2018-11-19 14:06:38"));
        assertEquals("2018.11.19", DateUtils.strFormatDate("2018-11-19 14:06:38"));
        assertEquals("11.9", DateUtils.timeConvert4("2018-11-09 14:06:38"));
        // labels and words pass through unchanged, so a label can be formatted again
        assertEquals("11.9", DateUtils.timeConvert4("11.9"));
        assertEquals("今天", DateUtils.timeConvert4("今天"));
        assertEquals(Datas.getDataString(0), Datas.isData(day(0) + " 08:00:00"));
        // The second argument moves the label forward that many days: three days ago plus 2 gives
        // yesterday, and today plus 1 gives tomorrow.
        assertEquals(Datas.getDataString(-1), Datas.timeConvert4(Datas.getDataString(-3), 2));
        assertEquals(Datas.getDataString(1), Datas.timeConvert4(Datas.getDataString(0), 1));
        assertEquals(day(-1), Datas.getYesterdayByCalendar());
    }
}
