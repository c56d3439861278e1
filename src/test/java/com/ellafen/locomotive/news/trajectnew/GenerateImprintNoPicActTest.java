/*
 * The test checks creating an imprint that has no trace points. It picks and uploads a cover,
 * fills in the title and description, and taps generate. The detail screen must then open, the
 * activity must finish, and the server copy must hold the entered texts and an uploaded cover.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenerateImprintNoPicActTest extends TrajectFixture {
    /**
     * A field because the wait lambda assigns it.
     */
    private Intent next;

    @Test
    public void uploadsTheCoverThenSavesTheImprintAndOpensIt() throws Exception {
        String day = LocalDate.now().toString();
        GenerateImprintNoPicAct act = Robolectric.buildActivity(GenerateImprintNoPicAct.class,
                new Intent(App.getAppContext(), GenerateImprintNoPicAct.class)
                        .putExtra("addPicBean", new AddPicBean(day + " 00:00", day + " 23:59", IMEI))).setup().get();
        act.findViewById(R.id.tv_touploadcover).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        // The cover picker is also the next started activity, which clears it from the started
        // queue.
        assertEquals(picker, shadowOf(act).getNextStartedActivity());
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, picked(carPng("cover").getPath()));
        ((EditText) act.findViewById(R.id.etSearch)).setText("城市夜景");
        ((EditText) act.findViewById(R.id.et_desc)).setText("没有轨迹点的印记");
        // The main looper is run before the generate tap, so that work queued by the picked result
        // and the text edits is done first.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tv_generateimprint).performClick();

        // The intent is assigned inside the condition, so it is ready once the wait ends.
        await(() -> (next = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(ImprintDetailAct.class.getName(), next.getComponent().getClassName());
        ImprintDetailBean saved = Api.getInstanceService()
                .getImprintDetail(((ImprintBean) next.getSerializableExtra("imprintBean")).id).blockingFirst().data;
        // Title, remark and cover are checked on the server copy, fetched by the id passed to
        // ImprintDetailAct.
        assertEquals("城市夜景", saved.title);
        assertEquals("没有轨迹点的印记", saved.remark);
        assertTrue(saved.coverImg.startsWith("upload/"));
        assertTrue(act.isFinishing());
    }
}
