/*
 * Tests the two imprint edit screens against the service from Api.getInstanceService(). Each test
 * first creates an imprint with a blocking addImprint or addImprintNoPoint call, then opens the
 * edit screen with an intent holding it. It then edits and submits, and reads the saved imprint
 * back with getImprintDetail to check what the screen sent. submitAndFinish is the shared last
 * step: it types the title, submits, and waits for the screen to finish with RESULT_OK. The screen
 * with points gets a partial ImprintBean with only the id and times. The screen without points
 * gets the full detail bean.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.ImprintNoPointRequest;
import com.ellafen.locomotive.bean.ImprintRequest;
import com.ellafen.locomotive.bean.UploadMarkDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing an imprint with points (GenerateMineImprintEditAct) and one without (GenerateImprintNoPicEditAct). */
@RunWith(RobolectricTestRunner.class)
public class ImprintEditTest extends TrajectFixture {
    /**
     * Today's date, set anew for each test instance. Every time window below is built on it, for
     * example day + " 00:05:00".
     */
    private final String day = LocalDate.now().toString();

    private static ImprintDetailBean detail(String id) {
        // Blocks until the first emission of the detail call and unwraps its data, so the checks
        // read what was actually stored.
        return Api.getInstanceService().getImprintDetail(id).blockingFirst().data;
    }

    private void submitAndFinish(Activity act, String title) throws InterruptedException {
        ((EditText) act.findViewById(R.id.etSearch)).setText(title);
        // Lets main-thread work queued by the text change run before the submit click.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tv_generateimprint).performClick();
        // Saving runs asynchronously. Finishing with RESULT_OK marks success, so the saved detail
        // can be fetched right after this returns.
        await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void renamesAnImprintWithPointsAndKeepsItsPhotos() throws Exception {
        // One point with one photo flagged as cover, and that same photo given as the imprint
        // cover.
        ImprintBean bean = imprint("upload/a.png", Collections.singletonList(new UploadMarkDetail(116.3975, 39.9087, "天安门", "起点", day + " 00:05:00",
                Collections.singletonList(new ImprintImgbean("upload/a.png", true)), true)));
        GenerateMineImprintEditAct act = Robolectric.buildActivity(GenerateMineImprintEditAct.class,
                new Intent(App.getAppContext(), GenerateMineImprintEditAct.class).putExtra("imprintBean", bean)).setup().get();
        RecyclerView rows = act.findViewById(R.id.rcv_mineimprint);
        // The rows fill asynchronously from the imprint's points, one row per point.
        await(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        submitAndFinish(act, "午夜长安街");

        ImprintDetailBean saved = detail(bean.id);
        assertEquals("午夜长安街", saved.title);
        assertEquals(1, saved.markDetailVoList.size());
        // Renaming must send the existing photo back unchanged, cover flag included.
        assertEquals("upload/a.png", saved.markDetailVoList.get(0).imgList.get(0).url);
        assertTrue(saved.markDetailVoList.get(0).imgList.get(0).isCover());
    }

    @Test
    public void aNewCoverCanBeSetAfterThePointHoldingTheCoverIsDeleted() throws Exception {
        // Two points: a.png on the first, not cover, and the cover b.png on the second.
        ImprintBean bean = imprint("upload/b.png", Arrays.asList(
                new UploadMarkDetail(116.3975, 39.9087, "天安门", "起点", day + " 00:05:00",
                        Collections.singletonList(new ImprintImgbean("upload/a.png", false)), true),
                new UploadMarkDetail(116.40343, 39.92231, "景山", "途中", day + " 00:08:00",
                        Collections.singletonList(new ImprintImgbean("upload/b.png", true)), true)));
        GenerateMineImprintEditAct act = Robolectric.buildActivity(GenerateMineImprintEditAct.class,
                new Intent(App.getAppContext(), GenerateMineImprintEditAct.class).putExtra("imprintBean", bean)).setup().get();
        RecyclerView rows = act.findViewById(R.id.rcv_mineimprint);
        await(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2);
        // Removes row 1, the point holding the cover, through the same confirm dialog a user sees.
        act.showDelDialog(1);
        // Shows the dialog before its confirm button is looked up.
        idle();
        act.findViewById(R.id.tvConfirm).performClick();
        // Applies the removal, leaving row 0 as the only row.
        idle();
        // Makes the photo of the remaining point the new cover.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tosetcover).performClick();
        submitAndFinish(act, "午夜骑行");

        ImprintDetailBean saved = detail(bean.id);
        assertEquals(1, saved.markDetailVoList.size());
        // The cover now comes from the first point's photo, replacing the deleted b.png.
        assertEquals("upload/a.png", saved.coverImg);
    }

    @Test
    public void editsTheTitleAndNoteOfAnImprintWithoutPoints() throws Exception {
        // Created with remark "外滩" and a cover, so the screen must show both and keep the cover.
        String id = noPointImprint("外滩", "upload/b.png");
        GenerateImprintNoPicEditAct act = editing(id);
        // The remark from the detail bean pre-fills the description box.
        assertEquals("外滩", ((EditText) act.findViewById(R.id.et_desc)).getText().toString());
        ((EditText) act.findViewById(R.id.et_desc)).setText("外滩的夜");
        submitAndFinish(act, "上海夜景");

        ImprintDetailBean saved = detail(id);
        assertEquals("上海夜景", saved.title);
        assertEquals("外滩的夜", saved.remark);
        // The untouched cover is sent back as it was.
        assertEquals("upload/b.png", saved.coverImg);
    }

    @Test
    public void aNewCoverSavesAnImprintWithoutPointsThatHadNone() throws Exception {
        // No remark and an empty cover string, so the only cover is the one picked below.
        String id = noPointImprint(null, "");
        GenerateImprintNoPicEditAct act = editing(id);
        act.findViewById(R.id.tv_touploadcover).performClick();
        // The cover button starts a picker for a result. Answering it here with a copy of car.png
        // acts as the user's choice.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, picked(carPng("cover").getPath()));
        submitAndFinish(act, "城市夜景");

        // The saved cover must be an upload path rather than the local temp file's path, and only
        // its prefix is fixed.
        assertTrue(detail(id).coverImg.startsWith("upload/"));
    }

    /** Id of a new imprint without points titled 城市夜景 over the whole day. */
    private String noPointImprint(String remark, String coverImg) {
        ImprintNoPointRequest request = new ImprintNoPointRequest();
        request.userId = "1";
        request.title = "城市夜景";
        request.remark = remark;
        request.coverImg = coverImg;
        request.imei = IMEI;
        request.startTime = day + " 00:00:00";
        request.endTime = day + " 23:59:00";
        // Blocks on the add call and returns the new markId.
        return Api.getInstanceService().addImprintNoPoint(request).blockingFirst().data.markId;
    }

    private GenerateImprintNoPicEditAct editing(String id) throws Exception {
        // The edit screen gets the freshly fetched full detail bean, under the same "imprintBean"
        // key.
        return Robolectric.buildActivity(GenerateImprintNoPicEditAct.class,
                new Intent(App.getAppContext(), GenerateImprintNoPicEditAct.class).putExtra("imprintBean", detail(id))).setup().get();
    }

    /** A new imprint 午夜骑行 from 00:05 to 00:16 with these points, as the list hands it to the edit screen. */
    private ImprintBean imprint(String coverImg, List<UploadMarkDetail> points) {
        ImprintRequest request = new ImprintRequest();
        request.userId = "1";
        request.title = "午夜骑行";
        request.imei = IMEI;
        request.startTime = day + " 00:05:00";
        request.endTime = day + " 00:16:00";
        request.coverImg = coverImg;
        request.markDetailList = points;
        ImprintBean bean = new ImprintBean();
        // Only the id and time window are set, so the title, points and photos on the edit screen
        // must come from its own load.
        bean.id = Api.getInstanceService().addImprint(request).blockingFirst().data.markId;
        bean.startTime = request.startTime;
        bean.endTime = request.endTime;
        return bean;
    }
}
