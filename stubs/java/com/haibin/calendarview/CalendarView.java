// Stand-in for CalendarView (com.haibin.calendarview, in the modified form the app calls): not served
// here. A month grid drawn in code: it moves between months within setRange, and in range mode a first
// tap picks the start day and a second tap (same day or later) the end day. Each pick calls both
// onCalendarRangeSelect overloads; the int is the number of days from the start (0 for the start).
// Days outside the range call onCalendarSelectOutOfRange; days the intercept listener claims are not
// picked and call onCalendarInterceptClick.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike CalendarView, which extends FrameLayout and holds a paged month view and a week bar, this
 * stub is one plain View that draws a single month and jumps straight between months.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private int showYear;
    private int showMonth;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    private boolean rangeMode;
    private Calendar start;
    private Calendar end;
    private OnCalendarRangeSelectListener rangeListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        showYear = curYear;
        showMonth = curMonth;
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * This stub never calls onSelectOutOfRange. In CalendarView it reports a picked range that
         * is shorter or longer than the range size the view allows.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd, int days);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        int shown = showYear * 100 + showMonth;
        if (shown < minKey / 100) {
            showMonth(minYear, minMonth);
        } else if (shown > maxKey / 100) {
            showMonth(maxYear, maxMonth);
        }
        invalidate();
    }

    /** Year of today's date. */
    public int getCurYear() {
        return curYear;
    }

    /** Month (1-12) of today's date. */
    public int getCurMonth() {
        return curMonth;
    }

    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
    }

    public void scrollToNext() {
        int y = showMonth == 12 ? showYear + 1 : showYear;
        int m = showMonth == 12 ? 1 : showMonth + 1;
        if (y * 100 + m <= maxKey / 100) {
            showMonth(y, m);
        }
    }

    public void scrollToPre() {
        int y = showMonth == 1 ? showYear - 1 : showYear;
        int m = showMonth == 1 ? 12 : showMonth - 1;
        if (y * 100 + m >= minKey / 100) {
            showMonth(y, m);
        }
    }

    private void showMonth(int year, int month) {
        if (year == showYear && month == showMonth) {
            return;
        }
        showYear = year;
        showMonth = month;
        invalidate();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    public void setSelectRangeMode() {
        rangeMode = true;
        clearSelectRange();
    }

    public void clearSelectRange() {
        start = null;
        end = null;
        invalidate();
    }

    public void setSelectStartCalendar(int year, int month, int day) {
        pickStart(new Calendar(year, month, day));
    }

    public void setSelectEndCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar(year, month, day);
        if (start != null && calendar.key() >= start.key()) {
            pickEnd(calendar);
        }
    }

    private void pickStart(Calendar calendar) {
        start = calendar;
        end = null;
        invalidate();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(calendar, false);
            rangeListener.onCalendarRangeSelect(calendar, false, 0);
        }
    }

    private void pickEnd(Calendar calendar) {
        end = calendar;
        invalidate();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(calendar, true);
            rangeListener.onCalendarRangeSelect(calendar, true, (int) (calendar.epochDay() - start.epochDay()));
        }
    }

    private void onDayClick(Calendar calendar) {
        if (calendar.key() < minKey || calendar.key() > maxKey) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!rangeMode) {
            return;
        }
        if (start == null || end != null || calendar.key() < start.key()) {
            pickStart(calendar);
        } else {
            pickEnd(calendar);
        }
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * 44 * density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (7 * 40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f;
        float ch = cellHeight();
        float baseline = ch / 2 - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(0xFF808080);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, baseline, paint);
        }
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = cw * (cell % 7) + cw / 2;
            float cy = ch * (cell / 7 + 1);
            Calendar calendar = new Calendar(showYear, showMonth, day);
            int key = calendar.key();
            boolean selected = start != null && (key == start.key() || (end != null && key >= start.key() && key <= end.key()));
            boolean disabled = key < minKey || key > maxKey
                    || (interceptListener != null && interceptListener.onCalendarIntercept(calendar));
            if (selected) {
                paint.setColor(0xFFFFB300);
                canvas.drawCircle(cx, cy + ch / 2, Math.min(cw, ch) * 0.42f, paint);
            }
            paint.setColor(selected ? 0xFFFFFFFF : disabled ? 0x55808080 : 0xFF808080);
            canvas.drawText(String.valueOf(day), cx, cy + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / cellHeight()) - 1;
            int col = (int) (event.getX() / (getWidth() / 7f));
            int day = row * 7 + col - firstColumn() + 1;
            if (row >= 0 && col >= 0 && col < 7 && day >= 1 && day <= daysInMonth()) {
                onDayClick(new Calendar(showYear, showMonth, day));
            }
        }
        return true;
    }
}
