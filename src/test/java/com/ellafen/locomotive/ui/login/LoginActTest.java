/*
 * Drives the login screen against the fixture's backend: each test submits or taps, waits through
 * the fixture's await until an expected toast appears, then checks where the screen ended up. The
 * fixture's submitLogin fills and sends the form on a new or a given LoginAct. The second test
 * needs its three activities in order, because the remember choice made on one submit is read back
 * by the next freshly built screen.
 */
package com.ellafen.locomotive.ui.login;

import android.widget.CheckBox;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** LoginAct + LoginPresenter against the backend stand-in: a refused phone login, and the WeChat button (phone login to HomeAct is in StartTest and every fixture sign-in). */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest extends AppFixture {

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        // The activity is returned so the test can check that it neither navigated nor closed
        // after the refusal.
        LoginAct act = submitLogin("13800000001", "000000");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A null next started activity means the refused login opened no other screen.
        assertNull(org.robolectric.Shadows.shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
    }

    @Test
    public void uncheckedRememberIsNotShownCheckedNextTime() throws Exception {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((CheckBox) act.findViewById(R.id.cbRemeber)).setChecked(true);
        submitLogin(act, "13800000001", "000000");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record makes the next await wait for the second submit's own refusal,
        // not the first one's.
        ShadowToast.reset();

        act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((CheckBox) act.findViewById(R.id.cbRemeber)).setChecked(false);
        submitLogin(act, "13800000001", "000000");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A third, untouched screen shows what the unchecked submit stored.
        act = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertFalse(((CheckBox) act.findViewById(R.id.cbRemeber)).isChecked());
    }

    @Test
    public void wechatButtonWithoutTokenStartsWechatSignIn() throws Exception {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.llWechatLogin).performClick();
        // String.valueOf turns a missing toast into the text "null", so polling before any toast
        // exists fails the check instead of throwing; only the failure prefix is matched.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败"));
    }
}
