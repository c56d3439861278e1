/*
 * Robolectric tests of TerminalSettingActNew for the home device. open() starts the screen and
 * waits until the alarm-interval row has a value; row() reads a row's right-hand text. Values are
 * picked by driving the popup wheel with touch events and then pressing confirm. Each save is
 * checked twice: by waiting for the row to change, and by opening a new screen and reading the
 * value back. Each test logs in before calling open(), because open() reads the home device from
 * UserUtils.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.news.homenew.TerminalSettingActNew;
import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.StickFireSetPopWin;
import com.ellafen.locomotive.widget.SuperItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Terminal settings (TerminalSettingActNew + TerminalSetingPresenter): the device's settings show, and picked values are saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class TerminalSettingTest extends AppFixture {

    /**
     * Needs a signed-in user, because the device_bean extra carries that user's home device.
     */
    private static TerminalSettingActNew open() throws Exception {
        Intent intent = new Intent().putExtra("device_bean", UserUtils.getInstance().getUserHomeDevice());
        TerminalSettingActNew act = Robolectric.buildActivity(TerminalSettingActNew.class, intent).setup().get();
        await(() -> !String.valueOf(((SuperItemView) act.findViewById(R.id.sivAlarmInterval)).getRightText()).isEmpty());
        return act;
    }

    /**
     * Reads the right-side value text of a SuperItemView row by its id.
     */
    private static String row(TerminalSettingActNew act, int id) {
        return ((SuperItemView) act.findViewById(id)).getRightText();
    }

    @Test
    public void pickedAlarmIntervalIsSavedOnTheDevice() throws Exception {
        login("13800000001", "123456");
        TerminalSettingActNew act = open();
        assertEquals("无", row(act, R.id.sivAlarmInterval));
        assertEquals("电话", row(act, R.id.sivAlarmMethod));

        act.findViewById(R.id.sivAlarmInterval).performClick();
        // pickThird moves the wheel from the first item to the third; for the interval row that
        // item is 20分钟.
        pickThird();
        await(() -> "20分钟".equals(row(act, R.id.sivAlarmInterval)));

        // A second open() reads the settings afresh, so the value must come back from the saved
        // device.
        assertEquals("20分钟", row(open(), R.id.sivAlarmInterval));
    }

    /** The alarm method picked (电话+微信) reads back by its name when the screen is opened again. */
    @Test
    public void pickedAlarmMethodReadsBackByName() throws Exception {
        login("13800000001", "123456");
        TerminalSettingActNew act = open();
        act.findViewById(R.id.sivAlarmMethod).performClick();
        pickThird();
        await(() -> "电话+微信".equals(row(act, R.id.sivAlarmMethod)));

        assertEquals("电话+微信", row(open(), R.id.sivAlarmMethod));
    }

    /** 布防撤防方式: going to App布防撤防 and back to 解锁撤防 saves 解锁撤防 with its own first option. */
    @Test
    public void withdrawalPickedBackOnTheFirstEntrySavesThatEntrysOption() throws Exception {
        login("13800000001", "123456");
        TerminalSettingActNew act = open();
        act.findViewById(R.id.sivWithdrawal).performClick();
        // The withdrawal row opens a popup with its own wheel, wvFirst, which is reached through
        // the latest PopupWindow's content view.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = pop.findViewById(R.id.wvFirst);
        // The wheel must be measured and laid out at 480x400 before touches can map to items.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 480, 400);
        long t = SystemClock.uptimeMillis();
        // Two taps: y 399 at the bottom moves to a later entry, then y 0 at the top moves back, so
        // the first entry is picked again after a change.
        for (int y : new int[]{399, 0}) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, y, 0));
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, y, 0));
        }
        pop.findViewById(R.id.btn_confirm).performClick();
        await(() -> "解锁撤防/一次打开电门锁".equals(row(act, R.id.sivWithdrawal)));

        assertEquals("解锁撤防/一次打开电门锁", row(open(), R.id.sivWithdrawal));
    }

    /** After a save the picker opens on the value just saved, so confirming it unchanged keeps that value. */
    @Test
    public void pickerReopensOnTheSavedValue() throws Exception {
        login("13800000001", "123456");
        TerminalSettingActNew act = open();
        act.findViewById(R.id.sivAlarmInterval).performClick();
        pickThird();
        await(() -> "20分钟".equals(row(act, R.id.sivAlarmInterval)));
        for (int i = 0; i < 5; i++) idle(); // past the row's double-click guard
        act.findViewById(R.id.sivAlarmInterval).performClick();
        // Records the toast count before confirming; a later rise shows that the unchanged confirm
        // was handled.
        int toasts = ShadowToast.shownToastCount();
        ((StickFireSetPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).confirmBtn.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("20分钟", row(act, R.id.sivAlarmInterval));
    }

    /** Taps the open picker's wheel at its bottom (from the first item, the third) and confirms. */
    private static void pickThird() {
        // Same wheel setup as the withdrawal test, but with a single tap at y 399.
        StickFireSetPopWin pop = (StickFireSetPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = pop.wvStickFire;
        wheel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 480, 400);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 399, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, 399, 0));
        pop.confirmBtn.performClick();
    }
}
