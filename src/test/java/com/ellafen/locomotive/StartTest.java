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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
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
    }

    @Test
    public void storedLoginOpensHomeWithFourTabs() throws Exception {
        SPUtils.putBoolean("agree_protocol", true);
        host.launch();
        submitLogin((LoginAct) host.run(1500), "13800000001", "123456");
        assertTrue(host.run(3000) instanceof HomeAct);

        host.launch();
        AppCompatActivity home = (AppCompatActivity) host.run(2000);
        assertTrue(home instanceof HomeAct);
        assertEquals(4, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseMvpFragment).count());
        assertTrue(host.texts().containsAll(Arrays.asList(home.getResources().getStringArray(R.array.home_bottom_tab))));
    }
}
