package com.ellafen.locomotive;

import android.support.v7.app.AppCompatActivity;

import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start as the launcher does it: consent on a first run, then login; a stored login goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppFixture {

    @Before
    public void firstRun() {
        // the app keeps its preferences in a static field, which outlives a test
        SPUtils.putBoolean("agree_protocol", false);
        UserUtils.getInstance().saveLogin(false);
    }

    @Test
    public void firstRunAsksConsentThenOpensLogin() throws Exception {
        host.launch();
        host.run(1500);
        // the consent dialog lies over the splash screen
        assertTrue(host.current instanceof SplashAct);
        host.current.findViewById(R.id.tv_click_ok).performClick();
        assertTrue(SPUtils.getBoolean("agree_protocol", false));
        assertTrue(host.run(2000) instanceof LoginAct);
        // the push service registered the device; its id came with the token request
        String pushId = JPushInterface.getRegistrationID(host.current);
        assertFalse(pushId.isEmpty());
        assertEquals(pushId, host.server.pushId(UserUtils.getInstance().getUserToken()));
    }

    /** A rider signed in before the device had a push id: the push registration on the app's start updates it on the server. */
    @Test
    public void pushRegistrationUpdatesTheSignedInRider() throws Exception {
        SPUtils.putBoolean("agree_protocol", true);
        SPUtils.putBoolean(UserUtils.ISEXIST_PUSHID, false);
        signIn("1");
        host.launch();
        JPushInterface.init(RuntimeEnvironment.getApplication()); // as App.onCreate does on a consented start
        host.run(500);
        assertEquals(JPushInterface.getRegistrationID(host.current), host.server.pushId("seed-token-1"));
    }

    @Test
    public void storedLoginOpensHomeWithFourTabs() throws Exception {
        SPUtils.putBoolean("agree_protocol", true);
        host.launch();
        submitLogin((LoginAct) host.run(1500), "13800000001", "123456");
        assertTrue(host.run(3000) instanceof HomeAct);
        // the tabs load the logged-in rider's device, the trajectory tab too
        assertFalse(ShadowToast.showedToast("设备不存在"));

        host.launch();
        AppCompatActivity home = (AppCompatActivity) host.run(2000);
        assertTrue(home instanceof HomeAct);
        assertEquals(4, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseMvpFragment).count());
        assertTrue(host.texts().containsAll(Arrays.asList(home.getResources().getStringArray(R.array.home_bottom_tab))));
    }
}
