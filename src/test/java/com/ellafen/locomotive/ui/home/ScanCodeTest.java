/*
 * Robolectric tests of scanning from the gallery. qrPng writes a real QR image to a temp PNG, and
 * the test returns its path to ScanCodeAct as the gallery result, so the screen decodes it as it
 * would a picked image. The class runs in native graphics mode, so Bitmap pixels and PNG
 * compression are real. Depending on the decoded text, the screen opens AddDeviceAct, offers a
 * coupon, or reports an unknown code.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.news.minenew.CouponListAct;
import com.ellafen.locomotive.news.minenew.fragment.CouponListFra;
import com.ellafen.locomotive.ui.login.AddDeviceAct;
import com.ellafen.locomotive.AppFixture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** QR codes picked from the gallery (ScanCodeAct + DecodeImgThread): a device-activation code opens AddDeviceAct filled in;
 *  a coupon's code offers the coupon, and claiming it adds it to 我的优惠券. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest extends AppFixture {

    private static String qrPng(String text) throws Exception {
        // Encodes text into a 300x300 matrix and copies it pixel by pixel. Set modules become
        // opaque black and all others opaque white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        // The bitmap is written as PNG at quality 100 to a temp file, and only its path is
        // returned for picked().
        File f = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** ScanCodeAct opened by seed user 2 with no extras, the QR code of text picked from the gallery. */
    private ScanCodeAct galleryCodeOf(String text) throws Exception {
        signIn("2");
        ScanCodeAct act = Robolectric.buildActivity(ScanCodeAct.class).setup().get();
        // head_right_text opens the gallery picker. The Intent it started is answered at once with
        // the generated image.
        act.findViewById(R.id.head_right_text).performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, picked(qrPng(text)));
        return act;
    }

    @Test
    public void activationCodeFromGalleryOpensAddDevice() throws Exception {
        login("13800000001", "123456");
        // The isFormHome extra is set to true here, while galleryCodeOf passes no extras.
        ScanCodeAct act = Robolectric.buildActivity(ScanCodeAct.class, new Intent().putExtra("isFormHome", true)).setup().get();
        act.findViewById(R.id.head_right_text).performClick();
        Intent gallery = shadowOf(act).getNextStartedActivity();
        // The code carries mid and psw query values, which AddDeviceAct must show in its fields.
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, picked(qrPng("http://active.scan.example/?mid=MID0006&psw=666666")));
        // peekNextStartedActivity checks for the Intent without consuming it;
        // getNextStartedActivity then takes it.
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AddDeviceAct.class.getName(), next.getComponent().getClassName());
        AddDeviceAct add = Robolectric.buildActivity(AddDeviceAct.class, next).setup().get();
        assertEquals("MID0006", ((EditText) add.findViewById(R.id.xtDeviceMid)).getText().toString());
        assertEquals("666666", ((EditText) add.findViewById(R.id.xtMidPwd)).getText().toString());
    }

    /** A code that no branch reads is said so, and the screen stays to scan again. */
    @Test
    public void anUnknownCodeIsToldAndTheScreenStays() throws Exception {
        ScanCodeAct act = galleryCodeOf("a=1&b=2");
        await(() -> "无法识别该二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    @Test
    public void couponCodeFromGalleryIsClaimed() throws Exception {
        // The bare text 2 is read as a coupon code. The offer dialog with tv_click_ok appears
        // after decoding.
        ScanCodeAct act = galleryCodeOf("2");
        await(() -> act.findViewById(R.id.tv_click_ok) != null);
        assertEquals("领取", text(act, R.id.tv_click_ok));
        tap(act.findViewById(R.id.tv_click_ok));
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opening CouponListAct afterwards checks the claim on the user's coupon list, not only by
        // the toast.
        CouponListAct mine = open(CouponListAct.class, null);
        ViewGroup usable = mine.findFragment(CouponListFra.class).getView().findViewById(R.id.rcvComm);
        await(() -> row(usable, "续费立减30元") != null);
    }
}
