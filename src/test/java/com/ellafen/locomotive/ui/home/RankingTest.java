/*
 * Robolectric tests of RankingAct and ProvinceAct. The first test signs in as another user and
 * opens rankings for that user's home device. It checks the nationwide list and podium, then
 * follows the province click into ProvinceAct and picks a province. It hands ProvinceAct's result
 * back to RankingAct by hand with receiveResult. The second test opens ProvinceAct with extras set
 * directly and checks that the nationwide entry is hidden.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.ui.home.sort.SortAdapter;
import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ranking (RankingAct) nationwide, its podium's three names and figures shown, then by a province picked in ProvinceAct;
 *  and the picker as fleet screens open it. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppFixture {

    @Test
    public void rankingNationwideThenByPickedProvince() throws Exception {
        login("13800000003", "111111");
        Intent intent = new Intent().putExtra(RankingAct.DEVICE_BEAN, UserUtils.getInstance().getUserHomeDevice());
        RankingAct act = Robolectric.buildActivity(RankingAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.rcvRanking);
        // Two ranking rows must appear for the nationwide view before anything is checked.
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("全国", text(act, R.id.tvProvince));
        View one = act.findViewById(R.id.ehrlTopOne);
        // Each podium view must be both shown and non-empty. Its text goes into the failure
        // message so that the failing view can be identified.
        for (TextView podium : new TextView[]{one.findViewById(R.id.tvUserName), one.findViewById(R.id.tvOtherLeftValue),
                act.findViewById(R.id.tvNameSecend), act.findViewById(R.id.tvNumValue), act.findViewById(R.id.tvNameThird), act.findViewById(R.id.tvNumValueThird)})
            assertTrue(podium.getText() + " shown", podium.isShown() && podium.length() > 0);

        act.findViewById(R.id.tvProvince).performClick();
        // The Intent that starts the picker is reused below, both to build ProvinceAct and to
        // deliver its result back.
        Intent pick = shadowOf(act).getNextStartedActivity();
        ProvinceAct province = Robolectric.buildActivity(ProvinceAct.class, pick).setup().get();
        RecyclerView rcv = province.findViewById(R.id.rcvProvince);
        SortAdapter adapter = (SortAdapter) rcv.getAdapter();
        // The list is ready when it has 34 entries grouped by letter, with the first entry under
        // A.
        await(() -> adapter.getItemCount() == 34 && "A".equals(adapter.getItem(0).getLetters()) && "安徽".equals(adapter.getItem(0).getName()));
        int pos = 0;
        while (!"上海".equals(adapter.getItem(pos).getName())) pos++;
        // A 20000-pixel height lays out every row, so a view holder exists at pos for the click.
        layout(rcv, 480, 20000);
        rcv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvName).performClick();
        assertTrue(province.isFinishing());

        // Passing the picker's result intent back is what makes RankingAct show and query the
        // picked province.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, shadowOf(province).getResultIntent());
        assertEquals("上海", text(act, R.id.tvProvince));
        // In the picked province the user is ranked 1, and the list below the podium is empty.
        await(() -> "1".equals(text(act, R.id.tvMyRank)) && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void pickerOpenedWithoutNationwideHidesIt() throws Exception {
        login("13800000001", "123456");
        // An empty current province and ISSHOW_ALLCOUNTRY set to false are the extras under test.
        Intent intent = new Intent().putExtra(ProvinceAct.PROVINCE_EXTRA, "").putExtra(ProvinceAct.ISSHOW_ALLCOUNTRY, false);
        ProvinceAct act = Robolectric.buildActivity(ProvinceAct.class, intent).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.tvCountry).getVisibility());
    }
}
