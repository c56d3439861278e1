/*
 * Opens OrderAct with an order page url and drives its WebView through ShadowWebView. Setup waits
 * until that url is loaded. One test checks that the back key first navigates back inside the
 * page. The other checks that a payment started from the page's JavaScript bridge and returned
 * unfinished by the payment activity is reported to the page by loading a javascript callback url.
 */
package com.ellafen.locomotive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 order page (我的订单): its own url, in-page back, and the payment answer handed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class OrderActTest extends AppFixture {
    /**
     * Passed as the "url" extra, and the activity must load it exactly as given.
     */
    private static final String ORDERS = "https://share.example/app/#/order?device=android";
    private OrderAct act;
    private ShadowWebView page;

    @Before
    public void openOrders() throws Exception {
        act = Robolectric.buildActivity(OrderAct.class, new Intent(RuntimeEnvironment.getApplication(), OrderAct.class).putExtra("url", ORDERS)).setup().get();
        page = shadowOf((WebView) act.findViewById(R.id.webView));
        // The page loads after setup, so the tests wait for it before touching history.
        await(() -> ORDERS.equals(page.getLastLoadedUrl()));
    }

    @Test
    public void backKeyGoesBackInThePageBeforeLeaving() {
        // Two entries give the page something to go back to.
        page.pushEntryToHistory(ORDERS);
        page.pushEntryToHistory("https://share.example/app/#/order/detail");
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Down and up together form one back press.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getGoBackInvocations());
        // With page history left, the activity stays open.
        assertFalse(act.isFinishing());
    }

    @Test
    public void unpaidPaymentIsReportedToThePageAsFailed() {
        ((OrderAct.AndroidInterface) page.getJavascriptInterface("android")).payForOrder("{\"id\":\"ch_1\"}");
        ShadowActivity.IntentForResult pay = shadowOf(act).getNextStartedActivityForResult();
        // Runs the payment activity on the same intent without paying, then passes its result code
        // and data back unchanged.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        shadowOf(act).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The result reaches the page as a javascript: url carrying "false".
        assertEquals("javascript:payCallBack(\"false\")", page.getLastLoadedUrl());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
    }
}
