/*
 * Runs a five-wheel picker for year, month, day, hour and minute inside a view the caller has
 * already inflated, and hands the chosen values to an OnAddressCListener. The constructor builds
 * the wheels in the order year, month, day, hour, minute, then wires the two buttons. Each wheel
 * keeps its selected label in a string field. Changing the year, month, hour or minute wheel calls
 * initDay, which rebuilds the day list for that month's length and keeps the chosen day where it
 * still fits. After a change and at the end of a scroll, setTextviewSize enlarges and recolours
 * the text of the selected item.
 */
package com.contrarywind.other.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.other.wheelview.adapter.ExtraAbstractWheelTextAdapter1;
import com.contrarywind.view.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RegisterDataUtils {
    private TextView cancel, sure;
    private ExtraWheelView wvYear;
    private ExtraWheelView wvMonth;
    private ExtraWheelView wvDay;
    private ExtraWheelView wvTime;
    // 年、月、日、时的可选项
    private ArrayList<String> arrYear = new ArrayList<>();
    private ArrayList<String> arrMonth = new ArrayList<>();
    private ArrayList<String> arrDay = new ArrayList<>();
    private ArrayList<String> arrTime = new ArrayList<>();
    /**
     * Selected labels as shown on the wheels: year, month and day keep their suffix (for example
     * "2024年", "3月", "5日"), while hour and minute are two-digit strings such as "09".
     */
    private String strYear = "", strMonth = "", strDay = "", strTime = "";
    // 年、月、日的选中位置
    private int nowYearId = 0, nowMonthId = 0, nowDayId = 0;
    /**
     * A y, m or d of 0 means "use today's value" for that wheel. The confirm button overwrites all
     * three with the parsed selection.
     */
    private int y, m, d, timeTextId = 0;
    /**
     * These flags only set each wheel's visibility. Hidden wheels are still built, and their
     * values are still reported on confirm.
     */
    private boolean isYear, isMonth, isDay, isTime;
    private int nowMonth;
    private OnAddressCListener onAddressCListener;
    private Context context;

    /**
     * Each adapter shares its ArrayList with the matching arr field rather than holding a copy, so
     * clearing that list also empties the adapter that uses it.
     */
    private TextAdapter timeTextAdapter;
    private TextAdapter yearTextAdapter;
    private TextAdapter monthTextAdapter;
    private TextAdapter dayTextAdapter;
    private ExtraWheelView wvDivide;
    private TextAdapter divideTextAdapter;
    private ArrayList<String> arrDivide = new ArrayList<>();
    private boolean isDivide;
    private String strDivide = "";
    private int divideDayId = 0;
    /**
     * initDay runs again on every change of the other wheels, but wvDay is the same view each
     * time. This flag makes sure its listeners are attached only once, so they do not pile up.
     * Those listeners read the dayTextAdapter field, so they always use the newest adapter.
     */
    private boolean dayListenersAdded;

    /**
     * Text sizes for the selected item and for all other items. They go both to each adapter and
     * to TextView.setTextSize, which treats them as scaled pixels.
     */
    private int maxsize = 18;
    private int minsize = 14;

    /**
     * initDay parses strYear and strMonth, so initYear and initMonth must run before it. initView
     * comes last, so the confirm button reads strings the wheel setup has already filled.
     */
    public RegisterDataUtils(Context context, View view, OnAddressCListener onAddressCListener, boolean isYear, boolean isMonth, boolean isDay, boolean isTime, boolean isDivide, int y, int m, int d) {
        super();
        this.y = y;
        this.m = m;
        this.d = d;
        this.context = context;
        this.onAddressCListener = onAddressCListener;
        this.isYear = isYear;
        this.isMonth = isMonth;
        this.isDay = isDay;
        this.isTime = isTime;
        this.isDivide = isDivide;

        // 年
        initYear(view);
        // 月
        initMonth(view);
        // 日
        initDay(view);
        // 时间
        initTime(view);
        initDivide(view);
        initView(view);
    }


    /**
     * Returns the current hour of the day on a 24-hour clock, zero-padded, for example "09" at 9
     * a.m.
     */
    public static String getTimet() {
        SimpleDateFormat timet = new SimpleDateFormat(
                "HH");
        Date nowdate = new Date();
        return timet.format(nowdate);
    }

    private void initTime(View vIew) {
        wvTime = (ExtraWheelView) vIew.findViewById(R.id.wv_time);
        wvTime.setVisibility(isTime ? View.VISIBLE : View.GONE);
        // The hour string is parsed and then padded again, so the initial strTime matches the
        // wheel labels exactly ("09", not "9").
        int nowDay = Integer.parseInt(getTimet());
        strTime = nowDay < 10 ? ("0" + String.valueOf(nowDay)) : String.valueOf(nowDay);
        if (strTime.length() == 0) {
            strTime = "0" + strTime;
        }
        arrTime.clear();
        // Builds the labels "00" to "23" and notes the index of the current hour, so the wheel
        // opens on it. With nowDay = 9, timeTextId becomes 9.
        for (int i = 0; i < 24; i++) {
            arrTime.add((i < 10) ? ("0" + i) : (i + ""));
            if (nowDay == i) {
                timeTextId = arrTime.size() - 1;
            }
        }
        timeTextAdapter = new TextAdapter(context, arrTime, timeTextId, maxsize, minsize);
        wvTime.setVisibleItems(5);
        wvTime.setViewAdapter(timeTextAdapter);
        wvTime.setCurrentItem(timeTextId);
        // Stores the new hour label and highlights it. It then calls initDay, which rebuilds the
        // day wheel from the current strYear, strMonth and strDay.
        wvTime.addChangingListener(new ExtraOnWheelChangedListener() {
            @Override
            public void onChanged(ExtraWheelView wheel, int oldValue, int newValue) {
                String currentText = (String) timeTextAdapter.getItemText(wheel.getCurrentItem());
                strTime = currentText;
                setTextviewSize(currentText, timeTextAdapter);
                initDay(vIew);
            }
        });

        // Highlights again once scrolling stops, because the item views shown may have changed
        // while the wheel moved.
        wvTime.addScrollingListener(new ExtraOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(ExtraWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(ExtraWheelView wheel) {
                String currentText = (String) timeTextAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, timeTextAdapter);
            }
        });
    }

    /**
     * Returns the current minute, zero-padded, for example "07".
     */
    public String getDivide() {
        SimpleDateFormat timet = new SimpleDateFormat(
                "mm");
        Date nowdate = new Date();
        return timet.format(nowdate);
    }

    private void initDivide(View vIew) {
        wvDivide = (ExtraWheelView) vIew.findViewById(R.id.wv_divide);
        wvDivide.setVisibility(isDivide ? View.VISIBLE : View.GONE);
        int nowDay = Integer.parseInt(getDivide());
        strDivide = nowDay < 10 ? ("0" + String.valueOf(nowDay)) : String.valueOf(nowDay);
        arrDivide.clear();
        // Builds the labels "00" to "59". divideDayId ends at the index of the current minute; at
        // minute 7 that is index 7.
        for (int i = 0; i < 60; i++) {
            arrDivide.add(i < 10 ? ("0" + i) : (i + ""));
            if (nowDay == i) {
                divideDayId = arrDivide.size() - 1;
            }
        }

        divideTextAdapter = new TextAdapter(context, arrDivide, divideDayId, maxsize, minsize);
        wvDivide.setVisibleItems(5);// 设置显示行数
        wvDivide.setViewAdapter(divideTextAdapter);
        wvDivide.setCurrentItem(divideDayId);
        wvDivide.addChangingListener(new ExtraOnWheelChangedListener() {
            @Override
            public void onChanged(ExtraWheelView wheel, int oldValue, int newValue) {

                String currentText = (String) divideTextAdapter.getItemText(wheel.getCurrentItem());
                strDivide = currentText;
                setTextviewSize(currentText, divideTextAdapter);
                // Like the hour wheel, changing the minute rebuilds the day wheel through initDay.
                initDay(vIew);
            }
        });

        wvDivide.addScrollingListener(new ExtraOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(ExtraWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(ExtraWheelView wheel) {
                String currentText = (String) divideTextAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, divideTextAdapter);
            }
        });
    }

    /**
     * @return 当前年
     */
    public String getYear() {
        SimpleDateFormat year = new SimpleDateFormat(
                "yyyy");
        Date nowdata = new Date();
        return year.format(nowdata);
    }

    /**
     * 初始化年
     */
    public void initYear(View vIew) {
        wvYear = (ExtraWheelView) vIew.findViewById(R.id.wv_year);
        wvYear.setVisibility(isYear ? View.VISIBLE : View.GONE);
        int nowYear;
        // A y of 0 falls back to the system year. Any other value is used as given.
        if (y == 0) {
            nowYear = Integer.parseInt(getYear());
        } else {
            nowYear = y;
        }
        strYear = String.valueOf(nowYear) + "年";

        arrYear.clear();
        // The list covers 1900 to 2200 with a "年" suffix, so the index is the year minus 1900
        // (2024 gives index 124). A year outside this range matches no entry, and nowYearId keeps
        // its earlier value.
        for (int i = 1900; i <= 2200; i++) {
            arrYear.add(i + "年");
            if (nowYear == i) {
                nowYearId = arrYear.size() - 1;
            }
        }
        yearTextAdapter = new TextAdapter(context, arrYear, nowYearId, maxsize, minsize);
        wvYear.setVisibleItems(5);// 设置显示行数
        wvYear.setViewAdapter(yearTextAdapter);
        wvYear.setCurrentItem(nowYearId);

        wvYear.addChangingListener(new ExtraOnWheelChangedListener() {

            @Override
            public void onChanged(ExtraWheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearTextAdapter.getItemText(wheel.getCurrentItem());
                strYear = currentText;
                setTextviewSize(currentText, yearTextAdapter);
                // Rebuilding the day wheel here is what gives February 29 days in a leap year and
                // 28 otherwise.
                initDay(vIew);
            }
        });
        wvYear.addScrollingListener(new ExtraOnWheelScrollListener() {

            @Override
            public void onScrollingStarted(ExtraWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(ExtraWheelView wheel) {
                String currentText = (String) yearTextAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, yearTextAdapter);
            }
        });
    }

    /**
     * @return 当前月
     */
    public String getmMonth() {
        SimpleDateFormat month = new SimpleDateFormat(
                "MM");
        Date nowdata = new Date();
        return month.format(nowdata);
    }

    /**
     * 初始化月
     */
    public void initMonth(View vIew) {
        wvMonth = (ExtraWheelView) vIew.findViewById(R.id.wv_month);
        wvMonth.setVisibility(isMonth ? View.VISIBLE : View.GONE);
        int nowMonth;
        // The local nowMonth shadows the field of the same name. Only the local is set here.
        if (m == 0) {
            nowMonth = Integer.parseInt(getmMonth());
        } else {
            nowMonth = m;
        }
        strMonth = String.valueOf(nowMonth) + "月";

        arrMonth.clear();
        // Labels run from "1月" to "12月" with no zero padding, so a month's index is the month
        // minus 1.
        for (int i = 1; i <= 12; i++) {
            arrMonth.add(i + "月");
            if (nowMonth == i) {
                nowMonthId = arrMonth.size() - 1;
            }
        }
        monthTextAdapter = new TextAdapter(context, arrMonth, nowMonthId, maxsize, minsize);
        wvMonth.setVisibleItems(5);// 设置显示行数
        wvMonth.setViewAdapter(monthTextAdapter);
        wvMonth.setCurrentItem(nowMonthId);

        wvMonth.addChangingListener(new ExtraOnWheelChangedListener() {

            @Override
            public void onChanged(ExtraWheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthTextAdapter.getItemText(wheel.getCurrentItem());
                strMonth = currentText;
                setTextviewSize(currentText, monthTextAdapter);
                // Rebuilds the day list so its length fits the newly chosen month.
                initDay(vIew);
            }
        });
        wvMonth.addScrollingListener(new ExtraOnWheelScrollListener() {

            @Override
            public void onScrollingStarted(ExtraWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(ExtraWheelView wheel) {
                String currentText = (String) monthTextAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, monthTextAdapter);
            }
        });
    }

    /**
     * @return 当前日期
     */
    public String getDay() {
        SimpleDateFormat day = new SimpleDateFormat(
                "dd");
        Date nowdata = new Date();
        return day.format(nowdata);
    }

    /**
     * Rebuilds the whole day wheel from the current strYear and strMonth. It is called once from
     * the constructor and again from the year, month, hour and minute listeners.
     */
    public void initDay(View vIew) {
        wvDay = (ExtraWheelView) vIew.findViewById(R.id.wv_day);
        wvDay.setVisibility(isDay ? View.VISIBLE : View.GONE);

        int nowDay;

        // A day that was already selected comes first. Only on the first call, when strDay is
        // still empty, does the code use d, or today's date when d is 0.
        if (strDay.length() > 0) {
            nowDay = Integer.parseInt(strDay.replace("日", ""));
        } else if (d == 0) {
            nowDay = Integer.parseInt(getDay());
        } else {
            nowDay = d;
        }
        // Days are 1-based and list entries are 0-based, so day 15 goes to index 14 before the
        // list is rebuilt.
        nowDayId = nowDay - 1;
        strDay = String.valueOf(nowDay) + "日";
        arrDay.clear();
        // The suffix is removed before parsing, so "2024年" becomes 2024 for the leap-year check.
        int year = Integer.parseInt(strYear.replace("年", ""));
        boolean isRunyear = isRunNian(year);
        //  点击的月份
        int nowMonth = Integer.parseInt(strMonth.replace("月", ""));

        // Picks the month length: 31 days for months 1, 3, 5, 7, 8, 10 and 12, 30 for months 4, 6,
        // 9 and 11, and 28 or 29 for month 2.
        switch (nowMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int i = 1; i <= 31; i++) {
                    arrDay.add(i + "日");
                    if (Integer.parseInt(strMonth.replace("月", "")) == this.nowMonth && i == nowDay) {
                        nowDayId = arrDay.size() - 1;
                    }
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int i = 1; i <= 30; i++) {
                    arrDay.add(i + "日");
                    if (Integer.parseInt(strMonth.replace("月", "")) == this.nowMonth && i == nowDay) {
                        nowDayId = arrDay.size() - 1;
                    }
                }
                break;
            case 2:
                // isRunNian picks between 28 and 29 entries for February.
                if (!isRunyear) {
                    for (int i = 1; i <= 28; i++) {
                        arrDay.add(i + "日");
                        if (Integer.parseInt(strMonth.replace("月", "")) == this.nowMonth && i == nowDay) {
                            nowDayId = arrDay.size() - 1;
                        }
                    }

                } else {
                    for (int i = 1; i <= 29; i++) {
                        arrDay.add(i + "日");
                        if (Integer.parseInt(strMonth.replace("月", "")) == this.nowMonth && i == nowDay) {
                            nowDayId = arrDay.size() - 1;
                        }
                    }
                }
                break;

        }
        // Limits the index when the kept day does not exist in the new month. For example, day 31
        // with April selected gives index 30 against 30 entries, so the index drops to 29 and
        // strDay becomes "30日".
        if (nowDayId >= arrDay.size()) {
            nowDayId = arrDay.size() - 1;
            strDay = arrDay.get(nowDayId);
        }
        // A new adapter is created on every call. It has to be created after arrDay is refilled,
        // because it reads that same list.
        dayTextAdapter = new TextAdapter(context, arrDay, nowDayId, maxsize, minsize);
        wvDay.setVisibleItems(5);
        wvDay.setViewAdapter(dayTextAdapter);
        wvDay.setCurrentItem(nowDayId);
        // On later calls only the adapter and the current item change. The listeners added on the
        // first call stay in place.
        if (dayListenersAdded) {
            return;
        }
        dayListenersAdded = true;
        wvDay.addChangingListener(new ExtraOnWheelChangedListener() {
            @Override
            public void onChanged(ExtraWheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayTextAdapter.getItemText(wheel.getCurrentItem());
                strDay = currentText;
                setTextviewSize(currentText, dayTextAdapter);
            }
        });
        wvDay.addScrollingListener(new ExtraOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(ExtraWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(ExtraWheelView wheel) {
                String currentText = (String) dayTextAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, dayTextAdapter);
            }
        });

    }


    /**
     * Links the cancel and confirm views in the inflated layout to the listener. Both do nothing
     * while the listener is null.
     */
    private void initView(View vIew) {
        cancel = (TextView) vIew.findViewById(R.id.cancel);
        sure = (TextView) vIew.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressCListener != null)
                    onAddressCListener.dismis();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressCListener != null) {
                    // Removes the suffixes and parses the chosen values back into y, m and d, for
                    // example "2024年" to 2024.
                    y = Integer.parseInt(strYear.replace("年", ""));
                    m = Integer.parseInt(strMonth.replace("月", ""));
                    d = Integer.parseInt(strDay.replace("日", ""));
                    // Passes out the labels as displayed, suffixes included. Hour and minute are
                    // passed as two-digit strings.
                    onAddressCListener.onClick(strYear, strMonth, strDay, strTime, strDivide);

                }
            }
        });
    }

    /**
     * Goes through the item views the adapter currently holds. Every view whose text equals the
     * selected label gets maxsize and the gray_1 colour, and all others get minsize and the title
     * colour.
     */
    public void setTextviewSize(String curriteItemText, TextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            // Matching is by exact text, so the argument must be a label from the same adapter,
            // suffix included (for example "3月").
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxsize);
                textvew.setTextColor(context.getResources().getColor(R.color.gray_1));
            } else {
                textvew.setTextColor(context.getResources().getColor(R.color.title));
                textvew.setTextSize(minsize);
            }
        }
    }

    /**
     * Replaces the listener that the button handlers read when they are clicked. It can be changed
     * after construction.
     */
    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * onClick receives the confirmed selection as five strings, and dismis is called when cancel
     * is pressed.
     */
    public interface OnAddressCListener {
        void onClick(String year, String mon, String day, String time, String divide);

        void dismis();
    }

    /**
     * Serves one of the outer label lists to a wheel. The list reference is shared with the outer
     * field, so the item count follows any change made to that list.
     */
    private class TextAdapter extends ExtraAbstractWheelTextAdapter1 {

        ArrayList<String> list;

        protected TextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize,
                              int minsize) {
            // Uses the item_wheelselect layout for each item and passes on the selected index and
            // the two text sizes. The text is written into the view whose id is set by
            // setItemTextResource below.
            super(context, R.layout.item_wheelselect, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }


        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns the stored label into a CharSequence, which setTextviewSize then
            // casts back to String.
            return list.get(index) + "";
        }

    }

    /**
     * Uses the Gregorian leap-year rule: 2024 and 2000 are leap years, while 1900 and 2100 are
     * not, because they divide by 100 but not by 400.
     */
    private boolean isRunNian(int year) {
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            return true;
        }
        return false;
    }

}
