package com.ellafen.locomotive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 order page (我的订单): its own url, in-page back, and the payment answer handed back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OrderActTest {
    private static final String ORDERS = "https://share.example/app/#/order?device=android";
    private BackendServer server;
    private OrderAct act;
    private ShadowWebView page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(Api.URL_PROPERTY, server.baseUrl());
        act = Robolectric.buildActivity(OrderAct.class, new Intent(RuntimeEnvironment.getApplication(), OrderAct.class).putExtra("url", ORDERS)).setup().get();
        page = shadowOf((WebView) act.findViewById(R.id.webView));
        for (int i = 0; i < 100 && !ORDERS.equals(page.getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(ORDERS, page.getLastLoadedUrl());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }

    @Test
    public void backKeyGoesBackInThePageBeforeLeaving() {
        page.pushEntryToHistory(ORDERS);
        page.pushEntryToHistory("https://share.example/app/#/order/detail");
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(act.isFinishing());
    }

    @Test
    public void unpaidPaymentIsReportedToThePageAsFailed() {
        ((OrderAct.AndroidInterface) page.getJavascriptInterface("android")).payForOrder("{\"id\":\"ch_1\"}");
        ShadowActivity.IntentForResult pay = shadowOf(act).getNextStartedActivityForResult();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        shadowOf(act).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("javascript:payCallBack(\"false\")", page.getLastLoadedUrl());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
    }
}
