/*
 * Exercises two pickers without a device. WheelView is measured and laid out by hand, then dragged
 * by synthetic touch gestures while every selection is recorded. TimePickerView is built through
 * TimePickerBuilder with a custom layout and a date outside its allowed range, then asked for its
 * result. Both tests read results only from the listeners, so the order of the recorded values is
 * what they check.
 */
package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.dataview.WheelView;
import com.ellafen.locomotive.widget.time.builder.TimePickerBuilder;
import com.ellafen.locomotive.widget.time.listener.CustomListener;
import com.ellafen.locomotive.widget.time.listener.OnTimeSelectListener;
import com.ellafen.locomotive.widget.time.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Sends down, move and up at one instant, starting from the view's vertical middle and moving
     * by dy pixels; a negative dy drags the finger upward.
     */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void wheelDragSelectsWholeRowsAndStopsAtTheEndsUnlessCycling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        activity.setContentView(wheel);
        // Width is fixed at 400 and height left unspecified, so the wheel picks its own height;
        // layout then applies that measured size.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        // One row is a fifth of the height, which assumes the wheel shows five rows.
        float row = wheel.getMeasuredHeight() / 5f;
        final List<Integer> picked = new ArrayList<>();
        wheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                picked.add(selectedIndex);
            }
        });
        wheel.setItems(new String[]{"a", "b", "c", "d"}, 0);
        wheel.setCycleDisable(true);
        // Trace starting at index 0: up 2 rows gives 2; up 5 more stops at the last index 3; down
        // 9 stops at the first index 0. With cycling enabled, down 1 from 0 wraps to 3.
        drag(wheel, -2 * row);
        drag(wheel, -5 * row);
        drag(wheel, 9 * row);
        wheel.setCycleDisable(false);
        drag(wheel, row);
        assertEquals(Arrays.asList(2, 3, 0, 3), picked);
    }

    @Test
    public void timePickerReturnsTheShownDateKeptWithinItsRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance(), now = Calendar.getInstance();
        // Calendar months are zero-based: start is January 10 and end is February 20, 2024, and
        // now is June 1, 2030.
        start.set(2024, 0, 10);
        end.set(2024, 1, 20);
        now.set(2030, 5, 1);
        final List<String> got = new ArrayList<>();
        final TextView[] confirm = new TextView[1];
        TimePickerView picker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                got.add(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setDate(now).setRangDate(start, end).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                confirm[0] = v.findViewById(R.id.tvConfirm);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        picker.show();
        // Asks the picker for its result directly instead of tapping confirm; the chosen date of
        // 2030 lies past the end, so the shown date is held to February 20, 2024.
        picker.returnData();
        assertEquals(Arrays.asList("2024-02-20"), got);
        // Checks that the custom layout was inflated and passed to customLayout, which captured
        // its confirm view.
        assertEquals("确定", confirm[0].getText().toString());
    }
}
