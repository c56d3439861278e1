/*
 * Shows a bottom sheet for choosing a no-call setting: one of three preset options, or a specific
 * date picked on year, month and day wheels. The preset TextViews and the confirm handler all
 * write into the shared noCallBean. The confirm button hands that bean to the Builder's
 * ClickListener and then dismisses. The wheel indexes yearPos, monthPos and dayPos hold the picker
 * state: setSelectedDate seeds them from a yyyy-MM-dd string, the scroll listeners update them,
 * and rebuilding the month or day list resets the lower indexes to zero.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.bean.NoCallBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoCallDialog2 extends BaseDialog {
    private TextView tvConfirm;
    private TextView tvCancle;
    private SuperItemView sivSetTime;
    private TextView tvNo;
    private TextView tvSemih;
    private TextView tvOneDay;
    private LinearLayout customPickDate;


    /**
     * Order matters here. setSelectedDate must run before the "last selected" values and the wheel
     * lists are built from the indexes. showFutureDay must be copied before initMonthPickerViews
     * reads it. Field initializers such as minYear, maxYear and noCallBean have already run when
     * this body starts, so the indexes can be derived from minYear.
     */
    public NoCallDialog2(Builder builder) {
        super(builder);
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        tvCancle = (TextView) contentView.findViewById(R.id.tvCancle);
        sivSetTime = (SuperItemView) contentView.findViewById(R.id.sivSetTime);
        tvNo = (TextView) contentView.findViewById(R.id.tvNo);
        tvSemih = (TextView) contentView.findViewById(R.id.tvSemih);
        tvOneDay = (TextView) contentView.findViewById(R.id.tvOneDay);
        customPickDate = (LinearLayout) contentView.findViewById(R.id.customPickDate);

        tvCancle.setText(builder.cancleText);
        tvConfirm.setText(builder.confirmText);
        // Starts with the "no" preset selected, so noCallBean holds name "无" and value "0" until
        // the user picks another option.
        updateSelectView(tvNo);

        setSelectedDate(builder.dateChose);
        showFutureDay = builder.showFutureDay;


        // Without a listener, confirm only closes the dialog and the bean is never delivered.
        if (builder.onclickListener == null) {
            tvConfirm.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            tvConfirm.setOnClickListener(v -> {
                if (builder.onclickListener != null) {
                    // While the date wheels are open, the chosen date replaces the preset in the
                    // bean; otherwise the bean still carries whatever updateSelectView last wrote.
                    if (customPickDate.getVisibility() == View.VISIBLE) {
                        // Turns the wheel indexes back into a date: with minYear 1900, yearPos 92,
                        // monthPos 8 and dayPos 24 this gives 1992, 9 and 25, written as
                        // "1992-09-25".
                        int y = minYear + yearPos;
                        int m = monthPos + 1;
                        int d = dayPos + 1;

                        StringBuffer noCallDate = new StringBuffer();
                        noCallDate.append(String.valueOf(y));
                        noCallDate.append("-");
                        noCallDate.append(format2LenStr(m));
                        noCallDate.append("-");
                        noCallDate.append(format2LenStr(d));

                        // Both name and value get the date string, unlike the presets, whose value
                        // is a numeric code.
                        noCallBean.name = noCallDate.toString();
                        noCallBean.value = noCallDate.toString();

                        builder.onclickListener.onConfirmClick(noCallBean);
                    } else {
                        builder.onclickListener.onConfirmClick(noCallBean);
                    }

                }
                dismiss();
            });
        }

        // Cancel works in two steps: while the date wheels are visible it only hides them, and a
        // second press closes the dialog.
        if (builder.onclickListener == null) {
            tvCancle.setOnClickListener(v -> {
                if (customPickDate.getVisibility() == View.VISIBLE) {
                    customPickDate.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            });
        } else {
            // The listener's onCancleClick fires on every press, including the one that only hides
            // the date wheels.
            tvCancle.setOnClickListener(v -> {
                if (builder.onclickListener != null) {
                    builder.onclickListener.onCancleClick();
                }
                if (customPickDate.getVisibility() == View.VISIBLE) {
                    customPickDate.setVisibility(View.GONE);
                } else {
                    dismiss();
                }

            });
        }

        // Opening the wheels doesn't change the preset selection; confirm decides between the date
        // and the preset by checking whether the wheels are still visible.
        sivSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPickDate.setVisibility(View.VISIBLE);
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

        // The "last selected" values start at the stored date, so the first month and day lists
        // are sized for its year and month.
        Calendar c = Calendar.getInstance();
        // curYear, curMonth (1-based) and curDay record today; they only shorten the lists when
        // showFutureDay is false.
        curYear = c.get(Calendar.YEAR);
        yearLastSelected = minYear + yearPos;
        curMonth = c.get(Calendar.MONTH) + 1;
        monthLastSelected = monthPos + 1;
        curDay = c.get(Calendar.DAY_OF_MONTH);
        dayLastSelected = curDay;

        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                // Reads the year back from its label rather than from the index by stripping the
                // "年" suffix; an empty label counts as 0.
                int yearSelect = TextUtils.isEmpty(yearList.get(yearPos)) ? 0 : Integer.parseInt(yearList.get(yearPos).replace("年", ""));
                Log.e("xlee", "yearLoopView...yearSelect..." + (yearSelect));
                // Only a real year change rebuilds the lists: the month resets to 1, and
                // initMonthPickerViews(true) puts both the month and day wheels back on their
                // first entry.
                if (yearLastSelected != yearSelect) {
                    yearLastSelected = yearSelect;
                    monthLastSelected = 1;
                    initMonthPickerViews(true);
                }
            }
        });

        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;

                // Same label parsing for months, giving a 1-based month. A change rebuilds the day
                // list for that month and resets dayPos to 0, so moving to February shortens the
                // list to 28 or 29 entries.
                int hourSelected = TextUtils.isEmpty(monthList.get(monthPos)) ? 0 : Integer.parseInt(monthList.get(monthPos).replace("月", ""));
                Log.e("xlee", "hourLoopView...hourSelected..." + (hourSelected));
                if (monthLastSelected != hourSelected) {
                    if (dayList != null) {
                        dayList.clear();
                        monthLastSelected = hourSelected;
                        initDayPickerView(true);
                    }
                }
            }
        });
        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // No list depends on the day, so only the index is kept.
                dayPos = item;
            }
        });

        // Builds the year list first, then the months, which also builds the days; passing false
        // keeps the indexes taken from the stored date.
        initYearPickerViews();
        initMonthPickerViews(false);

    }

    /**
     * A null, empty or unparsable string leaves the indexes unchanged. For "1992-09-25" they
     * become yearPos 92, monthPos 8 (Calendar months start at 0) and dayPos 24.
     */
    public void setSelectedDate(String dateChose) {

        if (!TextUtils.isEmpty(dateChose)) {
            long date = getLongFromyyyyMMdd(dateChose);//1992-09-25

            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            if (date != -1) {
                calendar.setTimeInMillis(date);
                yearPos = (calendar.get(Calendar.YEAR) - minYear);
                monthPos = (calendar.get(Calendar.MONTH));
                dayPos = (calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
        }
    }

    /**
     * Parses with the default locale and time zone and returns epoch milliseconds, or -1 when
     * parsing fails; the exception is printed rather than thrown.
     */
    public static long getLongFromyyyyMMdd(String date) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        Date myDate = null;
        try {
            myDate = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (myDate != null) {
            return myDate.getTime();
        } else {
            return -1;
        }

    }


    public LoopView yearLoopView;
    public LoopView monthLoopView;
    public LoopView dayLoopView;
    private static final int DEFAULT_MIN_YEAR = 1900;
    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;
    /**
     * Zero-based wheel indexes; the date they stand for is minYear + yearPos, monthPos + 1 and
     * dayPos + 1.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;
    private int dayLastSelected;
    private int minYear = DEFAULT_MIN_YEAR;
    /**
     * Exclusive upper bound for initYearPickerViews, one past the current year.
     */
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
    // 初始显示时间为当前
    private int curYear;
    /**
     * yearLastSelected and monthLastSelected (1-based) are the year and month that the current
     * month and day lists were built for; the scroll listeners compare against them to skip
     * needless rebuilds.
     */
    private int yearLastSelected;
    private int curMonth;
    private int monthLastSelected;
    private int curDay;
    /**
     * When false, the wheels stop at today: months end at curMonth in the current year, and days
     * end at curDay in the current month.
     */
    private boolean showFutureDay = true;

    /**
     * Only the three lists are created here; no views are looked up and no listeners are set.
     */
    public NoCallDialog2(Context context) {
        super(context);
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
    }

    /**
     * Adds years from minYear up to but not including maxYear, so with maxYear one past the
     * current year the last entry is the current year. The wheel opens at yearPos.
     */
    private void initYearPickerViews() {
        int yearCount = maxYear - minYear;
        for (int i = 0; i < yearCount; i++) {
            int value = minYear + i;
            yearList.add(format2LenStr(value) + "年");
        }
        yearLoopView.setDataList((ArrayList) yearList);
        yearLoopView.setInitPosition(yearPos);
    }

    /**
     * Rebuilds the month list from scratch. With showFutureDay false and the current year
     * selected, only months 1 to curMonth appear, e.g. 5 entries when curMonth is 5. A year change
     * resets monthPos to 0; otherwise the stored index is kept. The day list is always rebuilt
     * afterwards with the same reset flag.
     */
    private void initMonthPickerViews(boolean isChangeYear) {

        if (monthList != null) {
            monthList.clear();
        }
        int maxCount = showFutureDay ? 12 : ((curYear == yearLastSelected) ? curMonth : 12);
        int defaultPos = 0;
        for (int i = 0; i < maxCount; i++) {
            int value = 0 + i;

            monthList.add(format2LenStr(value + 1) + "月");
        }

        if (isChangeYear) { monthPos = defaultPos; }
        monthLoopView.setDataList((ArrayList) monthList);
        monthLoopView.setInitPosition(isChangeYear ? defaultPos : monthPos);

        initDayPickerView(isChangeYear);
    }

    /**
     * The day count comes from yearLastSelected and monthLastSelected, not from the wheel indexes,
     * so those two must be updated before this runs. Hiding future days only cuts the list to
     * curDay in the current month.
     */
    private void initDayPickerView(boolean isChangeMonth) {
        if (dayList != null) {
            dayList.clear();
        }
        int dayMaxInMonth = getDaysByYearMonth(yearLastSelected, monthLastSelected);
        Log.e("xlee", "dayMaxInMonth.." + dayMaxInMonth +
                "==yearLastSelected=="+yearLastSelected+"===monthLastSelected=="+monthLastSelected);
        int maxCount = showFutureDay ? dayMaxInMonth : ((curYear == yearLastSelected && curMonth == monthLastSelected) ? curDay : dayMaxInMonth);
        int defaultPos = 0;
        for (int i = 0; i < maxCount; i++) {
            int value = 0 + i;

            dayList.add(format2LenStr(value + 1) + "日");
        }

        dayLoopView.setDataList((ArrayList) dayList);
        if (isChangeMonth) { dayPos = defaultPos; }
        dayLoopView.setInitPosition(isChangeMonth ? defaultPos : dayPos);
    }

    /**
     * 获取指定年、月 之间的 天数
     *
     * @param year       指定年
     * @param month      指定月
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);

        // Rolling day 1 back by one wraps to the last day of the same month without changing the
        // month or year, so the day read back is the month's length: 31 for month 1, 29 for a
        // leap-year February.
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * Adds years from minYear through maxYear inclusive and all twelve months, then sets both
     * wheels to the stored indexes; the day wheel is left alone.
     */
    private void initPickerViews() {
        int yearCount = maxYear - minYear;
        for (int i = 0; i <= yearCount; i++) {
            int value = minYear + i;
            yearList.add(format2LenStr(value) + "年");
        }
        for (int i = 0; i < 12; i++) {
            int value = 0 + i;

            monthList.add(format2LenStr(value + 1) + "月");
        }
        yearLoopView.setDataList((ArrayList) yearList);
        yearLoopView.setInitPosition(yearPos);

        monthLoopView.setDataList((ArrayList) monthList);
        monthLoopView.setInitPosition(monthPos);


    }

    /**
     * Replaces dayList with a new list sized by Calendar's actual maximum for the year and month
     * at the current indexes, then sets the day wheel to dayPos.
     */
    private void initDayPickerView() {
        Calendar calendar = Calendar.getInstance();
        dayList = new ArrayList<>();
        calendar.set(Calendar.YEAR, minYear + yearPos);
        calendar.set(Calendar.MONTH, monthPos);
        int dayMaxInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayMaxInMonth; i++) {
            int value = 0 + i;
            dayList.add(format2LenStr(value + 1) + "日");
        }
        dayLoopView.setDataList((ArrayList) dayList);
        dayLoopView.setInitPosition(dayPos);
    }

    /**
     * Zero-pads single digits: 7 gives "07" and 12 gives "12", while years pass through unchanged.
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * The shared result: the preset handlers write to it, and the confirm handler may overwrite it
     * with a date before passing this same object to the listener.
     */
    public NoCallBean noCallBean = new NoCallBean();

    /**
     * Marks exactly one of the three presets with the hook icon and the selected state, and stores
     * its label and code in noCallBean: "0" for tvNo, "1" for tvSemih, "2" for tvOneDay. Any other
     * view id changes nothing.
     */
    private void updateSelectView(TextView view) {
        switch (view.getId()) {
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


    /**
     * Loads the hook icon through the application context on each call and puts it on the right,
     * or clears the right drawable when select is false; the padding is 4 px.
     */
    void setDrawableRight(TextView textView, boolean select) {
        Drawable drawable;
        drawable = App.getAppContext().getResources().getDrawable(R.mipmap.icon_green_hook);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, select ? drawable : null, null);
        textView.setCompoundDrawablePadding(4);
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Adds the root to the decor view, then plays the entry animation and moves focus to the
     * content.
     */
    @Override
    protected void onAttached(View rootView) {
        decorView.addView(rootView);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * Defaults are Chinese confirm and cancel labels, today's date as the preselected date, and
     * future dates allowed. The layout is dialog_nocall, full screen at the bottom with no inner
     * margin, and a tap outside doesn't close it.
     */
    public static class Builder extends BaseDialog.Builder {
        private Context mContext;
        private String confirmText = "确认";
        private String cancleText = "取消";
        public ClickListener onclickListener;
        /**
         * Today's date as yyyy-MM-dd, so the wheels open on today unless dateChose is called.
         */
        private String dateChose = NoCallDialog2.getStrDate();
        public boolean showFutureDay = true;

        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(0, 0, 0, 0);
            setContentRes(R.layout.dialog_nocall).setFullScreen(true);
            setGravity(Gravity.BOTTOM);
            setOutSideCancelable(false);
        }

        /**
         * Sets showFutureDay; false limits the month and day wheels to dates up to today.
         */
        public Builder showFutureHour(boolean showFutureDay) {
            this.showFutureDay = showFutureDay;
            return Builder.this;
        }

        /**
         * Expects yyyy-MM-dd; an unparsable string leaves the indexes at 0, which is the first
         * year, January and day 1.
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return Builder.this;
        }

        @Override
        public Builder setContentRes(@LayoutRes int contentResId) {
            super.setContentRes(contentResId);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean OutsideCancelable) {
            super.setOutSideCancelable(OutsideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        /**
         * Without a listener, the confirm button only dismisses and the cancel button skips the
         * callback.
         */
        public Builder setClickListener(ClickListener listener) {
            this.onclickListener = listener;
            return Builder.this;
        }


        @Override
        public NoCallDialog2 create() {
            return new NoCallDialog2(this);
        }

        /**
         * onConfirmClick receives the dialog's shared noCallBean; onCancleClick runs on each
         * cancel press.
         */
        public interface ClickListener {
            void onConfirmClick(NoCallBean nocallBean);

            void onCancleClick();
        }


    }

    /**
     * Formats the current moment as yyyy-MM-dd in the default time zone.
     */
    public static String getStrDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }
}
