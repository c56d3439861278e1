/*
 * Builds a bottom dialog of scrolling wheels from a TimePickerBuilder and keeps the picked moment
 * in a single Calendar, current. Each wheel selection writes back into current, and a year or
 * month change refills the day wheel. returnData() clamps current to the builder's range and hands
 * it to the listener.
 */
package com.ellafen.locomotive.widget.time.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.dataview.WheelView;
import com.ellafen.locomotive.widget.time.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date/time picker shown at the bottom: one wheel per field switched on in the builder's type
 * (year, month, day, hour, minute, second) inside the custom layout's R.id.timepicker. returnData()
 * reports the picked moment, kept within the builder's range.
 */
public class TimePickerView {
    /**
     * Maps wheel index 0 to 5 to its Calendar field, so wheels, the builder's type array and
     * FIELDS share one index order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();
    private int startYear;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        // The year wheel starts at startYear, which base() also uses to turn a year index back
        // into a year.
        startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        View contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.timepicker);
        for (int f = 0; f < 6; f++) {
            if (!builder.type[f]) {
                continue;
            }
            final WheelView wheel = new WheelView(builder.context);
            wheel.setCycleDisable(f == 0);
            wheel.setDividerColor(builder.dividerColor);
            // Width 0 with weight 1 gives each shown wheel an equal share of the row.
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[f] = wheel;
            final int field = f;
            wheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    readWheel(field, index);
                    // Year and month decide how long the month is, so the day wheel is rebuilt
                    // with the new count of days.
                    if (field <= 1) {
                        fillDays();
                    }
                }
            });
        }
        // The order matters: year and month must already be in current before fillDays() reads its
        // actual maximum. Each fill also selects current's value.
        fill(0, startYear, endYear);
        fill(1, 1, 12);
        fillDays();
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns the value of item 0 on each wheel: startYear for years, 1 for months and days, and 0
     * for hours, minutes and seconds.
     */
    private int base(int field) {
        return field == 0 ? startYear : field == 1 || field == 2 ? 1 : 0;
    }

    /**
     * Example: with startYear 2000, year index 24 gives 2024. Month index 1 gives value 2, which
     * is stored as Calendar month 1 (February) because Calendar months count from 0.
     */
    private void readWheel(int field, int index) {
        int value = base(field) + index;
        if (field <= 1) {
            // keep the day within the new month
            int day = current.get(Calendar.DAY_OF_MONTH);
            // Moving to day 1 first stops the lenient Calendar from rolling over: Jan 31 set to
            // February would spill into March. The old day is then put back, capped at the new
            // month's last day, so Jan 31 becomes Feb 28 or 29.
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[field], field == 1 ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[field], value);
        }
    }

    private void fill(int field, int from, int to) {
        if (wheels[field] == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(field == 0 ? String.valueOf(v) : String.format("%02d", v));
        }
        // The selected index is current's value minus the first item. Months add 1 to undo
        // Calendar's 0-based count, so March (2) with from 1 gives index 2.
        int value = current.get(FIELDS[field]) + (field == 1 ? 1 : 0);
        wheels[field].setItems(items, value - from);
    }

    private void fillDays() {
        fill(2, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Clamping changes current itself, so a later call starts from the clamped moment.
     */
    public void returnData() {
        if (builder.startDate != null && current.before(builder.startDate)) {
            current.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && current.after(builder.endDate)) {
            current.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
