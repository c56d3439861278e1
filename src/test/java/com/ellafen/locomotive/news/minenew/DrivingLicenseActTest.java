package com.ellafen.locomotive.news.minenew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.ellafen.locomotive.news.minenew.MineHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DrivingLicenseActTest {
    private MineHost host;

    @Before
    public void setUp() throws Exception {
        host = new MineHost("1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void pick(DrivingLicenseAct act, int button, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MineHost.idle();
        act.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
    }

    /** Both sides picked and confirmed: uploaded, saved as front ("1") and back ("2"), and the task's points given. */
    @Test
    public void uploadsBothSidesOfTheLicence() throws Exception {
        DrivingLicenseAct act = host.open(DrivingLicenseAct.class, null);
        pick(act, R.id.tv_uploadpositive, "front.jpg");
        pick(act, R.id.tv_uploadotherside, "back.jpg");
        MineHost.idle();
        act.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals("保存成功，获得20积分", ShadowToast.getTextOfLatestToast());
        List<DriverLicenseBean> saved = Api.getInstanceService().getDriverLicense("1").blockingFirst().data;
        assertEquals(2, saved.size());
        assertEquals("1", saved.get(0).type);
        assertEquals("2", saved.get(1).type);
    }
}
