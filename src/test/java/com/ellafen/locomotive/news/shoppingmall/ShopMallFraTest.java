/*
 * The shop tab is checked by adding ShopMallFra to a bare FragmentActivity and waiting for its
 * WebView to load the shop index page. The test then calls the page's JavaScript bridge,
 * registered as "android", the way the page itself would. It answers the picker that the call
 * started with a jpeg. Finally it waits for the fragment to call back into the page with a
 * javascript:getUrl URL that carries the uploaded path.
 */
package com.ellafen.locomotive.news.shoppingmall;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/** The shop tab: the shop page loads, and a picture the page asks for is uploaded and its address handed back. */
@RunWith(RobolectricTestRunner.class)
public class ShopMallFraTest extends AppFixture {

    @Test
    public void pickedPictureIsUploadedForThePage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopMallFra()).commitNow();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView));
        // String.valueOf turns a null last-loaded URL into "null", so the check is safe to run
        // before any page has loaded.
        await(() -> String.valueOf(page.getLastLoadedUrl()).startsWith("http://share.mall.example/app/#/index?"));

        ((ShopMallFra.AndroidInterface) page.getJavascriptInterface("android")).getImg(1, 3);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(jpeg("goods.jpg")));
        // The pattern escapes the parentheses and the dot. For example,
        // javascript:getUrl("3;upload/ab12.jpg") matches.
        await(() -> String.valueOf(page.getLastLoadedUrl()).matches("javascript:getUrl\\(\"3;upload/.*\\.jpg\"\\)"));
    }
}
