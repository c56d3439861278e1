package com.ellafen.locomotive.utils;

import android.widget.TextView;

public class CalendarUtils {

    /** Shows the calendar's month in its header: "2019年", "9月". */
    public static void updateYearAndMonth(int year, int month, TextView tvYear, TextView tvMonth) {
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
    }
}
