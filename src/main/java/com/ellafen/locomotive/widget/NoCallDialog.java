/*
 * Shows a bottom-anchored, full-screen dialog where the user picks one of three fixed options or a
 * date, and reports the choice to the builder's ClickListener as a NoCallBean. Builder collects
 * the texts, default date, date range and future-date flag, and create() passes itself to the
 * constructor, which binds the views and wires every click. Option taps and the external time
 * picker both write into the one noCallBean that confirm hands out. Three LoopView wheels share
 * yearPos/monthPos/dayPos and the *LastSelected values: a year change rebuilds the months, which
 * rebuild the days, and a month change rebuilds the days.
 */
package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.bean.NoCallBean;
import com.ellafen.locomotive.widget.time.builder.TimePickerBuilder;
import com.ellafen.locomotive.widget.time.listener.CustomListener;
import com.ellafen.locomotive.widget.time.listener.OnTimeSelectListener;
import com.ellafen.locomotive.widget.time.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dialog body built from R.layout.dialog_nocall; create it only through Builder, since only the
 * Builder constructor binds views and listeners.
 */
public class NoCallDialog extends BaseDialog {
    private static final int DEFAULT_MIN_YEAR = 1900;
    private TextView tvConfirm;
    private TextView tvCancle;

    /**
     * Row that opens the separate date picker built in initLunarPicker.
     */
    private SuperItemView sivSetTime;
    private TextView tvNo;
    private TextView tvSemih;
    private TextView tvOneDay;

    private LinearLayout customPickDate;
    private TimePickerView pvCustomLunar;

    /**
     * Zero-based indexes into yearList, monthList and dayList; setSelectedDate seeds them before
     * the wheels are filled.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;

    public LoopView yearLoopView;
    public LoopView monthLoopView;
    public LoopView dayLoopView;
    /**
     * When false, months and days after today are left out while the current year (and month) is
     * selected.
     */
    private boolean showFutureDay = true;

    /**
     * cur* hold today's values, taken once at construction; *LastSelected hold the numeric year,
     * 1-based month and day the wheels currently show.
     */
    private int curYear;
    private int yearLastSelected;
    private int curMonth;
    private int monthLastSelected;
    private int curDay;
    private int dayLastSelected;

    /**
     * Holds the current choice; confirm passes this same instance, so the listener sees whatever
     * was last written.
     */
    public NoCallBean noCallBean = new NoCallBean();
    private int minYear = DEFAULT_MIN_YEAR;
    /**
     * One past the current year, because initYearPickerViews stops before maxYear, so the wheel
     * ends at the current year.
     */
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    public NoCallDialog(Context context) {
        super(context);
    }

    public NoCallDialog(NoCallDialog.Builder builder) {
        super(builder);
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        tvCancle = (TextView) contentView.findViewById(R.id.tvCancle);

        sivSetTime = (SuperItemView) contentView.findViewById(R.id.sivSetTime);
        tvNo = (TextView) contentView.findViewById(R.id.tvNo);
        tvSemih = (TextView) contentView.findViewById(R.id.tvSemih);
        tvOneDay = (TextView) contentView.findViewById(R.id.tvOneDay);

        customPickDate = (LinearLayout) contentView.findViewById(R.id.customPickDate);

        tvCancle.setText(builder.cancleText);
        tvConfirm.setText(builder.confirmText);
        // Starts with the first option selected, so noCallBean holds value "0" even if the user
        // taps nothing.
        updateSelectView(tvNo);

        // Runs before the wheels are filled at the end of the constructor, so the parsed positions
        // become their starting positions.
        setSelectedDate(builder.dateChose);
        // Must be set before initMonthPickerViews below, which reads it to cap months and days.
        showFutureDay = builder.showFutureDay;

        if (builder.onclickListener == null) {
            tvConfirm.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            // The listener receives noCallBean with whatever the last option tap or picked date
            // wrote into it.
            tvConfirm.setOnClickListener(v -> {
                if (builder.onclickListener != null)
                    builder.onclickListener.onConfirmClick(noCallBean);
                dismiss();
            });
        }

        // Cancel first hides the inline date panel if it is showing, and dismisses only when it is
        // already hidden.
        if (builder.onclickListener == null) {
            tvCancle.setOnClickListener(v -> {
                if (customPickDate.getVisibility() == View.VISIBLE) {
                    customPickDate.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            });
        } else {
            // onCancleClick fires on every cancel tap, including one that only hides the panel.
            tvCancle.setOnClickListener(v -> {
                if (builder.onclickListener != null)
                    builder.onclickListener.onCancleClick();
                if (customPickDate.getVisibility() == View.VISIBLE) {
                    customPickDate.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            });
        }

        sivSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startTime and endTime are split without a null check, so both must be set on the
                // builder before this row is tapped; a new picker is built on each tap.
                initLunarPicker(builder, builder.startTime, builder.endTime, builder.mContext);
                pvCustomLunar.show();
            }
        });


        tvSemih.setOnClickListener(v -> {
            updateSelectView(tvSemih);
        });
        tvNo.setOnClickListener(v -> {
            updateSelectView(tvNo);
        });
        tvOneDay.setOnClickListener(v -> {
            updateSelectView(tvOneDay);
        });

        yearLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        monthLoopView = (LoopView) contentView.findViewById(R.id.picker_month);
        dayLoopView = (LoopView) contentView.findViewById(R.id.picker_day);

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // The wheel values start from the seeded positions: yearPos 0 maps to 1900, and monthPos 0
        // maps to month 1 because labels are 1-based.
        yearLastSelected = minYear + yearPos;
        curMonth = calendar.get(Calendar.MONTH) + 1;
        monthLastSelected = monthPos + 1;
        curDay = calendar.get(Calendar.DATE);
        dayLastSelected = dayPos + 1;

        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                // Strips the year suffix from the label, e.g. "1905年" gives 1905; an empty label
                // gives 0.
                int yearSelect = TextUtils.isEmpty(yearList.get(yearPos)) ? 0 : Integer.parseInt(yearList.get(yearPos).replace("年", ""));
                Log.e("picker", "yearLoopView...yearSelect..." + yearSelect);
                // Only a real change rebuilds, resetting months to the first entry and rebuilding
                // the days through initMonthPickerViews(true).
                if (yearLastSelected != yearSelect) {
                    yearLastSelected = yearSelect;
                    monthPos = 0;
                    monthLastSelected = 1;
                    initMonthPickerViews(true);
                }
            }
        });

        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                // Despite its name, hourSelected holds the month number parsed from a label such
                // as "02月".
                int hourSelected = TextUtils.isEmpty(monthList.get(monthPos)) ? 0 : Integer.parseInt(monthList.get(monthPos).replace("月", ""));
                Log.e("picker", "hourLoopView...hourSelected..." + hourSelected);
                // A new month can have a different length, so the day list is rebuilt with its
                // wheel back at position 0.
                if (monthLastSelected != hourSelected && dayList != null) {
                    dayList.clear();
                    monthLastSelected = hourSelected;
                    initDayPickerView(true);
                }
            }
        });

        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
            }
        });

        // Years first, then months; initMonthPickerViews in turn builds the days, which need
        // yearLastSelected and monthLastSelected already set.
        initYearPickerViews();
        initMonthPickerViews(false);

    }


    /**
     * Falls back to curYear when the part is missing or not numeric.
     */
    private int getYear(String[] split) {
        int year = curYear;
        try {
            year = Integer.parseInt(split[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }

    // Returns a zero-based month as used by Calendar
    private int getMonth(String[] split) {
        // Falls back to the current month when split[1] is missing or not numeric.
        int month = curMonth - 1;
        try {
            month = Integer.parseInt(split[1]) - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }

    private int getDay(String[] split) {
        // A "yyyy-MM" string has no third part, so split[2] throws and curDay is used.
        int day = curDay;
        try {
            day = Integer.parseInt(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Returns whether the screen appears to have a navigation bar; on API 17 and above, the bar is
     * inferred from the real display height exceeding the usable height.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // Before API 17 there is no real-size query, so a bar is assumed only when the device
            // has neither a permanent menu key nor a back key.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void initLunarPicker(final Builder builder, String start, String end, Context context) {
        // The picker opens on today, limited to the start and end dates parsed from the builder
        // strings.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        String[] split = start.split("-");
        String[] split1 = end.split("-");
        startDate.set(getYear(split), getMonth(split), getDay(split));
        Calendar endDate = Calendar.getInstance();
        endDate.set(getYear(split1), getMonth(split1), getDay(split1));
        //时间选择器
        pvCustomLunar = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the picked day as "yyyy-MM-dd" in both fields, reports it at once and
                // closes this dialog too.
                noCallBean.value = noCallBean.name = getTime(date);
                if (builder.onclickListener != null) {
                    builder.onclickListener.onConfirmClick(noCallBean);
                }
                dismiss();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // These are the picker layout's own buttons, separate from the dialog's
                        // fields of the same name.
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancle = (TextView) v.findViewById(R.id.tvCancle);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm asks the picker to return its data before closing;
                                // cancel only closes it.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(R.color.line_grey2)
                .setOutSideCancelable(false)
                .build();
    }


    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Uses the default locale, unlike getStrDate, which uses Locale.CHINA.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 设置拾取器当前所在防卫
     *
     * @param date
     */
    public void setSelectedDate(String date) {
        // Empty input leaves the positions unchanged. For a parsed date such as March 15, monthPos
        // becomes 2, dayPos 14, and yearPos is the year minus minYear. Calling this after
        // construction only changes the fields; the wheels are not refilled here.
        if (TextUtils.isEmpty(date)) return;
        long timestmp = getLongFromyyyyMMdd(date);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // -1 marks a parse failure, which also leaves the positions as they were.
        if (timestmp != -1) {
            calendar.setTimeInMillis(timestmp);
            yearPos = calendar.get(Calendar.YEAR) - minYear;
            monthPos = calendar.get(Calendar.MONTH);
            dayPos = calendar.get(Calendar.DATE) - 1;
        }
    }

    public static long getLongFromyyyyMMdd(String time) {
        // Parses midnight of the given day in the default time zone and returns its epoch millis,
        // or -1 if the text is not "yyyy-MM-dd".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return -1;
    }

    private void initYearPickerViews() {
        // With minYear 1900 and maxYear 1903 the loop adds 1900年, 1901年 and 1902年; maxYear itself
        // is excluded.
        int yearCurrent = maxYear - minYear;
        for (int i = 0; i < yearCurrent; i++) {
            yearList.add(format2LenStr(minYear + i) + "年");
        }
        yearLoopView.setDataList(yearList);
        yearLoopView.setInitPosition(yearPos);
    }

    private void initMonthPickerViews(boolean reset) {
        if (monthList != null) {
            monthList.clear();
        }
        int monthCurrentMax = 12;
        // With future dates hidden, the current year lists only months up to today, e.g. 01月
        // through 05月 when curMonth is 5.
        if (!showFutureDay && curYear == yearLastSelected) {
            monthCurrentMax = curMonth;
        }
        for (int i = 0; i < monthCurrentMax; i++) {
            monthList.add(format2LenStr(1 + i) + "月");
        }
        monthLoopView.setDataList(monthList);
        // A reset puts the wheel on the first month; otherwise it keeps the seeded monthPos.
        int resetInt = reset ? 0 : monthPos;
        monthLoopView.setInitPosition(resetInt);
        initDayPickerView(reset);
    }

    private void initDayPickerView(boolean reset) {
        if (dayList != null) {
            dayList.clear();
        }
        // Uses the numeric year and month, not the indexes; month 2 of a leap year gives 29
        // entries.
        int dayMaxInMonth = getDaysByYearMonth(yearLastSelected, monthLastSelected);
        Log.e("picker", "dayMaxInMonth.." + dayMaxInMonth + "==yearLastSelected==" + yearLastSelected + "===monthLastSelected==" + monthLastSelected);
        // In the current month with future dates hidden, the list stops at today, e.g. 10 entries
        // when curDay is 10.
        if (!showFutureDay && curYear == yearLastSelected && curMonth == monthLastSelected) {
            dayMaxInMonth = curDay;
        }
        for (int i = 0; i < dayMaxInMonth; i++) {
            dayList.add(format2LenStr(i + 1) + "日");
        }
        dayLoopView.setDataList(dayList);
        int resetInt = reset ? 0 : dayPos;
        dayLoopView.setInitPosition(resetInt);
    }

    public static int getDaysByYearMonth(int year, int month) {
        // Setting the date to 1 then rolling it back by one wraps within the same month to its
        // last day, since roll never changes the month; month 4 gives 30.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * Fills years from minYear through maxYear inclusive (one more than initYearPickerViews) and
     * all twelve months, without any cap for future dates.
     */
    private void initPickerViews() {
        int yearCurrent = maxYear - minYear;
        for (int i = 0; i <= yearCurrent; i++) {
            yearList.add(format2LenStr(minYear + i) + "年");
        }
        for (int i = 0; i < 12; i++) {
            monthList.add(format2LenStr(1 + i) + "月");
        }
        yearLoopView.setDataList(yearList);
        yearLoopView.setInitPosition(yearPos);
        monthLoopView.setDataList(monthList);
        monthLoopView.setInitPosition(monthPos);
    }


    private void initDayPickerView() {
        Calendar calendar = Calendar.getInstance();
        // Builds a new list, so the cast to ArrayList below holds; the day count comes from
        // getActualMaximum for minYear + yearPos and the zero-based monthPos.
        dayList = new ArrayList<>();
        calendar.set(Calendar.YEAR, minYear + yearPos);
        calendar.set(Calendar.MONTH, monthPos);
        int dayMaxInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayMaxInMonth; i++) {
            dayList.add(format2LenStr(i + 1) + "日");
        }
        dayLoopView.setDataList((ArrayList<String>) dayList);
        dayLoopView.setInitPosition(dayPos);
    }

    /**
     * Pads single digits to two characters, e.g. 5 becomes "05" while 12 stays "12".
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    private void updateSelectView(TextView text) {
        // Exactly one of the three options gets the check icon and selected state, and noCallBean
        // gets its name with value "0", "1" or "2"; any other id changes nothing.
        switch (text.getId()) {
            case R.id.tvNo:
                setDrawableRight(tvNo, true);
                setDrawableRight(tvSemih, false);
                setDrawableRight(tvOneDay, false);
                tvNo.setSelected(true);
                tvSemih.setSelected(false);
                tvOneDay.setSelected(false);
                noCallBean.name = "无";
                noCallBean.value = "0";
                break;
            case R.id.tvSemih:
                setDrawableRight(tvNo, false);
                setDrawableRight(tvSemih, true);
                setDrawableRight(tvOneDay, false);
                tvNo.setSelected(false);
                tvSemih.setSelected(true);
                tvOneDay.setSelected(false);
                noCallBean.name = "半小时";
                noCallBean.value = "1";
                break;
            case R.id.tvOneDay:
                setDrawableRight(tvNo, false);
                setDrawableRight(tvSemih, false);
                setDrawableRight(tvOneDay, true);
                tvNo.setSelected(false);
                tvSemih.setSelected(false);
                tvOneDay.setSelected(true);
                noCallBean.name = "一天";
                noCallBean.value = "2";
                break;
        }
    }

    void setDrawableRight(TextView textView, boolean isRight) {
        // Loads the check icon on each call; the left, top and bottom drawables are always
        // cleared, and the right one is set or cleared.
        Drawable drawable = App.getAppContext().getResources().getDrawable(R.mipmap.icon_green_hook);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, isRight ? drawable : null, null);
        // The padding is in pixels.
        textView.setCompoundDrawablePadding(4);
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View root) {
        // Adds the root to the inherited decorView, plays the inherited dialogInAnim on the
        // content, and then requests focus for it.
        decorView.addView(root);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * Today as "yyyy-MM-dd"; used as the builder's default dateChose.
     */
    public static String getStrDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Holds the dialog settings; each setter returns this for chaining, and create() builds the
     * dialog from the values set so far.
     */
    public static class Builder extends BaseDialog.Builder {
        private Context mContext;
        private String confirmText = "确认";
        private String cancleText = "取消";
        public ClickListener onclickListener;
        /**
         * Defaults to today, so the wheels open on the current date unless dateChose is called.
         */
        private String dateChose = getStrDate();
        public boolean showFutureDay = true;

        public String startTime;
        public String endTime;


        public Builder(Context context) {
            super(context);
            this.mContext = context;
            // Default look: no inner margins, full screen, anchored to the bottom, and not closed
            // by an outside tap.
            setInnerMargin(0, 0, 0, 0);
            setContentRes(R.layout.dialog_nocall);
            setFullScreen(true);
            setGravity(Gravity.BOTTOM);
            setOutSideCancelable(false);
        }

        /**
         * Despite its name, this sets the showFutureDay flag that caps months and days.
         */
        public Builder showFutureHour(boolean showFutureDay) {
            this.showFutureDay = showFutureDay;
            return this;
        }

        public Builder dateChose(String date) {
            this.dateChose = date;
            return this;
        }


        public Builder startTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }


        @Override
        public Builder setContentRes(@LayoutRes int contentRes) {
            super.setContentRes(contentRes);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }


        @Override
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            super.setOutSideCancelable(outSideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int color) {
            // Stores the color directly instead of passing it to the parent setter.
            this.backGroundColor = color;
            return this;
        }

        public Builder setClickListener(ClickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        @Override
        public NoCallDialog create() {
            return new NoCallDialog(this);
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        /**
         * onCancleClick runs on each cancel tap before the panel hides or the dialog closes;
         * onConfirmClick receives the dialog's shared noCallBean.
         */
        public interface ClickListener {
            void onCancleClick();

            void onConfirmClick(NoCallBean time);
        }

    }

}
