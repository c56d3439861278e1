/*
 * Drives the trip-time picker under Robolectric. pick() sets a range from 00:00 to a given end,
 * preselects a time, shows the dialog, taps its confirm button and returns the hour and minute
 * strings the listener received. The test checks that choices inside the range come back
 * zero-padded and unchanged, and that a choice past the end is reported as the end.
 */
package com.contrarywind.datepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trip-time picker reports "HH"/"mm" within its range (TraJectoryFraNew.onTimePicker). */
@RunWith(RobolectricTestRunner.class)
public class TrajectTimePickerTest {

    /**
     * Searches depth-first, children in order, and returns the first TextView whose text equals
     * the given one, or null if none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static List<String> pick(int endHour, int endMinute, int hour, int minute) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrajectTimePicker picker = new TrajectTimePicker(activity, 3);
        List<String> got = new ArrayList<>();
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(endHour, endMinute);
        picker.setSelectedItem(hour, minute);
        picker.setOnTimePickListener((h, m) -> {
            got.add(h);
            got.add(m);
        });
        picker.show();
        // Runs pending main-looper work so the shown dialog is built before its button is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        find(picker.getWindow().getDecorView(), "确定").performClick();
        // Confirming also closes the dialog.
        assertFalse(picker.isShowing());
        return got;
    }

    @Test
    public void submitReportsTheSelectionKeptInsideTheRange() {
        assertEquals("[00, 00]", pick(23, 59, 0, 0).toString());
        assertEquals("[23, 59]", pick(23, 59, 23, 59).toString());
        // an end picked after a start at 10:30 cannot pass it
        assertEquals("[10, 30]", pick(10, 30, 23, 59).toString());
    }
}
