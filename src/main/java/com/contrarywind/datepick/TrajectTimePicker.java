/*
 * Builds a dialog for choosing an hour and minute inside a configured range. The setters only
 * store values; show() builds the whole view from them each time, then places the window full
 * width at the top, rootTopMargin pixels down. The hour wheel offers every hour of the range.
 * fillMinutes rebuilds the minute wheel whenever the hour changes, because the first and last
 * hours allow only part of the hour. Submit dismisses the dialog and hands the listener the two
 * zero-padded strings shown on the wheels.
 */
package com.contrarywind.datepick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.other.wheelview.ExtraWheelView;
import com.contrarywind.other.wheelview.adapter.ExtraAbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour and minute picker shown as a dialog: a top bar (cancel icon, submit) over an hour wheel
 * and a minute wheel, limited to [rangeStart, rangeEnd]. Submit reports "HH" and "mm".
 */
public class TrajectTimePicker extends Dialog {
    private final int mode;
    /**
     * Inclusive time range offered; the defaults span the whole day, 00:00 to 23:59.
     */
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    /**
     * Starting choice; makeView clamps it into the range, so 0:00 with a range starting at 08:30
     * opens on 08:30.
     */
    private int selectedHour, selectedMinute;
    private int topBackgroundColor = Color.WHITE, backgroundColor = Color.WHITE;
    private int cancelTextColor = Color.BLACK, submitTextColor = Color.BLACK, dividerColor = Color.LTGRAY;
    private int textColorFocus = Color.BLACK, textColorNormal = Color.GRAY;
    /**
     * textPadding sets the top bar padding, the margin either side of each wheel and the row
     * padding; rootTopMargin is the window's y offset from the top.
     */
    private int textPadding, rootTopMargin;
    private boolean useWeight = true, cycleDisable = true, topLineVisible = true;
    private String hourLabel = "时", minuteLabel = "分";
    private Drawable cancelIcon;
    private OnTimePickListener onTimePickListener;
    /**
     * Row texts of the two wheels. Each adapter holds these same list objects, and submit and
     * fillMinutes read values back from them by wheel index.
     */
    private final List<String> hours = new ArrayList<>(), minutes = new ArrayList<>();
    /**
     * Created anew by every makeView call.
     */
    private ExtraWheelView hourWheel, minuteWheel;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    /** mode 3: 24-hour clock (the only one used). */
    public TrajectTimePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        // Must come before any content is set, which here first happens in show().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setUseWeight(boolean useWeight) { this.useWeight = useWeight; }

    public void setRootTopMargin(int margin) { this.rootTopMargin = margin; }

    public void setCycleDisable(boolean cycleDisable) { this.cycleDisable = cycleDisable; }

    public void setCalcleBtnLeftIcon(Drawable icon) { this.cancelIcon = icon; }

    public void setTopBackgroundColor(int color) { this.topBackgroundColor = color; }

    public void setBackgroundColor(int color) { this.backgroundColor = color; }

    public void setCancelTextColor(int color) { this.cancelTextColor = color; }

    public void setSubmitTextColor(int color) { this.submitTextColor = color; }

    public void setDividerColor(int color) { this.dividerColor = color; }

    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
        this.textColorNormal = normalColor;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setTopLineVisible(boolean visible) { this.topLineVisible = visible; }

    /**
     * Both ends are inclusive; makeView and fillMinutes read them.
     */
    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /**
     * Clamped into the range when the view is built, not here.
     */
    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setTextPadding(int padding) { this.textPadding = padding; }

    public void setOnTimePickListener(OnTimePickListener listener) { this.onTimePickListener = listener; }

    @Override
    public void show() {
        // Building on every show means setter changes made between shows appear in the next one.
        setContentView(makeView());
        Window window = getWindow();
        if (window != null) {
            // Transparent, so only the root view's own background colour shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchored to the top edge; lp.y then moves the window rootTopMargin pixels down.
            lp.gravity = Gravity.TOP;
            lp.y = rootTopMargin;
            window.setAttributes(lp);
        }
        super.show();
    }

    private View makeView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(getContext());
        top.setBackgroundColor(topBackgroundColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        // Vertical padding is half the horizontal: textPadding 30 gives 30 left and right and 15
        // top and bottom.
        top.setPadding(textPadding, textPadding / 2, textPadding, textPadding / 2);
        View cancel;
        // A cancel icon, when set, replaces the text button.
        if (cancelIcon != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(cancelIcon);
            cancel = icon;
        } else {
            TextView text = new TextView(getContext());
            text.setText("取消");
            text.setTextColor(cancelTextColor);
            cancel = text;
        }
        cancel.setOnClickListener(v -> dismiss());
        top.addView(cancel);
        // A zero-width spacer of weight 1 takes all the spare width, pushing submit to the right
        // edge.
        top.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1));
        TextView submit = new TextView(getContext());
        submit.setText("确定");
        submit.setTextColor(submitTextColor);
        submit.setOnClickListener(v -> {
            // The listener gets the strings on the wheels, such as "08" and "30", read by each
            // wheel's current index.
            dismiss();
            if (onTimePickListener != null)
                onTimePickListener.onTimePicked(hours.get(hourWheel.getCurrentItem()), minutes.get(minuteWheel.getCurrentItem()));
        });
        top.addView(submit);
        root.addView(top);
        // One-pixel, full-width divider under the top bar.
        if (topLineVisible) {
            View line = new View(getContext());
            line.setBackgroundColor(dividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        hourWheel = new ExtraWheelView(getContext());
        minuteWheel = new ExtraWheelView(getContext());
        hours.clear();
        // One row per hour of the inclusive range: 8 to 20 gives 13 rows, "08" through "20".
        for (int h = startHour; h <= endHour; h++) hours.add(two(h));
        addWheel(wheels, hourWheel, hourLabel);
        addWheel(wheels, minuteWheel, minuteLabel);
        // Clamps the chosen hour into the range and turns it into a row index: with range 8 to 20,
        // hour 22 gives 12 and hour 5 gives 0.
        int hourIndex = Math.max(startHour, Math.min(endHour, selectedHour)) - startHour;
        // The adapter must be set before setCurrentItem, which does nothing without one, and
        // before fillMinutes, which reads the hour wheel's current row.
        hourWheel.setViewAdapter(new Adapter(hours, hourIndex));
        hourWheel.setCurrentItem(hourIndex);
        fillMinutes(selectedMinute);
        // Added after the initial setCurrentItem, so setup does not fire it. On each hour change
        // the minute list is rebuilt, keeping the shown minute where the new hour allows it.
        hourWheel.addChangingListener((wheel, oldValue, newValue) ->
                fillMinutes(Integer.parseInt(minutes.get(minuteWheel.getCurrentItem()))));
        root.addView(wheels);
        return root;
    }

    /** The minutes allowed in the chosen hour, keeping the given minute when it still fits. */
    private void fillMinutes(int keep) {
        // Only the first and last hours of the range are cut. With 08:30 to 20:15, hour 8 offers
        // 30 to 59, hour 20 offers 00 to 15, and every other hour offers 00 to 59.
        int hour = Integer.parseInt(hours.get(hourWheel.getCurrentItem()));
        int from = hour == startHour ? startMinute : 0, to = hour == endHour ? endMinute : 59;
        minutes.clear();
        for (int m = from; m <= to; m++) minutes.add(two(m));
        // keep is clamped into [from, to] first, so moving from 08:45 to hour 20 lands on 15.
        // max(0, …) falls back to the first row if the text is not found.
        int index = Math.max(0, minutes.indexOf(two(Math.max(from, Math.min(to, keep)))));
        minuteWheel.setViewAdapter(new Adapter(minutes, index));
        minuteWheel.setCurrentItem(index);
    }

    private void addWheel(LinearLayout parent, ExtraWheelView wheel, String label) {
        // With weight, each wheel takes an equal share of the width; otherwise it wraps its
        // content.
        LinearLayout.LayoutParams lp = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = textPadding;
        parent.addView(wheel, lp);
        // The label follows its wheel in the focus colour; an empty or null label adds nothing.
        if (!TextUtils.isEmpty(label)) {
            TextView text = new TextView(getContext());
            text.setText(label);
            text.setTextColor(textColorFocus);
            parent.addView(text);
        }
    }

    private static String two(int n) {
        // Zero-pads to two digits: 7 gives "07", 12 gives "12".
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /** Text rows; the middle one in the focus colour. */
    private class Adapter extends ExtraAbstractWheelTextAdapter1 {
        /**
         * The picker's own list, not a copy.
         */
        private final List<String> items;

        Adapter(List<String> items, int current) {
            // No layout resources, so rows are plain TextViews holding their own text. Both sizes
            // are 17, so every row is size 17 whatever current is.
            super(getContext(), 0, 0, current, 17, 17);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // parent is the ExtraWheelView asking for the row, so its current item picks the focus
            // colour when the row is built. The wheel rebuilds its rows whenever the current item
            // changes, which refreshes the colours.
            View view = super.getItem(index, cachedView, parent);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setGravity(Gravity.CENTER);
                text.setPadding(textPadding, textPadding / 3, textPadding, textPadding / 3);
                ExtraWheelView wheel = (ExtraWheelView) parent;
                text.setTextColor(index == wheel.getCurrentItem() ? textColorFocus : textColorNormal);
            }
            return view;
        }
    }
}
