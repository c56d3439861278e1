/*
 * Robolectric tests of three account screens that share one step. requestCode types the phone
 * number, asks for an SMS code and reads it back from the test server's record of sent codes,
 * which the test then types in. Each test ends by proving the account works, either by logging in
 * with the new password or by checking the screen's OK result.
 */
package com.ellafen.locomotive.ui.login;

import android.app.Activity;
import android.widget.EditText;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.ui.home.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SMS password reset (ForgotPwdAct), device activation with a new account (AddDeviceAct), WeChat-to-phone binding (BindPhoneAct). */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest extends AppFixture {

    /**
     * Sets the EditText text directly; no key events are sent.
     */
    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * host.server.smsCode(phone) stays null until a code for that phone is recorded, so the click
     * must reach the server before the code is read.
     */
    private String requestCode(Activity act, String phone) throws Exception {
        type(act, R.id.xtPhone, phone);
        act.findViewById(R.id.tvGetCode).performClick();
        await(() -> host.server.smsCode(phone) != null);
        return host.server.smsCode(phone);
    }

    @Test
    public void forgotPasswordResetsItBySmsCode() throws Exception {
        ForgotPwdAct act = Robolectric.buildActivity(ForgotPwdAct.class).setup().get();
        type(act, R.id.xtCode, requestCode(act, "13800000002"));
        type(act, R.id.xtNewPwd, "777777");
        act.findViewById(R.id.tvConfirm).performClick();
        await(act::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // The screen that login leads to must be HomeAct, which shows that the new password was
        // accepted.
        assertEquals(HomeAct.class.getName(), login("13800000002", "777777").getComponent().getClassName());
    }

    @Test
    public void activatingAFreeDeviceRegistersTheAccount() throws Exception {
        AddDeviceAct act = Robolectric.buildActivity(AddDeviceAct.class).setup().get();
        // 13900000009 is a new number. Its code is requested on the same screen before the other
        // fields are filled.
        String code = requestCode(act, "13900000009");
        type(act, R.id.xtDeviceName, "新车");
        type(act, R.id.xtDeviceMid, "MID0006");
        type(act, R.id.xtMidPwd, "666666");
        type(act, R.id.xtCode, code);
        act.findViewById(R.id.tvConfirm).performClick();
        await(() -> "添加设备成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test signs the new account in with 666666, the password typed into the
        // device-password field.
        assertEquals(HomeAct.class.getName(), login("13900000009", "666666").getComponent().getClassName());
    }

    @Test
    public void bindingWechatToAnAccountSignsIn() throws Exception {
        // The wxOpenId extra gives the screen the WeChat id to bind to the phone account.
        BindPhoneAct act = Robolectric.buildActivity(BindPhoneAct.class, new android.content.Intent().putExtra("wxOpenId", "wx-openid-new")).setup().get();
        type(act, R.id.xtCode, requestCode(act, "13800000002"));
        type(act, R.id.xtNewPwd, "654321");
        act.findViewById(R.id.tvConfirm).performClick();
        await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }
}
