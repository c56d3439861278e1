/*
 * Logs in, opens DeviceSiteAct for the user's home device, switches to base-station mode and waits
 * until the address text is filled.
 */
package com.ellafen.locomotive.ui.home;

import android.content.Intent;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live device location (DeviceSiteAct + DeviceSitePresenter): the base-station mode shows the device's reported address. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSiteTest extends AppFixture {

    @Test
    public void baseStationModeShowsTheDeviceAddress() throws Exception {
        login("13800000001", "123456");
        // The home device from UserUtils after login goes in under RankingAct.DEVICE_BEAN.
        Intent intent = new Intent().putExtra(RankingAct.DEVICE_BEAN, UserUtils.getInstance().getUserHomeDevice());
        DeviceSiteAct act = Robolectric.buildActivity(DeviceSiteAct.class, intent).setup().get();
        act.findViewById(R.id.llBaseStation).performClick();
        TextView address = act.findViewById(R.id.tvAddress);
        // Passes once any address text appears, without checking its content.
        await(() -> address.getText().length() > 0);
    }
}
