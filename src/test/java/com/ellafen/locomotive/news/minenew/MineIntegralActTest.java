package com.ellafen.locomotive.news.minenew;

import android.view.ViewGroup;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.ellafen.locomotive.news.minenew.MineHost.row;
import static com.ellafen.locomotive.news.minenew.MineHost.text;
import static com.ellafen.locomotive.news.minenew.MineHost.texts;
import static com.ellafen.locomotive.news.minenew.MineHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineIntegralActTest {
    private MineHost host;

    @Before
    public void setUp() throws Exception {
        host = new MineHost("1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Seed user 1 signed the last two days: today's sign-in is streak day 3, worth 3 points. */
    @Test
    public void signInAddsTheStreakDayPointsToTheBalance() throws Exception {
        MineIntegralAct act = host.open(MineIntegralAct.class, null);
        assertTrue(waitFor(() -> !text(act, R.id.tv_usedintegral).isEmpty() && text(act, R.id.tv_minesissign).equals("签到")
                && text(act, R.id.tv_continuitysign).equals("已连续签到2天")));
        int before = Integer.parseInt(text(act, R.id.tv_usedintegral));
        act.findViewById(R.id.tv_minesissign).performClick();
        assertTrue(waitFor(() -> text(act, R.id.tv_usedintegral).equals("" + (before + 3))));
        assertTrue(waitFor(() -> text(act, R.id.tv_minesissign).equals("已签到") && text(act, R.id.tv_continuitysign).equals("已连续签到3天")));
    }

    /** 积分记录 lists the rider's entries, gains with a "+". */
    @Test
    public void recordListsThePointsEntries() throws Exception {
        IntegralRecordAct act = host.open(IntegralRecordAct.class, null);
        ViewGroup list = act.findViewById(R.id.rcv_integralexchange);
        assertTrue(waitFor(() -> row(list, "+1") != null && row(list, "+2") != null && texts(list).contains("每日签到")));
    }

    /** 积分规则 shows the rule text the server keeps under INTEGRAL_RULE. */
    @Test
    public void rulePageShowsTheServerText() throws Exception {
        IntegralRuleAct act = host.open(IntegralRuleAct.class, null);
        assertTrue(waitFor(() -> text(act, R.id.tv_integralrule).startsWith("1. 每日签到可获得积分")));
    }
}
