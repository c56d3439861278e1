package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.ellafen.locomotive.R;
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

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a device-activation QR code picked from the gallery (ScanCodeAct + DecodeImgThread) opens AddDeviceAct filled in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest extends AppFixture {

    private static String qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File f = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void activationCodeFromGalleryOpensAddDevice() throws Exception {
        login("13800000001", "123456");
        ScanCodeAct act = Robolectric.buildActivity(ScanCodeAct.class, new Intent().putExtra("isFormHome", true)).setup().get();
        act.findViewById(R.id.head_right_text).performClick();
        Intent gallery = shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, picked(qrPng("http://active.scan.example/?mid=MID0006&psw=666666")));

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AddDeviceAct.class.getName(), next.getComponent().getClassName());
        AddDeviceAct add = Robolectric.buildActivity(AddDeviceAct.class, next).setup().get();
        assertEquals("MID0006", ((EditText) add.findViewById(R.id.xtDeviceMid)).getText().toString());
        assertEquals("666666", ((EditText) add.findViewById(R.id.xtMidPwd)).getText().toString());
    }
}
