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
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GenerateImprintNoPicActTest {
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
    public void uploadsTheCoverThenSavesTheImprintAndOpensIt() throws Exception {
        String day = LocalDate.now().toString();
        GenerateImprintNoPicAct act = Robolectric.buildActivity(GenerateImprintNoPicAct.class,
                new Intent(App.getAppContext(), GenerateImprintNoPicAct.class)
                        .putExtra("addPicBean", new AddPicBean(day + " 00:00", day + " 23:59", Traject.IMEI))).setup().get();
        act.findViewById(R.id.tv_touploadcover).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(picker, shadowOf(act).getNextStartedActivity());
        File file = File.createTempFile("cover", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/car.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia cover = new LocalMedia();
        cover.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(cover);
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        ((EditText) act.findViewById(R.id.etSearch)).setText("城市夜景");
        ((EditText) act.findViewById(R.id.et_desc)).setText("没有轨迹点的印记");
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tv_generateimprint).performClick();

        Traject.until(() -> (next = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(ImprintDetailAct.class.getName(), next.getComponent().getClassName());
        ImprintDetailBean saved = Api.getInstanceService()
                .getImprintDetail(((ImprintBean) next.getSerializableExtra("imprintBean")).id).blockingFirst().data;
        assertEquals("城市夜景", saved.title);
        assertEquals("没有轨迹点的印记", saved.remark);
        assertTrue(saved.coverImg.startsWith("upload/"));
        assertTrue(act.isFinishing());
    }
}
