package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.ellafen.locomotive.AppFixture.await;
import static com.ellafen.locomotive.AppFixture.layout;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelectTheNumberOfTicketsViewTest {
    private final List<Integer> picked = new ArrayList<>();

    /** A slider with the given number of stops 100px apart, shown, laid out and drawn once. */
    private SelectTheNumberOfTicketsView slider(int stops) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectTheNumberOfTicketsView view = new SelectTheNumberOfTicketsView(activity);
        view.setIndexListener(picked::add, stops);
        activity.setContentView(view);
        layout(view, view.getPaddingLeft() + view.getPaddingRight() + 400, 400);
        draw(view);
        return view;
    }

    private static void draw(SelectTheNumberOfTicketsView view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Presetting stop 3 of 5 makes it the selected number, and the listener hears of it. */
    @Test
    public void presetStopBecomesTheSelectedNumber() throws Exception {
        SelectTheNumberOfTicketsView view = slider(5);
        view.setPointLocation(3);
        await(() -> picked.contains(3));
    }

    /** After the count drops from 5 to 3, a tap on the middle stop selects number 2. */
    @Test
    public void aTapSnapsToTheStopsOfTheNewCount() {
        SelectTheNumberOfTicketsView view = slider(5);
        view.pointValueCountent(3);
        draw(view);
        float x = view.getPaddingLeft() + 200;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100, 0));
        assertEquals(Integer.valueOf(2), picked.get(picked.size() - 1));
    }
}
