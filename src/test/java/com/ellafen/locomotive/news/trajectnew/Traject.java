package com.ellafen.locomotive.news.trajectnew;

import android.os.Looper;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the trajectory tests: the backend stand-in, seed user 1 signed in with its device 10001. */
class Traject {
    static final String IMEI = "866100000000011";

    static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty(Api.URL_PROPERTY, server.baseUrl());
        UserInfo user = new UserInfo();
        user.uid = "1";
        user.token = "seed-token-1";
        user.defaultDevice = new DeviceBean();
        user.defaultDevice.IMEI = IMEI;
        user.defaultDevice.UPID = "10001";
        UserUtils.getInstance().saveUser(user, false);
        UserUtils.getInstance().saveUserToken(user.token);
        HomeFraNew.curDeviceImei = IMEI;
        HomeFraNew.curDeviceUpid = "10001";
        return server;
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 100 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(met);
    }
}
