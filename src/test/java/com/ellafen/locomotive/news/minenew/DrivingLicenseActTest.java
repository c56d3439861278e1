/*
 * The driving-licence upload is checked end to end for seed user 1, who is signed in before each
 * test. Each side of the licence is picked by tapping its button and answering the picker intent
 * that the tap started. After confirm, the test waits for the activity to finish and then checks
 * the toast and the records the server saved.
 */
package com.ellafen.locomotive.news.minenew;

import android.app.Activity;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.DriverLicenseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrivingLicenseActTest extends AppFixture {

    @Before
    public void signInRider() {
        signIn("1");
    }

    /**
     * Creates a jpeg file, taps the upload button and takes the intent that the tap started for a
     * result. It then answers that intent with RESULT_OK and the file, as a picker would.
     */
    private void pick(DrivingLicenseAct act, int button, String name) throws Exception {
        String file = jpeg(name);
        idle();
        act.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, picked(file));
    }

    /** Both sides picked and confirmed: uploaded, saved as front ("1") and back ("2"), and the task's points given. */
    @Test
    public void uploadsBothSidesOfTheLicence() throws Exception {
        DrivingLicenseAct act = open(DrivingLicenseAct.class, null);
        pick(act, R.id.tv_uploadpositive, "front.jpg");
        pick(act, R.id.tv_uploadotherside, "back.jpg");
        idle();
        act.findViewById(R.id.tv_confirm).performClick();
        // Finishing the activity is the signal that the save has completed.
        await(act::isFinishing);
        assertEquals("保存成功，获得20积分", ShadowToast.getTextOfLatestToast());
        // The saved records are read back from the server rather than from the screen.
        List<DriverLicenseBean> saved = Api.getInstanceService().getDriverLicense("1").blockingFirst().data;
        // Exactly two records come back, front first with type "1" and back second with type "2".
        assertEquals(2, saved.size());
        assertEquals("1", saved.get(0).type);
        assertEquals("2", saved.get(1).type);
    }
}
