/*
 * Checks BottomBar's tab selection through its listener: four tabs are added to a bare activity,
 * then user clicks and a programmatic setCurrentItem are recorded as events in arrival order. The
 * expected list fixes both which callbacks fire and their order: the new tab's selected event
 * comes before the old tab's unselected event, and a repeat tap gives reselected only.
 */
package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.os.Looper;

import com.ellafen.locomotive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    /**
     * Runs any tasks still posted to the main looper, so work queued by one test cannot spill into
     * the next.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTabsReportsSelectionChangesAndReselection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomBar bar = new BottomBar(activity);
        BottomBarTab[] tabs = new BottomBarTab[4];
        for (int i = 0; i < 4; i++) {
            bar.addItem(tabs[i] = new BottomBarTab(activity, R.mipmap.ic_launcher, "tab" + i));
        }
        final List<String> events = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                events.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });
        // The first added tab starts selected without any click, and it fires no event, since the
        // list below begins with the tap on tab 2.
        assertTrue(tabs[0].isSelected());
        tabs[2].performClick();
        // A second tap on the already selected tab 2 reports reselected only, with no selected or
        // unselected pair.
        tabs[2].performClick();
        // Selecting in code fires the same selected and unselected callbacks as a tap.
        bar.setCurrentItem(3);
        assertEquals(Arrays.asList("selected 2 from 0", "unselected 0", "reselected 2", "selected 3 from 2", "unselected 2"), events);
        assertTrue(tabs[3].isSelected());
        // Only tab 3 remains selected.
        assertFalse(tabs[0].isSelected() || tabs[2].isSelected());
    }
}
