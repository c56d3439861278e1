/*
 * These tests show CommDialog and BaseDialog over Robolectric activities and drive them with
 * clicks, key events and taps. Each dialog's closing or staying open is checked only after the
 * main looper has advanced a second, so posted or delayed work has run. After each test the looper
 * is idled once more so that no leftover posted work spills into the next test.
 */
package com.ellafen.locomotive.base;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.widget.CommDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commDialogConfirmCallsBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<View> confirmed = new ArrayList<>();
        CommDialog dialog = new CommDialog.Builder(activity).setTitle("退出登录").setContentText("确定退出吗？")
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmed.add(v);
                    }
                }).create();
        dialog.show();
        assertTrue(dialog.isShowing());
        // The dialog's views are looked up under the activity's content view, which is where this
        // test expects CommDialog to place its layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView confirm = content.findViewById(R.id.tvConfirm);
        assertEquals("确定退出吗？", ((TextView) content.findViewById(R.id.tvContent)).getText().toString());
        confirm.performClick();
        assertEquals(1, confirmed.size());
        // Closing is checked only after the clock advances, so a posted or delayed dismiss also
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    /** Back closes a dialog that a tap outside may not close, and leaves the screen under it open. */
    @Test
    public void backClosesADialogThatATapOutsideCannot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommDialog dialog = new CommDialog.Builder(activity).setTitle("退出登录").setContentText("确定退出吗？")
                .setOutSideCancelable(false).create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A full press is sent, down and then up; the dialog must consume it, since the activity
        // under it has to stay open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** The alarm notice as HomeFraNew builds it (no click callback): a tap on its text leaves it showing. */
    @Test
    public void aTapInsideTheContentKeepsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is built and filled by hand, with no click listener set on the dialog.
        View view = View.inflate(activity, R.layout.dialog_alarm, null);
        ((TextView) view.findViewById(R.id.tvRemark)).setText("骑行请佩戴头盔，注意安全");
        BaseDialog dialog = new BaseDialog.Builder(activity).setContentView(view).create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap lands on a child inside the content, which must not count as a tap outside.
        AppFixture.tap(view.findViewById(R.id.tvRemark));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout view = new LinearLayout(activity);
        TextView button = new TextView(activity);
        // The button reuses an existing resource id so the listener can report a known id for each
        // click.
        button.setId(R.id.lce_error);
        view.addView(button);
        final List<Integer> clicks = new ArrayList<>();
        BaseDialog dialog = new BaseDialog.Builder(activity).setContentView(view)
                .setOnClickListener(new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog d, View v) {
                        clicks.add(v.getId());
                    }
                }).create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two clicks with no time between them: only the first gets through. After 600 ms, more
        // than the half-second window, the third click is delivered, giving 2.
        button.performClick();
        button.performClick();
        assertEquals(1, clicks.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
        assertEquals(2, clicks.size());
    }
}
