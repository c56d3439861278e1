package com.ellafen.locomotive.news.fleetnew;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.chat.trtc.TRTCMainActivity;
import com.ellafen.locomotive.ui.fleet.ApplyJoinFleetAct;
import com.ellafen.locomotive.ui.fleet.FleetMemberAct;
import com.ellafen.locomotive.ui.fleet.SearchFleetAct;
import com.ellafen.locomotive.ui.fleet.SettingAct;
import com.ellafen.locomotive.ui.home.ScanCodeAct;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.UserUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FleetTest extends AppFixture {

    @Before
    public void signInLeader() {
        signIn("1");
    }

    /** The "my fleets" hub lists every fleet on its first tab; a province picked narrows that list to the province. */
    @Test
    public void hubListsAllFleetsAndFiltersByProvince() throws Exception {
        MineFleetAct act = open(MineFleetAct.class, null);
        FleetAllFra all = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof FleetAllFra) all = (FleetAllFra) f;
        FleetAllFra tab = all;
        await(() -> names(tab).equals(Arrays.asList("南粤风行", "沪上摩友会", "京城骑士团")));
        act.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("province", "上海"));
        await(() -> names(tab).equals(Arrays.asList("沪上摩友会")));
        assertEquals("上海", text(act, R.id.tv_province));
    }

    private static List<String> names(FleetAllFra tab) {
        List<String> names = new ArrayList<>();
        for (FleetBean bean : tab.getAdapter().getData()) names.add(bean.MOTORCADE_NAME);
        return names;
    }

    /** A fleet created on the create screen closes it with RESULT_OK and shows in the hub. */
    @Test
    public void createdFleetShowsInTheHub() throws Exception {
        CreateFleetActNew act = open(CreateFleetActNew.class, null);
        ((EditText) act.findViewById(R.id.etFleetName)).setText("西湖夜骑");
        ((TextView) act.findViewById(R.id.tv_province)).setText("浙江");
        ((EditText) act.findViewById(R.id.etFleetIntroduction)).setText("杭州");
        act.findViewById(R.id.tvConfirm).performClick();
        await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        MineFleetAct hub = open(MineFleetAct.class, null);
        await(() -> texts(hub).contains("西湖夜骑"));
    }

    /** A keyword search lists the hit; a fleet I am in opens its detail screen. */
    @Test
    public void searchFindsAFleetAndOpensItsDetail() throws Exception {
        SearchFleetAct act = open(SearchFleetAct.class, null);
        EditText et = act.findViewById(R.id.etSearch);
        et.setText("骑士");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView rcv = act.findViewById(R.id.rcvSearch);
        await(() -> texts(act).contains("京城骑士团"));
        rcv.measure(0, 0);
        rcv.layout(0, 0, 480, 800);
        rcv.getChildAt(0).performClick();
        assertEquals(FleetDetailActNew.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Applying to join a fleet closes the screen and shows the leader a pending request. */
    @Test
    public void applyToJoinReachesTheLeader() throws Exception {
        signIn("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyJoinFleetAct.class).putExtra("fleetBean", fleet("沪上摩友会"));
        ApplyJoinFleetAct act = open(ApplyJoinFleetAct.class, intent);
        act.findViewById(R.id.tvApplyJoin).performClick();
        await(act::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        signIn("3");
        assertTrue(fleet("沪上摩友会").isHasNews());
    }

    /** The leader agrees to the pending request on the detail screen; the member strip then counts the new rider. */
    @Test
    public void leaderAgreesToAJoinRequest() throws Exception {
        FleetDetailActNew act = detail("京城骑士团");
        assertTrue(texts(act).contains("沪上行者申请加入车队"));
        act.findViewById(R.id.tvConfirm).performClick();
        await(() -> text(act, R.id.tvSumPeople).equals("共3人"));
        assertEquals("3", fleet("京城骑士团").MEMBER_COUNT);
    }

    /** Coming back to the detail screen (here from the background) resumes its polling: a member who left meanwhile drops out of the strip. */
    @Test
    public void detailPollsAgainWhenShownAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetDetailActNew.class).putExtra("fleet_bean", fleet("京城骑士团"));
        ActivityController<FleetDetailActNew> controller = Robolectric.buildActivity(FleetDetailActNew.class, intent).setup();
        FleetDetailActNew act = controller.get();
        await(() -> text(act, R.id.tvSumPeople).equals("共2人"));
        controller.pause().stop();
        act("2", "exit", "1");
        controller.restart().start().resume();
        await(() -> text(act, R.id.tvSumPeople).equals("共1人"));
    }

    /** A fleet flagged as having news, but with no request left to show, still loads its detail. */
    @Test
    public void detailLoadsWhenNewsHasNoRequests() throws Exception {
        FleetBean bean = fleet("南粤风行");
        bean.ISNEW = "1";
        bean.JOINLIST = new ArrayList<>();
        FleetDetailActNew act = open(FleetDetailActNew.class, new Intent(RuntimeEnvironment.getApplication(), FleetDetailActNew.class).putExtra("fleet_bean", bean));
        await(() -> text(act, R.id.tvSumPeople).startsWith("共"));
        assertEquals("南粤风行", text(act, R.id.tvFleetName));
    }

    /** A member taken out of the fleet while on its detail screen sees the screen close at the next poll. */
    @Test
    public void detailClosesForARemovedMember() throws Exception {
        signIn("2");
        FleetDetailActNew act = detail("京城骑士团");
        act("2", "exit", "1");
        await(act::isFinishing);
        assertEquals("您已不在该车队中", ShadowToast.getTextOfLatestToast());
    }

    /** A member leaves from the settings screen: settings and detail close, and the fleet is no longer mine. */
    @Test
    public void memberLeavesFromSettings() throws Exception {
        signIn("2");
        FleetDetailActNew act = detail("京城骑士团");
        act.findViewById(R.id.ivSetting).performClick();
        SettingAct setting = (SettingAct) next(act);
        assertEquals("退出车队", text(setting, R.id.tvDisbandFleet));
        setting.findViewById(R.id.tvDisbandFleet).performClick();
        setting.findViewById(R.id.tvConfirm).performClick();
        await(() -> setting.isFinishing() && act.isFinishing());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(fleet("京城骑士团").isJoined());
    }

    /** A member turns off location sharing in the settings; the server then lists him as not sharing. */
    @Test
    public void memberStopsSharingLocation() throws Exception {
        signIn("2");
        FleetDetailActNew act = detail("京城骑士团");
        act.findViewById(R.id.ivSetting).performClick();
        SettingAct setting = (SettingAct) next(act);
        CheckBox share = setting.findViewById(R.id.cbShareLocation);
        assertTrue(share.isChecked());
        share.performClick();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        for (FleetBean m : members("2", "1")) if (m.USERID.equals("2")) assertEquals("0", m.ISSHARE);
    }

    /** The leader edits the fleet's name from the settings: the edit screen closes with RESULT_OK and the server keeps the new name. */
    @Test
    public void leaderEditsFleetInfo() throws Exception {
        FleetDetailActNew act = detail("京城骑士团");
        act.findViewById(R.id.ivSetting).performClick();
        SettingAct setting = (SettingAct) next(act);
        setting.findViewById(R.id.sivFeetInfo).performClick();
        CreateFleetActNew edit = (CreateFleetActNew) next(setting);
        EditText name = edit.findViewById(R.id.etFleetName);
        assertEquals("京城骑士团", name.getText().toString());
        name.setText("京城骑士会");
        edit.findViewById(R.id.tvConfirm).performClick();
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("北京", fleet("京城骑士会").PROVINCE);
    }

    /** The leader picks another province on the edit screen and confirms: the server keeps the new province. */
    @Test
    public void leaderEditsFleetProvince() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateFleetActNew.class).putExtra("fleet_bean", fleet("京城骑士团"));
        CreateFleetActNew edit = open(CreateFleetActNew.class, intent);
        edit.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("province", "上海"));
        edit.findViewById(R.id.tvConfirm).performClick();
        await(edit::isFinishing);
        assertEquals("上海", fleet("京城骑士团").PROVINCE);
    }

    /** The leader ticks a member and deletes him. */
    @Test
    public void leaderDeletesAMember() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetMemberAct.class).putExtra("fleet_bean", fleet("京城骑士团"));
        FleetMemberAct act = open(FleetMemberAct.class, intent);
        RecyclerView rcv = act.findViewById(R.id.rcvFleeMember);
        await(() -> texts(act).contains("夜骑"));
        rcv.measure(0, 0);
        rcv.layout(0, 0, 480, 800);
        for (int i = 0; i < rcv.getChildCount(); i++) {
            if (texts(rcv.getChildAt(i)).contains("夜骑")) rcv.getChildAt(i).findViewById(R.id.cbCheck).performClick();
        }
        act.onRightClick(null);
        act.findViewById(R.id.tvConfirm).performClick();
        await(act::isFinishing);
        assertEquals("1", fleet("京城骑士团").MEMBER_COUNT);
    }

    /** The QR card shows the fleet's name and province. */
    @Test
    public void qrCardShowsTheFleet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetQrCodeActNew.class).putExtra("fleet_bean", fleet("南粤风行"));
        FleetQrCodeActNew act = open(FleetQrCodeActNew.class, intent);
        await(() -> text(act, R.id.tvFleetName).equals("南粤风行") && text(act, R.id.tv_province).equals("广东"));
    }

    /** The QR card's image is a QR code of the fleet's code, and the scanner, reading that code, opens the fleet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCardScansBackToTheFleet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetQrCodeActNew.class).putExtra("fleet_bean", fleet("南粤风行"));
        ImageView qr = open(FleetQrCodeActNew.class, intent).findViewById(R.id.ivQrCode);
        await(() -> qrText(qr).equals("MOTORCADEID_3"));
        ScanCodeAct scan = Robolectric.buildActivity(ScanCodeAct.class, new Intent().putExtra("isFormHome", true)).setup().get();
        scan.onScanQRCodeSuccess(qrText(qr));
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(FleetDetailActNew.class.getName(), next.getComponent().getClassName());
        assertEquals("3", ((FleetBean) next.getSerializableExtra("fleet_bean")).MOTORCADE_ID);
    }

    /** The text of the QR code the view shows, or "" while it shows none. */
    private static String qrText(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return "";
        Bitmap bmp = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        } catch (ReaderException e) {
            return "";
        }
    }

    /** The chat icon opens the fleet's voice room; the room stand-in fails to enter, so the room closes and the icon goes back. */
    @Test
    public void chatIconOpensTheFleetRoom() throws Exception {
        FleetDetailActNew act = detail("南粤风行");
        grantChatPermissions();
        act.findViewById(R.id.prohibit_enterchat).performClick();
        Intent intent = shadowOf(act).peekNextStartedActivity();
        assertEquals(10003, intent.getIntExtra("room_id", 0));
        TRTCMainActivity room = (TRTCMainActivity) next(act);
        await(room::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError"));
    }

    /** A tap on the chat icon before the first member list has arrived still opens the room. */
    @Test
    public void chatTappedBeforeTheMembersArriveOpensTheRoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetDetailActNew.class).putExtra("fleet_bean", fleet("南粤风行"));
        ActivityController<FleetDetailActNew> controller = Robolectric.buildActivity(FleetDetailActNew.class, intent).create();
        grantChatPermissions();
        controller.get().findViewById(R.id.prohibit_enterchat).performClick();
        assertEquals(TRTCMainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.start().resume().visible(); // attached, the click's debounce reset runs
    }

    private static void grantChatPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static FleetDetailActNew detail(String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetDetailActNew.class).putExtra("fleet_bean", fleet(name));
        FleetDetailActNew act = open(FleetDetailActNew.class, intent);
        await(() -> text(act, R.id.tvSumPeople).startsWith("共"));
        return act;
    }

    /** The fleet as the server's list gives it to the signed-in user (type 1: all fleets). */
    private static FleetBean fleet(String name) {
        Map<String, String> map = new HashMap<>();
        UserInfo user = UserUtils.getInstance().getUserInfo();
        map.put("action", "getlist");
        map.put("uid", user.uid);
        map.put("page", "1");
        map.put("type", "1");
        map.put("token", user.token);
        BaseResponse<List<FleetBean>> response = Api.getInstanceService().getCommMotrocadeList(RxGenerRequestMap.getMap(map)).blockingFirst();
        for (FleetBean bean : response.data) if (name.equals(bean.MOTORCADE_NAME)) return bean;
        return null;
    }

    /** The fleet's member rows as the server's detail call gives them to the given seed user. */
    private static List<FleetBean> members(String uid, String fleetId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "detail");
        map.put("uid", uid);
        map.put("motorcade_id", fleetId);
        map.put("token", "seed-token-" + uid);
        return Api.getInstanceService().getCommMotrocadeList(RxGenerRequestMap.getMap(map)).blockingFirst().data;
    }

    /** A fleet action sent straight to the server as the given seed user. */
    private static void act(String uid, String action, String fleetId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("uid", uid);
        map.put("motorcade_id", fleetId);
        map.put("token", "seed-token-" + uid);
        Api.getInstanceService().getCommMotrocadeResponse(RxGenerRequestMap.getMap(map)).blockingFirst();
    }
}
