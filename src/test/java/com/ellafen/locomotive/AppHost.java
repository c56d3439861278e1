package com.ellafen.locomotive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ellafen.locomotive.api.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static com.ellafen.locomotive.AppFixture.layout;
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
        System.setProperty(Api.URL_PROPERTY, server.baseUrl());
    }

    /** Starts the app the way the launcher does. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return current = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Lets the app run for the given time (looper clock and real threads), opening each of its activities it starts. */
    public Activity run(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 100) {
            AppFixture.idle();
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
        AppFixture.idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }

    /** The visible texts of the current screen (the app's dialogs lie in its window). */
    public List<String> texts() {
        return AppFixture.texts(current);
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(String file) throws IOException {
        int w = 480, h = 854;
        View root = current.getWindow().getDecorView();
        layout(root, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
