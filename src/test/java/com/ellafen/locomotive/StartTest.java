package com.ellafen.locomotive;

import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start as the launcher does it: consent on a first run, then login; a stored login goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // the app keeps its preferences in a static field, which outlives a test
        SPUtils.putBoolean("agree_protocol", false);
        UserUtils.getInstance().saveLogin(false);
    }

    @After
    public void tearDown() {
        host.stop();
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
        LoginAct login = (LoginAct) host.run(1500);
        ((EditText) login.findViewById(R.id.xtPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.xtPwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cbAccept)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        assertTrue(host.run(3000) instanceof HomeAct);

        host.launch();
        AppCompatActivity home = (AppCompatActivity) host.run(2000);
        assertTrue(home instanceof HomeAct);
        assertEquals(4, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseMvpFragment).count());
        assertTrue(host.texts().containsAll(Arrays.asList(home.getResources().getStringArray(R.array.home_bottom_tab))));
    }
}
