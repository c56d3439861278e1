/*
 * The points screens are checked for seed user 1, who is signed in before each test. The sign-in
 * and exchange tests wait until the balance text has loaded and then parse it as a baseline. They
 * perform the action and wait for the text to equal the baseline plus or minus the expected
 * amount. The record and rule tests only wait for the expected text to appear.
 */
package com.ellafen.locomotive.news.minenew;

import android.view.ViewGroup;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineIntegralActTest extends AppFixture {

    @Before
    public void signInRider() {
        signIn("1");
    }

    /** Seed user 1 signed the last two days: today's sign-in is streak day 3, worth 3 points. */
    @Test
    public void signInAddsTheStreakDayPointsToTheBalance() throws Exception {
        MineIntegralAct act = open(MineIntegralAct.class, null);
        // The balance is read only once it is non-empty, because Integer.parseInt on empty text
        // would throw. The unsigned state with a 2-day streak is the precondition for a third-day
        // reward.
        await(() -> !text(act, R.id.tv_usedintegral).isEmpty() && text(act, R.id.tv_minesissign).equals("签到")
                && text(act, R.id.tv_continuitysign).equals("已连续签到2天"));
        int before = Integer.parseInt(text(act, R.id.tv_usedintegral));
        act.findViewById(R.id.tv_minesissign).performClick();
        // Streak day 3 is worth 3 points, so a baseline of 120 must become "123". The expected
        // value is built by concatenating an empty string with the int.
        await(() -> text(act, R.id.tv_usedintegral).equals("" + (before + 3)));
        // The sign-in button and the streak text update as well, to 已签到 and a 3-day streak.
        await(() -> text(act, R.id.tv_minesissign).equals("已签到") && text(act, R.id.tv_continuitysign).equals("已连续签到3天"));
    }

    /** Exchanging points for 商城5元券 takes its 50 points off the balance shown. */
    @Test
    public void exchangeTakesTheCostOffTheBalance() throws Exception {
        MineIntegralAct act = open(MineIntegralAct.class, null);
        ViewGroup list = act.findViewById(R.id.rcv_integralexchange);
        // The wait covers both the balance, needed for parsing, and the row, needed for the tap.
        await(() -> !text(act, R.id.tv_usedintegral).isEmpty() && row(list, "商城5元券") != null);
        int before = Integer.parseInt(text(act, R.id.tv_usedintegral));
        row(list, "商城5元券").findViewById(R.id.tv_right).performClick();
        // The view with id ll is found from the activity's decor view and clicked to confirm the
        // exchange.
        act.getWindow().getDecorView().findViewById(R.id.ll).performClick();
        // 商城5元券 costs 50 points, so a baseline of 123 must show as "73".
        await(() -> text(act, R.id.tv_usedintegral).equals("" + (before - 50)));
    }

    /** 积分记录 lists the rider's entries, gains with a "+". */
    @Test
    public void recordListsThePointsEntries() throws Exception {
        IntegralRecordAct act = open(IntegralRecordAct.class, null);
        ViewGroup list = act.findViewById(R.id.rcv_integralexchange);
        // Gains are listed with a leading "+", and at least one entry must carry the 每日签到 label.
        await(() -> row(list, "+1") != null && row(list, "+2") != null && texts(list).contains("每日签到"));
    }

    /** 积分规则 shows the rule text the server keeps under INTEGRAL_RULE. */
    @Test
    public void rulePageShowsTheServerText() throws Exception {
        IntegralRuleAct act = open(IntegralRuleAct.class, null);
        // Only the opening of the rule text is matched.
        await(() -> text(act, R.id.tv_integralrule).startsWith("1. 每日签到可获得积分"));
    }
}
