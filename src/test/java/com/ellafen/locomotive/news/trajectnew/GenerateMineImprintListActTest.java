/*
 * The imprint list screen is checked on an AddPicBean whose tempImprintList is filled by hand. One
 * test has the first save refused for an unknown uid and then retries, expecting the server to
 * hold the point only once. Another returns a map result for an existing point and checks which
 * row receives the new photo. The last sets a cover on a bound row and checks that the cover flag
 * is cleared on a row that was never bound.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenerateMineImprintListActTest extends TrajectFixture {
    /**
     * A field because the wait lambda assigns it.
     */
    private Intent next;

    @Test
    public void savesEachPointOnceEvenAfterARefusalThenOpensTheNewImprint() throws Exception {
        String day = LocalDate.now().toString();
        // The window runs from 00:05 to 00:16, and the single point at 00:05:00 falls inside it.
        AddPicBean bean = new AddPicBean(day + " 00:05", day + " 00:16", IMEI);
        bean.tempImprintList.add(new MarkDetailList(new LatLng(39.9087, 116.3975), "北京市东城区天安门",
                new ArrayList<>(Collections.singletonList(new ImprintImgbean("upload/a.png", true))), day + " 00:05:00"));
        GenerateMineImprintListAct act = Robolectric.buildActivity(GenerateMineImprintListAct.class,
                new Intent(App.getAppContext(), GenerateMineImprintListAct.class).putExtra("addPicBean", bean)).setup().get();
        ((EditText) act.findViewById(R.id.etSearch)).setText("午夜骑行");

        // User 99 is not a seed user, so the first save is refused with 用户不存在. The uid is then set
        // back to 1 before the retry.
        UserUtils.getInstance().getUserInfo().uid = "99";
        act.findViewById(R.id.tv_generateimprint).performClick();
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        UserUtils.getInstance().getUserInfo().uid = "1";
        act.findViewById(R.id.tv_generateimprint).performClick();

        await(() -> (next = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(ImprintDetailAct.class.getName(), next.getComponent().getClassName());
        ImprintBean saved = (ImprintBean) next.getSerializableExtra("imprintBean");
        assertEquals("午夜骑行", saved.title);
        // Exactly one mark after a refusal and a retry, so the refused attempt left nothing
        // behind.
        assertEquals(1, Api.getInstanceService().getImprintDetail(saved.id).blockingFirst().data.markDetailVoList.size());
    }

    @Test
    public void photosAddedOnTheMapGoToTheTappedPointWhateverTheListOrder() throws Exception {
        String day = LocalDate.now().toString();
        AddPicBean bean = new AddPicBean(day + " 00:05", day + " 00:16", IMEI);
        // Rows are added 00:10 first and 00:06 second, so the list order is the reverse of time
        // order.
        for (String time : new String[]{"00:10:00", "00:06:00"}) {
            bean.tempImprintList.add(new MarkDetailList(new LatLng(39.91, 116.39), "北京",
                    new ArrayList<>(Collections.singletonList(new ImprintImgbean("upload/" + time + ".png", true))), day + " " + time));
        }
        GenerateMineImprintListAct act = Robolectric.buildActivity(GenerateMineImprintListAct.class,
                new Intent(App.getAppContext(), GenerateMineImprintListAct.class).putExtra("addPicBean", bean)).setup().get();
        act.findViewById(R.id.tv_addpic).performClick();
        Intent addPic = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(AddPicAct.class.getName(), addPic.getComponent().getClassName());

        MarkerBean tapped = new MarkerBean(39.91, 116.39, day + " 00:06:00");
        tapped.isAddPicInExistPoint = true;
        // Index 0 in trace order is the 00:06 point, which is row 1 in this list.
        tapped.curLatLngIndexInList = 0; // first imprint point in trace order
        tapped.pointImgList.add(new ImprintImgbean("upload/00:06:00.png", true));
        // The existing cover image comes first and the new photo second, added as a non-cover.
        tapped.pointImgList.add(new ImprintImgbean("upload/new.png", false));
        shadowOf(act).receiveResult(addPic, Activity.RESULT_OK, new Intent().putExtra("addPicBean", bean).putExtra("curChooseMarker", tapped));

        // The adapter is cast to BaseQuickAdapter to read its backing rows.
        List<MarkDetailList> rows = ((BaseQuickAdapter<MarkDetailList, ?>) ((RecyclerView) act.findViewById(R.id.rcv_mineimprint)).getAdapter()).getData();
        // Row 0 (00:10) keeps its single image, while row 1 (00:06) has new.png added second. The
        // tapped point was therefore matched by time, not by list position.
        assertEquals(1, rows.get(0).pointImgList.size());
        assertEquals("upload/new.png", rows.get(1).pointImgList.get(1).picPath);
    }

    @Test
    public void settingACoverUnsetsTheOldCoverOnARowNotYetShown() throws Exception {
        String day = LocalDate.now().toString();
        AddPicBean bean = new AddPicBean(day + " 00:05", day + " 00:16", IMEI);
        // Only the 00:10 image starts as cover.
        for (String time : new String[]{"00:06:00", "00:10:00"}) {
            bean.tempImprintList.add(new MarkDetailList(new LatLng(39.91, 116.39), "北京",
                    new ArrayList<>(Collections.singletonList(new ImprintImgbean("upload/" + time + ".png", time.equals("00:10:00")))), day + " " + time));
        }
        GenerateMineImprintListAct act = Robolectric.buildActivity(GenerateMineImprintListAct.class,
                new Intent(App.getAppContext(), GenerateMineImprintListAct.class).putExtra("addPicBean", bean)).setup().get();
        // Only the row at position 0 has a view holder to click.
        RecyclerView list = act.findViewById(R.id.rcv_mineimprint);
        // the first row fills the list, so the second (the cover) is not bound
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tosetcover).performClick();

        List<MarkDetailList> rows = ((BaseQuickAdapter<MarkDetailList, ?>) list.getAdapter()).getData();
        assertTrue(rows.get(0).pointImgList.get(0).isCover);
        // The old cover on the unbound second row is cleared, so at most one cover remains.
        assertFalse(rows.get(1).pointImgList.get(0).isCover);
    }
}
