package com.ellafen.locomotive.news.shoppingmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab: the shop page loads, and a picture the page asks for is uploaded and its address handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShopMallFraTest {
    private BackendServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void pickedPictureIsUploadedForThePage() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(Api.URL_PROPERTY, server.baseUrl());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopMallFra()).commitNow();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView));
        assertTrue(waitFor(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("http://share.mall.example/app/#/index?")));

        ((ShopMallFra.AndroidInterface) page.getJavascriptInterface("android")).getImg(1, 3);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), "goods.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        assertTrue(waitFor(() -> String.valueOf(page.getLastLoadedUrl()).matches("javascript:getUrl\\(\"3;upload/.*\\.jpg\"\\)")));
    }
}
