/*
 * One Robolectric test drives renewal from plan display to a payment result. ToReNewAct opens with
 * the home device and shows the price on its pay button. A click starts a payment activity, which
 * the test builds before feeding its result code and intent back with receiveResult. sdkClass
 * turns the started Intent's component name into a class, so whichever activity the payment step
 * starts can be built.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.news.homenew.ToReNewAct;
import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service renewal (ToReNewAct + PaymentPresenter): plans load, an order is placed, and the unpaid answer keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class RenewTest extends AppFixture {

    @Test
    public void renewalOrderThatIsNotPaidStaysOnTheScreen() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent().putExtra("device_bean", UserUtils.getInstance().getUserHomeDevice());
        ToReNewAct act = Robolectric.buildActivity(ToReNewAct.class, intent).setup().get();
        View root = act.getWindow().getDecorView();
        TextView pay = act.findViewById(R.id.tv_pay);
        // Lays out the whole window on each check while waiting for the pay button to show the
        // price.
        await(() -> {
            layout(root, 480, 2000);
            return pay.getText().toString().equals("立即支付（￥99.0）");
        });
        assertTrue(((TextView) act.findViewById(R.id.tvBottom)).getText().toString().endsWith("到期，购买后有效期将顺延"));

        pay.performClick();
        Intent[] payment = new Intent[1];
        // The one-element array lets the lambda store the started Intent for use after the wait.
        await(() -> (payment[0] = shadowOf(act).getNextStartedActivity()) != null);
        Activity sdk = Robolectric.buildActivity(sdkClass(payment[0]), payment[0]).setup().get();
        // The payment activity's own result code and intent are passed back unchanged, so the
        // toast reflects what that activity reported.
        shadowOf(act).receiveResult(payment[0], shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertEquals("支付未完成：没有可用的支付渠道", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> sdkClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
