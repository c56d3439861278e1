/*
 * Shows a dialog with hour and minute wheels, pinned to the top of the screen, and reports the
 * picked time as a "HH-MM" string. The Builder collects the button texts, an optional
 * ClickListener and the layout settings, and create passes it to the dialog constructor. The
 * constructor wires the buttons, fills the hour list with 00–23 and the minute list with 00–59,
 * and attaches scroll listeners. Those listeners store the selected indexes in hourPos and
 * minutePos. Confirm reads both lists at those indexes.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.bean.NoCallBean;
import com.ellafen.locomotive.widget.time.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HourMinuteDialog extends BaseDialog {
    private TextView tvConfirm, tvCancle;
    private TimePickerView pvCustomLunar;
    public LoopView yearLoopView, monthLoopView, dayLoopView, hourLoopView, minuteLoopView;
    /**
     * Hold the indexes the wheels last reported; they start at 0 to match setInitPosition(0), so
     * confirming without scrolling yields "00-00".
     */
    private int hourPos = 0, minutePos = 0;
    private boolean showFutureDay = true;
    public NoCallBean noCallBean = new NoCallBean();


    public HourMinuteDialog(Context context) {
        super(context);
    }

    public HourMinuteDialog(HourMinuteDialog.Builder builder) {
        super(builder);
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        tvCancle = (TextView) contentView.findViewById(R.id.tv_back);
        tvCancle.setText(builder.cancleText);
        tvConfirm.setText(builder.confirmText);
        setSelectedDate(builder.dateChose);
        // With no listener, confirm only dismisses. With one, it builds the string from the
        // current indexes, e.g. hourPos 9 and minutePos 5 give "09-05", notifies the listener,
        // then dismisses.
        tvConfirm.setOnClickListener(builder.onclickListener == null ? (view) -> dismiss() : (view) -> {
            if (builder.onclickListener != null) {
                builder.onclickListener.onConfirmClick(hourList.get(hourPos) + "-" + minuteList.get(minutePos));
            }
            dismiss();
        });
        // Cancel follows the same pattern: dismiss only, or call onCancleClick and then dismiss.
        tvCancle.setOnClickListener(builder.onclickListener == null ? (view) -> dismiss() : (view) -> {
            builder.onclickListener.onCancleClick();
            dismiss();
        });


        yearLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        monthLoopView = (LoopView) contentView.findViewById(R.id.picker_month);
        dayLoopView = (LoopView) contentView.findViewById(R.id.picker_day);
        hourLoopView = (LoopView) contentView.findViewById(R.id.picker_hour);
        minuteLoopView = (LoopView) contentView.findViewById(R.id.picker_minute);
        Calendar calendar = Calendar.getInstance();//日历类
        LogUtil.e("xlee", "hour==" + calendar.get(Calendar.HOUR_OF_DAY) + "==minute==" + calendar.get(Calendar.MINUTE));
            // Each scroll selection overwrites the stored index; the confirm handler reads it only
            // at tap time, so the lists being filled below is not a problem.
            hourLoopView.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    hourPos = item;
                }
            });
           minuteLoopView.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    minutePos = item;
                }
            });
            // Must run after the LoopView lookups above, because it hands the lists to
            // hourLoopView and minuteLoopView.
            initHourMinutePickViews();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Parses a "yyyy-MM-dd" string in the default locale to epoch milliseconds. A string that does
     * not parse (for example "abc") prints the stack trace and returns -1.
     */
    public static long getLongFromyyyyMMdd(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        } else {
            return -1;
        }
    }

    public void setSelectedDate(String selectedDate) {
    }

    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    /**
     * Clears both lists before refilling them, so a repeat call does not append duplicates. The
     * result is 24 hour entries and 60 minute entries, and both wheels start at index 0.
     */
    private void initHourMinutePickViews() {
        if (hourList != null) {
            hourList.clear();
        }
        for (int i = 0; i < 24; i++) {
            hourList.add(format2LenStr(i));
        }
        if (minuteList != null) {
            minuteList.clear();
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(format2LenStr(i));
        }

        hourLoopView.setDataList(hourList);
        hourLoopView.setInitPosition(0);
        minuteLoopView.setDataList(minuteList);
        minuteLoopView.setInitPosition(0);
    }

    /**
     * 格式化date类型数据，统一为长度是两位数的月份格式：月份只有一位月的前边补零
     *
     * @param data ：0-99之间的数字
     */
    public static String format2LenStr(int data) {
        // Pads only values below 10, e.g. 7 becomes "07" and 42 stays "42"; the wheels use only
        // 0–59, so wider values are not hit here.
        if (data < 10) {
            return "0" + data;
        } else {
            return String.valueOf(data);
        }
    }

    @Override
    public void setRootCanClick(boolean isCan) {
        super.setRootCanClick(isCan);
    }

    /**
     * 这个方法用来处理子类个性化UI内容
     */
    @Override
    protected void onAttached(View view) {
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }


    public static class Builder extends BaseDialog.Builder {
        public boolean showFutureDay = true;
        private String confirmText = "确认";
        private String cancleText = "取消";
        public String startTime, endTime;
        private Context mContext;

        /**
         * Defaults to today's date via getStrDate, computed when the Builder is constructed.
         */
        private String dateChose = getStrDate();

        /**
         * Default setup: no inner margin, full screen, gravity TOP, and outside taps do not
         * cancel.
         */
        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(0, 0, 0, 0);
            setContentRes(R.layout.dialog_hourminute).setFullScreen(true);
            setGravity(Gravity.TOP);
            setOutSideCancelable(false);
        }

        public Builder showFutureHour(boolean canFuture) {
            this.showFutureDay = canFuture;
            return this;
        }

        public Builder dateChose(String str) {
            this.dateChose = str;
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
        public Builder setContentRes(@LayoutRes int layoutId) {
            super.setContentRes(layoutId);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean isBackCancelable) {
            super.setBackCancelable(isBackCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean isOutsideCancelable) {
            super.setOutSideCancelable(isOutsideCancelable);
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
         * Optional: when null, both buttons only dismiss the dialog without notifying anyone.
         */
        public ClickListener onclickListener;

        public Builder setClickListener(ClickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        @Override
        public HourMinuteDialog create() {

            return new HourMinuteDialog(this);
        }

        public interface ClickListener {
            void onConfirmClick(String time);

            void onCancleClick();
        }
    }

    /**
     * Formats the current time as "yyyy-MM-dd" using the China locale.
     */
    public static String getStrDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }
}
