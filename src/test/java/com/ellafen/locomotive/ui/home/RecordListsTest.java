/*
 * Robolectric tests of two record lists: MineCallPoliceAct's alarm records and MineImprintAct's
 * imprints. A @Before login runs before each test. firstRow waits for the expected row count, lays
 * the list out and returns the first row, which the tests then read or click.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.news.homenew.MineImprintAct;
import com.ellafen.locomotive.news.trajectnew.ImprintDetailAct;
import com.ellafen.locomotive.AppFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home device's alarm records (MineCallPoliceAct) and the user's imprints (MineImprintAct), signed in as seed user 1. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest extends AppFixture {

    @Before
    public void signIn() throws Exception {
        login("13800000001", "123456");
    }

    /**
     * count must equal the number of records the list ends with. The list is laid out at 480x1600
     * so that position 0 has a view holder.
     */
    private static View firstRow(Activity act, int rcvId, int count) throws Exception {
        RecyclerView rcv = act.findViewById(rcvId);
        await(() -> ((BaseQuickAdapter<?, ?>) rcv.getAdapter()).getData().size() == count);
        layout(rcv, 480, 1600);
        return rcv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void alarmRecordsOfTheHomeDeviceAreListed() throws Exception {
        MineCallPoliceAct act = Robolectric.buildActivity(MineCallPoliceAct.class).setup().get();
        View row = firstRow(act, R.id.rcvCallPolice, 2);
        assertEquals("震动报警", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
    }

    /** Each alarm row shows its call status; only the unanswered call gets the call button (tvStatus not selected). */
    @Test
    public void alarmRecordsShowTheCallStatus() throws Exception {
        MineCallPoliceAct act = Robolectric.buildActivity(MineCallPoliceAct.class).setup().get();
        // The first row's parent is the RecyclerView itself, so its children 0 and 1 are the two
        // laid-out rows.
        RecyclerView rcv = (RecyclerView) firstRow(act, R.id.rcvCallPolice, 2).getParent();
        TextView answered = rcv.getChildAt(0).findViewById(R.id.tvStatus), unanswered = rcv.getChildAt(1).findViewById(R.id.tvStatus);
        assertEquals("已接通", answered.getText().toString());
        assertEquals("未接通", unanswered.getText().toString());
        // The selected state marks the answered call; the unanswered row is shown but not
        // selected.
        assertTrue(answered.isShown() && answered.isSelected());
        assertTrue(unanswered.isShown() && !unanswered.isSelected());
    }

    @Test
    public void myImprintsAreListedAndOpenTheirDetail() throws Exception {
        MineImprintAct act = Robolectric.buildActivity(MineImprintAct.class).setup().get();
        // Clicking the only imprint row must start ImprintDetailAct, carrying that imprint under
        // the imprintBean extra.
        firstRow(act, R.id.rcv_mineimprint, 1).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ImprintDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("长安街晨骑", ((ImprintBean) next.getSerializableExtra("imprintBean")).title);
    }
}
