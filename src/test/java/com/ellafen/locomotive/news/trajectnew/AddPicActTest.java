/*
 * The tests check AddPicAct on a trace for the current day. storedTrace fetches the day's trace
 * from the server and stores it locally. tapped then starts the activity on the same day and
 * simulates a map tap at one trace point. The chosen point is read from the private
 * curChooseMarker field by reflection. The first test follows the photo through upload into
 * GenerateMineImprintAct and on to the saved imprint.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.Intent;

import android.widget.EditText;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddPicActTest extends TrajectFixture {
    /**
     * Kept as a field because the wait lambdas assign to it, and a local captured by a lambda must
     * be effectively final.
     */
    private Intent next;

    @Test
    public void photosPickedForATappedTracePointBecomeAnImprint() throws Exception {
        String day = LocalDate.now().toString();
        AllBean point = storedTrace(day).all.get(4);
        AddPicAct act = tapped(day, point);
        Field chosen = AddPicAct.class.getDeclaredField("curChooseMarker");
        chosen.setAccessible(true);
        // The wait ends once the chosen marker's address has been resolved. The checked
        // IllegalAccessException is rethrown as an AssertionError so that it fails the test.
        await(() -> {
            try {
                return ((MarkerBean) chosen.get(act)).getParseAddress() != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        // The picker started for a result is also the next started activity, so reading it here
        // leaves no other start pending.
        assertEquals(picker, shadowOf(act).getNextStartedActivity());
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, picked(carPng("pic").getPath()));

        // The started intent is assigned inside the condition, so the wait ends with next already
        // holding it.
        await(() -> (next = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(GenerateMineImprintAct.class.getName(), next.getComponent().getClassName());
        MarkerBean marker = (MarkerBean) next.getSerializableExtra("curChooseMarker");
        // The marker handed on must carry the tapped point's time, with exactly one uploaded image
        // marked as cover.
        assertEquals(point.time, marker.getTime());
        assertEquals(1, marker.pointImgList.size());
        assertTrue(marker.pointImgList.get(0).isCover);
        assertTrue(marker.pointImgList.get(0).picPath.startsWith("upload/"));

        GenerateMineImprintAct compose = Robolectric.buildActivity(GenerateMineImprintAct.class, next).setup().get();
        ((EditText) compose.findViewById(R.id.etSearch)).setText("天安门一角");
        compose.findViewById(R.id.tv_generateimprint).performClick();
        await(() -> (next = shadowOf(compose).getNextStartedActivity()) != null);
        // The saved imprint is read from the server by the id in the detail screen's intent.
        ImprintDetailBean saved = Api.getInstanceService()
                .getImprintDetail(((ImprintBean) next.getSerializableExtra("imprintBean")).id).blockingFirst().data;
        assertEquals(point.time, saved.markDetailVoList.get(0).markTime);
        // The uploaded photo becomes the imprint's cover, and its first mark keeps the tapped
        // point's time.
        assertEquals(marker.pointImgList.get(0).picPath, saved.coverImg);
    }

    @Test
    public void aTapOnATracePointChoosesThatPointRatherThanAnEarlierOneInReach() throws Exception {
        String day = LocalDate.now().toString();
        AllBean point = storedTrace(day).all.get(3); // under 500 m after point 2
        AddPicAct act = tapped(day, point);
        Field chosen = AddPicAct.class.getDeclaredField("curChooseMarker");
        chosen.setAccessible(true);
        // Read right after the tap, with no wait. It must be point 3's time and not point 2's.
        assertEquals(point.time, ((MarkerBean) chosen.get(act)).getTime());
    }

    /** The day's trace as the trace tab stores it for AddPicAct. */
    private static TraceBean storedTrace(String day) {
        // The query spans the whole day, from midnight to 23:59:00, on the seed IMEI with the seed
        // token.
        Map<String, String> query = new HashMap<>();
        query.put("action", "gettrace_test");
        query.put("imei", IMEI);
        query.put("start_date", day + " 00:00:00");
        query.put("end_date", day + " 23:59:00");
        query.put("token", "seed-token-1");
        TraceBean trace = Api.getInstanceService().getTrace(RxGenerRequestMap.getMap(query)).blockingFirst();
        // Stored only after the fetch, so AddPicAct reads the same trace that the test picks
        // points from.
        UserUtils.traceBeanToJson(trace);
        return trace;
    }

    /** AddPicAct on the day's trace, its map tapped at the point. */
    private static AddPicAct tapped(String day, AllBean point) {
        // The AddPicBean covers the same day as the stored trace.
        AddPicAct act = Robolectric.buildActivity(AddPicAct.class, new Intent(App.getAppContext(), AddPicAct.class)
                .putExtra("addPicBean", new AddPicBean(day + " 00:00", day + " 23:59", IMEI))).setup().get();
        // The map callbacks are invoked directly, load first and then the click at the point's
        // LatLng.
        act.onMapLoaded();
        act.onMapClick(point.getLatLng());
        return act;
    }
}
