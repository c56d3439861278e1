package com.ellafen.locomotive.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Backend stand-in per test, a logged-out start (the app caches its preferences statically), and sign-in through LoginAct. */
public abstract class LoginFixture {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("locomotive.api.url", server.baseUrl());
        UserUtils.getInstance().clearUser();
        UserUtils.getInstance().saveUserToken("");
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    public static void await(BooleanSupplier cond) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 100 && !(ok = cond.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        assertTrue(ok);
    }

    /** Fills the login form and taps login; returns the activity. */
    protected static LoginAct submitLogin(String phone, String pwd) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.xtPhone)).setText(phone);
        ((EditText) act.findViewById(R.id.xtPwd)).setText(pwd);
        ((CheckBox) act.findViewById(R.id.cbAccept)).setChecked(true);
        act.findViewById(R.id.tvLogin).performClick();
        return act;
    }

    /** Logs in through LoginAct and returns the intent it starts. */
    protected static Intent login(String phone, String pwd) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity act = submitLogin(phone, pwd);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }
}
