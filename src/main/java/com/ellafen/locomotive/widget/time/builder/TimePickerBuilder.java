/*
 * Holds the settings that a TimePickerView reads in its constructor. Each setter stores one option
 * and returns the builder so calls can chain, and build() passes the builder itself to the new
 * view. Options left unset keep the defaults below: no date, which the view treats as now; year,
 * month and day wheels only; and outside taps cancelling the dialog.
 */
package com.ellafen.locomotive.widget.time.builder;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.ellafen.locomotive.widget.time.listener.CustomListener;
import com.ellafen.locomotive.widget.time.listener.OnTimeSelectListener;
import com.ellafen.locomotive.widget.time.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the options of a TimePickerView; build() makes the picker.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomListener customListener;
    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isCenterLabel = true;
    public int dividerColor;
    public boolean outSideCancelable = true;

    /**
     * The listener receives the moment that returnData() reports. If it is null, returnData() only
     * clamps.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either bound may be null. The view then uses 1900 or 2100 for that end of the year wheel and
     * skips clamping on that side.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * The view inflates this layout and puts the wheels into its LinearLayout with id
     * R.id.timepicker. customListener gets the inflated view after the wheels are filled.
     */
    public TimePickerBuilder setLayoutRes(@LayoutRes int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    /**
     * The view reads indexes 0 to 5 of this array, so it needs six entries in the order noted on
     * type.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
