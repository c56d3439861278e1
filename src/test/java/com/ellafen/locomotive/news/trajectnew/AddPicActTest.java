package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AddPicActTest {
    private BackendServer server;
    private Intent next;

    @Before
    public void setUp() throws Exception {
        server = Traject.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(Api.URL_PROPERTY);
    }

    @Test
    public void photosPickedForATappedTracePointBecomeAnImprint() throws Exception {
        String day = LocalDate.now().toString();
        Map<String, String> query = new HashMap<>();
        query.put("action", "gettrace_test");
        query.put("imei", Traject.IMEI);
        query.put("start_date", day + " 00:00:00");
        query.put("end_date", day + " 23:59:00");
        query.put("token", "seed-token-1");
        TraceBean trace = Api.getInstanceService().getTrace(RxGenerRequestMap.getMap(query)).blockingFirst();
        UserUtils.traceBeanToJson(trace);
        AllBean point = trace.all.get(4);

        AddPicAct act = Robolectric.buildActivity(AddPicAct.class, new Intent(App.getAppContext(), AddPicAct.class)
                .putExtra("addPicBean", new AddPicBean(day + " 00:00", day + " 23:59", Traject.IMEI))).setup().get();
        act.onMapLoaded();
        act.onMapClick(point.getLatLng());
        Field chosen = AddPicAct.class.getDeclaredField("curChooseMarker");
        chosen.setAccessible(true);
        Traject.until(() -> {
            try {
                return ((MarkerBean) chosen.get(act)).getParseAddress() != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(picker, shadowOf(act).getNextStartedActivity());
        File file = File.createTempFile("pic", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/car.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia photo = new LocalMedia();
        photo.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));

        Traject.until(() -> (next = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(GenerateMineImprintAct.class.getName(), next.getComponent().getClassName());
        MarkerBean marker = (MarkerBean) next.getSerializableExtra("curChooseMarker");
        assertEquals(point.time, marker.getTime());
        assertEquals(1, marker.pointImgList.size());
        assertTrue(marker.pointImgList.get(0).isCover);
        assertTrue(marker.pointImgList.get(0).picPath.startsWith("upload/"));

        GenerateMineImprintAct compose = Robolectric.buildActivity(GenerateMineImprintAct.class, next).setup().get();
        ((EditText) compose.findViewById(R.id.etSearch)).setText("天安门一角");
        compose.findViewById(R.id.tv_generateimprint).performClick();
        Traject.until(() -> (next = shadowOf(compose).getNextStartedActivity()) != null);
        ImprintDetailBean saved = Api.getInstanceService()
                .getImprintDetail(((ImprintBean) next.getSerializableExtra("imprintBean")).id).blockingFirst().data;
        assertEquals(point.time, saved.markDetailVoList.get(0).markTime);
        assertEquals(marker.pointImgList.get(0).picPath, saved.coverImg);
    }
}
