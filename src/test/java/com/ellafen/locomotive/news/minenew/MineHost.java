package com.ellafen.locomotive.news.minenew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.utils.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in on loopback with a seed user signed in, and the waits the screens' io threads need. */
class MineHost {
    final BackendServer server;

    MineHost(String uid) throws Exception {
        server = BackendServer.start(0);
        System.setProperty(Api.URL_PROPERTY, server.baseUrl());
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.token = "seed-token-" + uid;
        UserUtils.getInstance().saveUser(user, false);
        UserUtils.getInstance().saveUserToken(user.token);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).create();
        // The pull-to-refresh header scrolls by re-posting itself until its Scroller ends, which never
        // happens while the looper clock stands still in idle(): a zero duration ends it at once.
        View ptr = controller.get().findViewById(R.id.ptrFrameLayout);
        if (ptr instanceof PtrFrameLayout) {
            ((PtrFrameLayout) ptr).setDurationToClose(0);
            ((PtrFrameLayout) ptr).setDurationToCloseHeader(0);
        }
        T activity = controller.start().postCreate(null).resume().visible().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until the condition holds or about five seconds pass. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The shown row of a list whose texts hold the given one. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    void stop() {
        idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }
}
