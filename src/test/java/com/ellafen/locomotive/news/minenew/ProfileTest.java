/*
 * Profile and settings flows are checked for seed user 1, who is signed in before each test. The
 * nickname test chains settings, profile and the nickname editor by opening each activity with the
 * intent the previous one started. It keeps the for-result intent so that the editor's result can
 * be handed back by hand. The password test reads the SMS code from the fixture's server and
 * proves the change by logging in through the Api service.
 */
package com.ellafen.locomotive.news.minenew;

import android.content.Intent;
import android.widget.EditText;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.news.WebAct;
import com.ellafen.locomotive.utils.MDUtils;
import com.ellafen.locomotive.utils.RxGenerRequestMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppFixture {

    @Before
    public void signInRider() {
        signIn("1");
    }

    /** Settings → profile → nickname: the saved name comes back from the server on the profile screen. */
    @Test
    public void editedNicknameShowsOnTheProfile() throws Exception {
        MineSettingAct setting = open(MineSettingAct.class, null);
        setting.findViewById(R.id.siv_person).performClick();
        // The profile is opened with the exact intent the settings tap started, so it gets the
        // same extras.
        PersonInfoActNew profile = open(PersonInfoActNew.class, shadowOf(setting).getNextStartedActivity());
        await(() -> text(profile, R.id.etNickName).equals("风驰"));
        profile.findViewById(R.id.rl_updatenick).performClick();
        // This intent is kept so that the result can be delivered to the profile after the editor
        // finishes.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        UpdateNickNameAct nick = open(UpdateNickNameAct.class, started.intent);
        assertEquals("风驰", text(nick, R.id.et_nick));
        ((EditText) nick.findViewById(R.id.et_nick)).setText("追风少年");
        nick.findViewById(R.id.tv_confirm).performClick();
        await(nick::isFinishing);
        // The result handed back is code 0 with no data. The new name shown afterwards therefore
        // cannot come from the result and must come from the server.
        shadowOf(profile).receiveResult(started.intent, 0, null);
        await(() -> text(profile, R.id.etNickName).equals("追风少年"));
    }

    /** Change password with the SMS code: afterwards the new password logs in. */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        UpdatePwdAct act = open(UpdatePwdAct.class, null);
        ((EditText) act.findViewById(R.id.xtPhone)).setText("13800000001");
        act.findViewById(R.id.tvGetCode).performClick();
        // Waits until the server has a code recorded for the number before reading it into the
        // code field.
        await(() -> host.server.smsCode("13800000001") != null);
        ((EditText) act.findViewById(R.id.xtCode)).setText(host.server.smsCode("13800000001"));
        ((EditText) act.findViewById(R.id.xtPwd)).setText("n3wPass");
        act.findViewById(R.id.tvConfirm).performClick();
        await(act::isFinishing);
        Map<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("mobile", "13800000001");
        // The login request carries the MD5 of the new password, matching how the map is built for
        // the user call.
        map.put("psw", MDUtils.getMD5Str("n3wPass"));
        map.put("token", "seed-token-1");
        // Answer code 0 means the new password was accepted.
        assertEquals(0, Api.getInstanceService().user(RxGenerRequestMap.getMap(map)).blockingFirst().code);
    }

    /** The privacy policy row opens the web page screen on its address. */
    @Test
    public void privacyPolicyOpensInTheWebScreen() {
        MineSettingAct setting = open(MineSettingAct.class, null);
        setting.findViewById(R.id.sivPrivatePolicy).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        // The web screen is opened with the intent the privacy row started, so the address comes
        // from that intent's extras.
        WebAct web = open(WebAct.class, next);
        ShadowWebView page = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView));
        assertEquals("http://www.company.example/appreadme.html", page.getLastLoadedUrl());
    }
}
