package com.ellafen.locomotive.news.fleetnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in on loopback with a seed user signed in, and the waits the fleet screens' io threads need. */
class FleetHost {
    final BackendServer server;

    FleetHost(String uid) throws Exception {
        server = BackendServer.start(0);
        System.setProperty(Api.URL_PROPERTY, server.baseUrl());
        signIn(uid);
    }

    static void signIn(String uid) {
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.token = "seed-token-" + uid;
        UserUtils.getInstance().saveUser(user, false);
        UserUtils.getInstance().saveUserToken(user.token);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity the given one started last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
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

    /** The visible texts under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fleet as the server's list gives it to the signed-in user (type 1: all fleets). */
    static FleetBean fleet(String name) {
        Map<String, String> map = new HashMap<>();
        UserInfo user = UserUtils.getInstance().getUserInfo();
        map.put("action", "getlist");
        map.put("uid", user.uid);
        map.put("page", "1");
        map.put("type", "1");
        map.put("token", user.token);
        BaseResponse<List<FleetBean>> response = Api.getInstanceService().getCommMotrocadeList(RxGenerRequestMap.getMap(map)).blockingFirst();
        for (FleetBean bean : response.data) if (name.equals(bean.MOTORCADE_NAME)) return bean;
        return null;
    }

    /** The fleet's member rows as the server's detail call gives them to the given seed user. */
    static List<FleetBean> members(String uid, String fleetId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "detail");
        map.put("uid", uid);
        map.put("motorcade_id", fleetId);
        map.put("token", "seed-token-" + uid);
        return Api.getInstanceService().getCommMotrocadeList(RxGenerRequestMap.getMap(map)).blockingFirst().data;
    }

    /** A fleet action sent straight to the server as the given seed user. */
    static void act(String uid, String action, String fleetId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("uid", uid);
        map.put("motorcade_id", fleetId);
        map.put("token", "seed-token-" + uid);
        Api.getInstanceService().getCommMotrocadeResponse(RxGenerRequestMap.getMap(map)).blockingFirst();
    }

    void stop() {
        idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }
}
