/*
 * Drives the imprint detail screen with an intent holding a partial ImprintBean and checks what
 * the screen loads for it. seedImprint sets only the id and yesterday's time window, so the title,
 * list row and trace shown must come from the screen's own load. Both tests wait for that load
 * before asserting. The first test reads views and deletes the imprint through a confirm dialog.
 * The second reads private fields by reflection to check that a reload after an edit does not add
 * markers.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.ImprintBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImprintDetailActTest extends TrajectFixture {

    /** Seed imprint 1: yesterday's 07:45 ride of device 10001, one point with a note. */
    static Intent seedImprint() {
        ImprintBean bean = new ImprintBean();
        bean.id = "1";
        // Yesterday's ISO date, so with the suffixes below the window reads "yyyy-MM-dd 07:45:00"
        // to "yyyy-MM-dd 07:58:00" and always lies in the past, whatever day the test runs.
        String day = LocalDate.now().minusDays(1).toString();
        bean.startTime = day + " 07:45:00";
        bean.endTime = day + " 07:58:00";
        // Sent under the key "imprintBean", the same key the edit and search tests use for this
        // bean.
        return new Intent(App.getAppContext(), ImprintDetailAct.class).putExtra("imprintBean", bean);
    }

    @Test
    public void showsTheImprintWithItsTraceAndDeletesIt() throws Exception {
        ImprintDetailAct act = Robolectric.buildActivity(ImprintDetailAct.class, seedImprint()).setup().get();
        TextView start = act.findViewById(R.id.start_time);
        // The start time text stays empty until the detail load fills it, so this wait gates every
        // assert below.
        await(() -> start.getText().length() > 0);
        assertEquals("长安街晨骑", ((TextView) act.findViewById(R.id.tv_imprinttitle)).getText().toString());
        // One row, matching the single point of imprint 1.
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rcv_mineimprint)).getAdapter().getItemCount());
        assertTrue(start.getText().toString().endsWith("07:45:00"));

        act.findViewById(R.id.ivdelimprint).performClick();
        // Runs queued main-thread work so the delete dialog exists before its confirm button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tvConfirm).performClick();
        // Deletion runs asynchronously, and the screen reports success to its caller by finishing
        // with RESULT_OK.
        await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    private static Object field(Object target, String name) {
        try {
            // Looks the name up only among fields declared on ImprintDetailAct itself, not
            // inherited ones. A wrong name fails the test as an AssertionError.
            Field f = ImprintDetailAct.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reloadAfterAnEditKeepsOneMarkerPerImprintPoint() throws Exception {
        ImprintDetailAct act = Robolectric.buildActivity(ImprintDetailAct.class, seedImprint()).setup().get();
        // data stays null until the trace arrives. The reference kept next lets the later wait
        // detect a reload by identity, not by contents.
        await(() -> field(act, "data") != null);
        Object firstTrace = field(act, "data");
        assertEquals(1, ((List<?>) field(act, "mImprintMarkerList")).size());

        act.findViewById(R.id.iv_editimprint).performClick();
        Intent edit = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(GenerateMineImprintEditAct.class.getName(), edit.getComponent().getClassName());
        // Handing back a successful edit result is what triggers the reload.
        shadowOf(act).receiveResult(edit, Activity.RESULT_OK, null);
        await(() -> field(act, "data") != firstTrace);
        // The pause and the idle let remaining background and main-thread marker work run before
        // the count is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Still one marker for the one point, so a reload must replace the old markers rather than
        // add to them.
        assertEquals(1, ((List<?>) field(act, "mImprintMarkerList")).size());
    }
}
