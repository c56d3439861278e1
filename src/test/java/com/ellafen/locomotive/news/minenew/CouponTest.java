/*
 * Coupon behaviour is checked in three places: the points shop, the 我的优惠券 list and the renewal
 * coupon picker. Each test signs in a seed user by id and drives real activities under
 * Robolectric. Where a result lives on the backend, such as a balance or an exchange answer, the
 * test asks for it directly through Api.getInstanceService() and compares it with what the screen
 * shows. The first test reads the balance before it exchanges anything, so that the 50-point drop
 * can be checked afterwards.
 */
package com.ellafen.locomotive.news.minenew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.locomotive.news.minenew.fragment.CouponFailedListFra;
import com.ellafen.locomotive.news.minenew.fragment.CouponListFra;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.ChargeBean;
import com.ellafen.locomotive.bean.CouponListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppFixture {

    /**
     * Finds the list by id and waits until a row with the given text exists. It then looks the row
     * up again, because the waited condition yields only a boolean and not the row.
     */
    private View rowOf(Activity act, int listId, String text) throws Exception {
        ViewGroup list = act.findViewById(listId);
        await(() -> row(list, text) != null);
        return row(list, text);
    }

    /** A coupon exchanged for points in the points shop costs its points and shows among the usable ones of 我的优惠券,
     *  its name readable, the expired one under 已失效; one dearer than the balance opens no dialog. */
    @Test
    public void exchangedCouponShowsInMyCoupons() throws Exception {
        signIn("1");
        // Baseline balance, read before any exchange. The reply's data is cast to Double, so the
        // final check compares doubles with a delta of zero.
        double before = (Double) Api.getInstanceService().getUsedIntegral("1").blockingFirst().data;
        IntegralExchangeAct shop = open(IntegralExchangeAct.class, null);
        // The coupon costs more than user 1's balance. Its right-hand label is the view that is
        // tapped and then read.
        TextView dear = rowOf(shop, R.id.rcv_integralexchange, "续费立减30元").findViewById(R.id.tv_right);
        tap(dear);
        assertEquals("积分不足", dear.getText().toString());
        // A null tv_click_ok means no confirm dialog was opened by the tap above.
        assertEquals(null, shop.findViewById(R.id.tv_click_ok));
        rowOf(shop, R.id.rcv_integralexchange, "商城5元券").findViewById(R.id.tv_right).performClick();
        // The looper is idled after the click so that the confirm button of the dialog it opened
        // can be found next.
        idle();
        tap(shop.findViewById(R.id.tv_click_ok));
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The drop must be exactly 50 points. For example, a baseline of 123 must come back as 73.
        assertEquals(before - 50, (Double) Api.getInstanceService().getUsedIntegral("1").blockingFirst().data, 0);

        CouponListAct mine = open(CouponListAct.class, null);
        ViewGroup usable = mine.findFragment(CouponListFra.class).getView().findViewById(R.id.rcvComm);
        // Both the coupon just exchanged and the seeded 续费立减10元 must be listed before colours or
        // tabs are checked.
        await(() -> row(usable, "商城5元券") != null && row(usable, "续费立减10元") != null);
        // Luminance below 0.5 means a dark text colour, which is how the test checks that the
        // coupon name is readable.
        assertTrue(Color.luminance(((TextView) row(usable, "商城5元券").findViewById(R.id.tvTop)).getCurrentTextColor()) < 0.5f);
        mine.findViewById(R.id.tv_coupon_failed).performClick();
        View failed = mine.findFragment(CouponFailedListFra.class).getView();
        // The switch counts as done only when the failed tab is visible, the usable list is hidden
        // and the failed list holds 商城5元券.
        await(() -> failed.isShown() && !usable.isShown() && row(failed.findViewById(R.id.rcvComm), "商城5元券") != null);
        // A usable coupon must not also appear under 已失效.
        assertEquals(null, row(failed.findViewById(R.id.rcvComm), "续费立减10元"));
    }

    /** A coupon claimed through 我的优惠券's presenter is received and shows among the usable ones. */
    @Test
    public void aClaimedCouponShowsInMyCoupons() throws Exception {
        signIn("4");
        CouponListAct mine = open(CouponListAct.class, null);
        CouponListFra usable = mine.findFragment(CouponListFra.class);
        // The claim goes straight through the fragment's presenter, for user 4 and coupon id 3,
        // without any UI step.
        usable.getPresenter().getUserCoupon("4", "3");
        await(() -> row(usable.getView().findViewById(R.id.rcvComm), "商城5元券") != null);
    }

    /** Points exactly equal to a coupon's cost are enough to exchange it (the server accepts it too). */
    @Test
    public void balanceEqualToTheCostCanExchange() throws Exception {
        signIn("4");
        // A server answer code of 0 is taken as acceptance of the exchange.
        assertEquals(0, Api.getInstanceService().getExchangeIntegral("4", "2").blockingFirst().code);
        IntegralExchangeAct shop = open(IntegralExchangeAct.class, null);
        // The row offers 马上兑换 rather than the 积分不足 label seen in the first test.
        assertEquals("马上兑换", ((TextView) rowOf(shop, R.id.rcv_integralexchange, "商城5元券").findViewById(R.id.tv_right)).getText().toString());
    }

    /** The renewal's coupon picker returns a coupon only when the price reaches the coupon's condition. */
    @Test
    public void renewalPicksACouponOnlyWhenThePriceReachesItsCondition() throws Exception {
        signIn("1");
        // 4900 lies below the coupon's condition and 5000 sits exactly on it, so the pair shows
        // that equality counts as reaching it.
        for (double amount : new double[]{4900, 5000}) {
            ChargeBean charge = new ChargeBean();
            charge.amount = amount;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestMoneyCoupunListAct.class)
                    .putExtra("reNewInfo", charge).putExtra("couponId", "");
            // Each price gets a fresh activity, started with a ChargeBean carrying that amount and
            // an empty couponId.
            InvestMoneyCoupunListAct act = open(InvestMoneyCoupunListAct.class, intent);
            rowOf(act, R.id.rcvFleeMember, "续费立减10元").performClick();
            idle();
            // Below the condition the picker stays open and shows a toast. At the condition it
            // finishes with result code 12 and the picked coupon in the "bean" extra.
            if (amount < 5000) {
                assertFalse(act.isFinishing());
                assertEquals("满50元可用", ShadowToast.getTextOfLatestToast());
            } else {
                assertTrue(act.isFinishing());
                assertEquals(12, shadowOf(act).getResultCode());
                assertEquals("续费立减10元", ((CouponListBean) shadowOf(act).getResultIntent().getSerializableExtra("bean")).name);
            }
        }
    }
}
