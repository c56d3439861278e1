package com.ellafen.locomotive.news.minenew;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.ui.mine.AboutUsAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFraNewTest extends AppFixture {

    @Before
    public void signInRider() {
        signIn("1");
    }

    /** The Mine tab shows the signed-in rider's profile and points, and 我的优惠券 opens the coupon screen. */
    @Test
    public void showsProfileAndPointsAndOpensMyCoupons() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFraNew mine = MineFraNew.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await(() -> text(activity, R.id.tvNickName).equals("风驰") && text(activity, R.id.tvMobile).equals("13800000001")
                && text(activity, R.id.tv_minescore).equals("123"));
        activity.findViewById(R.id.eml_minecoupon).performClick();
        assertEquals(CouponListAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // back from the device list while the rider has no home device: nothing to ask about
        mine.onActivityResult(100, Activity.RESULT_OK, null);
    }

    /** 关于我们: the version, and the confirmed customer-service call dials the service number. */
    @Test
    public void aboutUsDialsCustomerService() {
        AboutUsAct act = open(AboutUsAct.class, null);
        assertEquals("V1.0.0", text(act, R.id.tvVersion));
        act.findViewById(R.id.sivContactCustomer).performClick();
        idle();
        act.getWindow().getDecorView().findViewById(R.id.tvConfirm).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + act.getString(R.string.custom_phone), dial.getDataString());
    }
}
