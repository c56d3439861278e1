/*
 * Robolectric tests of the device screens: DevicesAct lists the signed-in user's devices and opens
 * DeviceDetailActNew, ChangeDevicesAct switches the home device, and DeviceDetailActNew and
 * EditDeviceAct change a device. Every test signs in first through signIn. The helpers rows, row
 * and upids read the RecyclerView rcvMineDevices, and device builds a fresh DevicesAct to fetch a
 * DeviceBean by position. Tests that change data (default, unbind, rename) check the change by
 * reading it back through a new screen or a new login, not from the screen that made it.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.news.homenew.ChangeDevicesAct;
import com.ellafen.locomotive.news.homenew.DeviceDetailActNew;
import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraVerticalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device list, home-device switch, device detail (default, unbind) and rename, signed in as the seed user 1. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends AppFixture {

    @Before
    public void signIn() throws Exception {
        login("13800000001", "123456");
    }

    /**
     * Reads the device list shown in act. It waits for the adapter's data to be non-empty, then
     * lays the RecyclerView out at 480x800 so that view holders exist for row(). It returns the
     * adapter's data list.
     */
    @SuppressWarnings("unchecked")
    private static List<DeviceBean> rows(Activity act) throws Exception {
        RecyclerView rcv = act.findViewById(R.id.rcvMineDevices);
        await(() -> !((BaseQuickAdapter<DeviceBean, ?>) rcv.getAdapter()).getData().isEmpty());
        layout(rcv, 480, 800);
        return ((BaseQuickAdapter<DeviceBean, ?>) rcv.getAdapter()).getData();
    }

    /**
     * Collects each row's UPID in list order, so that a whole list can be compared with
     * List.of(...) in one assertion.
     */
    private static List<String> upids(List<DeviceBean> rows) {
        List<String> out = new ArrayList<>();
        for (DeviceBean d : rows) out.add(d.UPID);
        return out;
    }

    /**
     * Returns the item view at adapter position pos. findViewHolderForAdapterPosition gives null
     * for a row that is not laid out, so rows() must have run on act first, or this throws
     * NullPointerException.
     */
    private static View row(Activity act, int pos) {
        return ((RecyclerView) act.findViewById(R.id.rcvMineDevices)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Gets a DeviceBean from a freshly built DevicesAct. It handles only two devices: 10001 at
     * position 0, and any other upid at position 1, which matches the order asserted in the first
     * test.
     */
    private static DeviceBean device(String upid) throws Exception {
        return rows(Robolectric.buildActivity(DevicesAct.class).setup().get()).get(upid.equals("10001") ? 0 : 1);
    }

    @Test
    public void deviceListShowsTheUsersDevicesAndOpensDetail() throws Exception {
        DevicesAct act = Robolectric.buildActivity(DevicesAct.class).setup().get();
        List<DeviceBean> rows = rows(act);
        // The order matters, because the later clicks use row 1 as the 10005 device.
        assertEquals(List.of("10001", "10005"), upids(rows));
        assertEquals("备用车", ((ExtraVerticalView) row(act, 1).findViewById(R.id.evvDeviceName)).getTopText());
        row(act, 1).performClick();
        // getNextStartedActivity returns the Intent that the row click started, so the detail
        // screen is checked without being launched.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DeviceDetailActNew.class.getName(), next.getComponent().getClassName());
        assertEquals("10005", ((DeviceBean) next.getSerializableExtra(DeviceDetailActNew.DEVICE_BEAN)).UPID);
    }

    @Test
    public void checkingAnotherDeviceMakesItTheHomeDevice() throws Exception {
        ChangeDevicesAct act = Robolectric.buildActivity(ChangeDevicesAct.class).setup().get();
        rows(act);
        // The asserts follow this click at once, so checking row 1 must synchronously set 10005 as
        // the home device, set RESULT_OK and finish ChangeDevicesAct.
        row(act, 1).findViewById(R.id.cbCheck).performClick();
        assertEquals("10005", UserUtils.getInstance().getUserHomeDevice().UPID);
        assertTrue(UserUtils.getInstance().getHomeDeviceStatus());
        assertEquals(RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    @Test
    public void detailShowsTheDeviceAndSetsItDefault() throws Exception {
        Intent intent = new Intent().putExtra(DeviceDetailActNew.DEVICE_BEAN, device("10005"));
        DeviceDetailActNew act = Robolectric.buildActivity(DeviceDetailActNew.class, intent).setup().get();
        // The name row must show the nickname before the default box is clicked, which shows that
        // the detail screen has loaded its device.
        await(() -> "备用车".equals(((ExtraVerticalView) act.findViewById(R.id.evvName)).getTopText()));
        act.findViewById(R.id.cbSetDefault).performClick();
        await(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A second login makes the home-device check come from a fresh sign-in rather than from
        // what the detail screen stored locally.
        login("13800000001", "123456");
        assertEquals("10005", UserUtils.getInstance().getUserHomeDevice().UPID);
    }

    @Test
    public void unbindRemovesTheDevice() throws Exception {
        Intent intent = new Intent().putExtra(DeviceDetailActNew.DEVICE_BEAN, device("10005"));
        DeviceDetailActNew act = Robolectric.buildActivity(DeviceDetailActNew.class, intent).setup().get();
        // Unbinding takes two clicks: the unbind row, then the confirm button of the dialog it
        // opens.
        act.findViewById(R.id.siv_untyingdevice).performClick();
        act.findViewById(R.id.tvConfirm).performClick();
        await(act::isFinishing);
        assertEquals(RESULT_OK, shadowOf(act).getResultCode());
        // A new DevicesAct reads the list again, so a list with only 10001 left shows that the
        // unbind reached the data behind the list.
        DevicesAct list = Robolectric.buildActivity(DevicesAct.class).setup().get();
        assertEquals(List.of("10001"), upids(rows(list)));
    }

    @Test
    public void renameSendsTheNewNickname() throws Exception {
        // EditDeviceAct takes the UPID and the current nickname as extras and shows the nickname
        // in its field, which is checked next.
        Intent intent = new Intent().putExtra(EditDeviceAct.DEVICE_UPID, "10005").putExtra(EditDeviceAct.DEVICE_NICKNAME, "备用车");
        EditDeviceAct act = Robolectric.buildActivity(EditDeviceAct.class, intent).setup().get();
        assertEquals("备用车", ((EditText) act.findViewById(R.id.etDeviceNickName)).getText().toString());
        ((EditText) act.findViewById(R.id.etDeviceNickName)).setText("周末车");
        act.findViewById(R.id.tvSubmit).performClick();
        await(act::isFinishing);
        assertEquals(RESULT_OK, shadowOf(act).getResultCode());
        // device() rebuilds the list, so the nickname is read back from the data and not from
        // EditDeviceAct.
        assertEquals("周末车", device("10005").getNickname());
    }
}
