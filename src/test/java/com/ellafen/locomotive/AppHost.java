package com.ellafen.locomotive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of a start under Robolectric, and no more: the backend stand-in on a free loopback port with
 * the app's base-URL setting pointed at it, the launcher intent, and each activity the app starts brought up in turn.
 * Robolectric creates App from the manifest; the app's own classes do the rest.
 */
public class AppHost {
    public final BackendServer server;
    public Activity current;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public AppHost() throws IOException {
        server = BackendServer.start(0);
        System.setProperty("locomotive.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts the app the way the launcher does. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return current = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Lets the app run for the given time (looper clock and real threads), opening each of its activities it starts. */
    public Activity run(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = open(next);
            }
            Thread.sleep(20);
        }
        return current;
    }

    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            opened.add(Robolectric.buildActivity(type, intent).setup());
            return opened.get(opened.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the activities still alive, as leaving the app does, and stops the server. */
    public void stop() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The visible texts of the current screen (the app's dialogs lie in its window). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        texts(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(String file) throws IOException {
        int w = 480, h = 854;
        View root = current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
