/*
 * Shows one fleet's members on an AMap map and in a horizontal member strip, polling the fleet
 * detail through FleetDetailPresenter and reacting to its callbacks. Polling is a Handler
 * runnable: startTimer fires it at once, each onGetFleetDetailEvent reschedules it 5 s later, and
 * onStop cancels it. Each result is filtered to location-sharing members, whose avatar markers
 * live in mMapMarkersMap keyed by USERID and are added, moved or removed to match. A separate
 * bubble marker shows time and address for the member picked by tapping a marker or avatar. The
 * screen also steps the owner through pending join requests one dialog at a time, and opens the
 * TRTC chat room only through SysPermissionAspect.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.GifView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.adapter.ImageTextAdapter;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.amap.MapBoxView;
import com.ellafen.locomotive.aspect.SysPermissionAspect;
import com.ellafen.locomotive.base.BaseMapAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.JoinBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.chat.trtc.TRTCMainActivity;
import com.ellafen.locomotive.tecent.debug.GenerateTestUserSig;
import com.ellafen.locomotive.ui.fleet.SettingAct;
import com.ellafen.locomotive.ui.fleet.present.FleetDetailPresenter;
import com.ellafen.locomotive.ui.fleet.view.FleetDetailView;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *
 * 车队界面车队详情
 *   1.用户没有位置共享：
 *         （1）从成员中过滤掉这些用户，不显示这些用户在地图上
 *         （2）点击这些用户不显示位置信息
 */
public class FleetDetailActNew extends BaseMapAct<FleetDetailView, FleetDetailPresenter> implements FleetDetailView,
        AMap.OnInfoWindowClickListener, ImageTextAdapter.MemberClickLisenter {

    /*Tencent TRTC SDK app id*/
    private static final int SDK_APP_ID = 0;

    /*权限切面织入所需的静态连接点和注解缓存*/
    private static Annotation joinRoomPermission;
    /**
     * Static description of the startJoinRoomInternal execution, built once in the static
     * initializer; each join pairs it with that call's arguments in Factory.makeJP, while
     * joinRoomPermission caches the method's annotation after first use.
     */
    private static JoinPoint.StaticPart joinRoomStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Describes startJoinRoomInternal(int roomId, String userId) returning void, so the join point
     * handed to the aspect reports that signature.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("FleetDetailActNew.java", FleetDetailActNew.class);
        joinRoomStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startJoinRoomInternal",
                        "com.ellafen.locomotive.news.fleetnew.FleetDetailActNew", "int:java.lang.String", "roomId:userId", "",
                        "void"), 472);
    }

    private FleetDetailPresenter fleetDetailPresenter;
    @BindView(R.id.tvFleetName)
    TextView tvFleetName;//车队名
    @BindView(R.id.tvSumPeople)
    TextView tvSumPeople;//总人数
    @BindView(R.id.rcvDetail)
    RecyclerView rcvDetail;//成员图片
    private ImageTextAdapter adapter;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.mapBoxView)
    MapBoxView mapBoxView;
    /**
     * These static handles let closeChat and updateChatStatus run without an instance; initEvent
     * sets them and onDestroy clears them.
     */
    public static Activity mFleetDetailActNew;
    public static ImageView prohibit_enterchat;
    public static GifView gif_enterchat;


    /**
     * Shows the blocked-chat icon and hides the animated one; the null check makes the call a
     * no-op before initEvent or after onDestroy.
     */
    public static void closeChat() {
        if (prohibit_enterchat == null || gif_enterchat == null) return;
        prohibit_enterchat.setVisibility(View.VISIBLE);
        gif_enterchat.setVisibility(View.GONE);

    }

    /**
     * Reverse of closeChat: the animated icon becomes visible, which onBackPressedSupport reads as
     * the chat room being open.
     */
    public static void updateChatStatus() {
        if (prohibit_enterchat == null || gif_enterchat == null) return;
        prohibit_enterchat.setVisibility(View.GONE);
        gif_enterchat.setVisibility(View.VISIBLE);
    }

    /**
     * Full member list from the last non-empty poll, sharing or not; getMyInfoInFleet searches it.
     */
    private List<FleetBean> mFleets = new ArrayList<>();

    /*车队跟中获取到的数据*/
    private FleetBean mFleetBean;
    public static final String FLEETBEAN = "fleet_bean";
    private UserInfo userInfo;
    private DeviceBean mDeviceBean;
    private AMap mAMap;
    /**
     * Subset of mFleets that shares location; only these members get avatar markers and count
     * toward camera bounds.
     */
    private List<FleetBean> mShareFleets = new ArrayList<>();//成员级
    ArrayList<Marker> mMapMarkers = new ArrayList<>();
    /**
     * USERID to avatar marker, deciding which members are drawn; while it is empty, a poll takes
     * the first-placement path.
     */
    LinkedHashMap<String, Marker> mMapMarkersMap = new LinkedHashMap<>();
    /**
     * USERIDs whose avatar is still loading in Glide, so a later poll asking for the same member
     * does not add a second marker.
     */
    private Set<String> mPendingMarkerUserIds = new HashSet<>();
    /**
     * Cleared once the camera has been fitted to the members, so later polls leave the camera
     * alone.
     */
    private boolean isFirst = true;
    /**
     * Set by the first detail result; together with isMapLoaded it gates addMoreMarket, so markers
     * appear once both map and data exist, whichever comes last.
     */
    private boolean isAddMarker = false;
    private boolean isMapLoaded = false;
    private Handler handler = new Handler();
    /**
     * One poll: asks for fleet detail, passing curShowLocationUserId, which is null until a member
     * is picked. It does not reschedule itself; onGetFleetDetailEvent posts it again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, curShowLocationUserId);
        }
    };

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }
    @Override
    public void onBackPressedSupport() {
        // A visible animated icon means the chat room is open, so its activity is finished
        // together with this one before RESULT_OK is returned.
        if (gif_enterchat.getVisibility() == View.VISIBLE) {
            TRTCMainActivity.mChatActivityInstance.finish();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initEvent() {
        prohibit_enterchat = findViewById(R.id.prohibit_enterchat);
        gif_enterchat = findViewById(R.id.gif_enterchat);
        mFleetDetailActNew = this;
        userInfo = UserUtils.getInstance().getUserInfo();
        mFleetBean = (FleetBean) getIntent().getSerializableExtra(FLEETBEAN);
        // A fleet flagged with news shows only its first pending join request here;
        // onVerifyMemberEvent brings up the rest one at a time.
        if (mFleetBean != null && mFleetBean.isHasNews()) {
            if (mFleetBean.JOINLIST != null && mFleetBean.JOINLIST.size() != 0) {
                this.showApplyDialog(mFleetBean.JOINLIST.get(0), 0);
            }
        }
        if (mFleetBean != null && userInfo != null) {
            tvFleetName.setText(mFleetBean.MOTORCADE_NAME);
            // Polling starts only with both a fleet and a logged-in user, since the runnable reads
            // both.
            startTimer();
        }
        // Assigning mAMap after startTimer works because handler.post defers the runnable until
        // this method has returned.
        mAMap = mapBoxView.getMapView().getMap();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while hidden; a request already in flight can still reschedule it when its
        // result reaches onGetFleetDetailEvent.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mFleetBean != null && userInfo != null) startTimer();
    }

    void startTimer() {
        // Clears every pending callback first so a restart never leaves two poll chains running,
        // then polls immediately.
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
    }


    @Override
    public void onUpdateRoomId(int roomid) {
        // The chat buttons read mFleetBean.roomid, so a room id received here is used on the next
        // join.
        this.mFleetBean.roomid = roomid;
    }

    @Override
    public void onGetFleetDetailEvent(List<FleetBean> fleets, boolean hasTimer) {
        // Rescheduling happens before anything else, so the next poll is due 5000 ms after this
        // result even when the result is empty.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
        Log.e("xlee", "onGetFleetDetailEvent..");
        this.isAddMarker = true;
        // An empty result hides the bottom bar and returns, leaving mFleets, the member strip and
        // existing markers as they were.
        if (fleets == null || fleets.size() == 0) {
            llBottom.setVisibility(View.GONE);
            return;
        }
        this.mFleets = fleets;
        mShareFleets = this.getMShareFleets(fleets);
        if (fleets != null) {
            // The head count covers all members: 5 members of whom 3 share location shows 共5人 but
            // only 3 avatar markers.
            tvSumPeople.setText("共" + fleets.size() + "人");
            // The strip is rebuilt when the presenter flags it or the member count changed; a
            // change that keeps the count leaves the old adapter in place.
            if (hasTimer || fleets.size() != adapter.getItemCount()) {
                initMemberAdater(fleets);
            }
        }
        // No markers yet means first placement; addMoreMarket still waits if the map has not
        // loaded.
        if (mMapMarkersMap == null || mMapMarkersMap.size() <= 0) {
            Log.e("xlee", "第一次添加数据....");
            addMoreMarket(mShareFleets);
        } else {
            Log.e("xlee", "第n次添加数据..mMapMarkersMap." + mMapMarkersMap.size());
            // Later polls reconcile: move existing markers, list sharing members without a marker,
            // drop markers of members who left or stopped sharing, then add the new ones. Both
            // lists depend only on keys and are disjoint, so computing additions before removal
            // gives the same result.
            checkMarkerIsChange(mMapMarkersMap, mShareFleets);
            List<FleetBean> tempAddFleetMemberList = getAddFleetMemberList(mMapMarkersMap, mShareFleets);
            mMapMarkersMap = removeAvarMarker(mMapMarkersMap, mShareFleets);
            Log.e("xlee", "第n次添加数据..mMapMarkersMap2222." + mMapMarkersMap.size());
            if (tempAddFleetMemberList != null && tempAddFleetMemberList.size() > 0) {
                Log.e("xlee", "tempAddFleetMemberList..." + tempAddFleetMemberList.size());
                addMoreMarket(tempAddFleetMemberList);
            }
            // If a bubble is shown, it is rebuilt from this poll's data for the selected member;
            // when that member no longer shares, getCurLocationShowFleetBean yields an empty
            // DeviceBean.
            if (mMarkerLocation != null) {
                DeviceBean tempCurDeviceBean = getCurLocationShowFleetBean();
                if (tempCurDeviceBean.getLatLng() != mMarkerLocation.getPosition()) {
                    moveLocationMarker(tempCurDeviceBean.getLatLng(), tempCurDeviceBean);
                }
            }
        }
    }

    /**
     * Replaces the adapter rather than updating it, and keeps the list in mMembers, which the chat
     * launch later attaches to the fleet.
     */
    private void initMemberAdater(List<FleetBean> mMembers) {
        this.mMembers = mMembers;
        adapter = new ImageTextAdapter(this, mMembers, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDetail.setLayoutManager(manager);
        rcvDetail.setAdapter(adapter);
    }


    /*去除mMapMarkersMap多余的Marker*/
    private LinkedHashMap<String, Marker> removeAvarMarker(LinkedHashMap<String, Marker> mMapMarkersMap, List<FleetBean> share) {
        // Only this map's keys matter, as the set of USERIDs that still share location.
        LinkedHashMap<String, Marker> tMapMarkersMap = new LinkedHashMap<>();
        for (int i = 0; i < share.size(); i++) {
            tMapMarkersMap.put(share.get(i).USERID, tMapMarkersMap.get(i));
        }
        Set<String> tUserIdsMap = tMapMarkersMap.keySet();
        // Iterator.remove drops entries while walking the map, and each dropped marker is also
        // removed from the map view. Example: markers for A, B and C against sharing list A, C
        // keeps A and C and removes B's marker.
        Iterator<Map.Entry<String, Marker>> iterator = mMapMarkersMap.entrySet().iterator();

        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Marker> entry = iterator.next();
                String key = entry.getKey();
                Marker value = entry.getValue();
                if (!tUserIdsMap.contains(key)) {
                    iterator.remove();
                    value.remove();
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        // Returns the same map instance it was given, now trimmed; the caller assigns it back to
        // the field.
        return mMapMarkersMap;
    }

    /**
     * Returns sharing members with no marker key yet, in list order; members whose avatar is still
     * loading are included and then skipped by getMerberMapView.
     */
    private List<FleetBean> getAddFleetMemberList(LinkedHashMap<String, Marker> mMapMarkersMap, List<FleetBean> share) {
        //添加的是没有地图信息的成员
        List<FleetBean> tempAddFleetMemberList = new ArrayList<>();
        Set<String> mUserIdsMap = mMapMarkersMap.keySet();
        for (int i = 0; i < share.size(); i++) {
            FleetBean tempFleetBean = share.get(i);
            if (!mUserIdsMap.contains(tempFleetBean.USERID)) {
                tempAddFleetMemberList.add(tempFleetBean);
            }
        }
        return tempAddFleetMemberList;
    }

    /*获取当前显示的用户信息*/
    private DeviceBean getCurLocationShowFleetBean() {
        // Copies the location of the member matching curShowLocationUserId into a fresh
        // DeviceBean, turning lat and lng into strings; with several matches the last wins, and
        // with none the bean stays empty.
        DeviceBean mTempCurDeviceBean = new DeviceBean();
        for (int i = 0; i < mShareFleets.size(); i++) {
            FleetBean fleetBean = mShareFleets.get(i);
            if (curShowLocationUserId.equals(fleetBean.USERID)) {
                mTempCurDeviceBean.address = fleetBean.location.address;
                mTempCurDeviceBean.time = fleetBean.location.time;
                mTempCurDeviceBean.lat = "" + fleetBean.location.lat;
                mTempCurDeviceBean.lng = "" + fleetBean.location.lng;
            }
        }
        return mTempCurDeviceBean;
    }

    /*当前显示的MemberUSERID*/
    private String curShowLocationUserId;

    @Override
    public void onShowDeviceLocation(DeviceBean mTempCurDeviceBean, LatLng lng) {
        if (mTempCurDeviceBean == null) {
            return;
        }
        Log.e("xlee", "mTempCurDeviceBean.." + mTempCurDeviceBean.getLatLng());

        // The first result creates the bubble marker and later ones move and redraw it; either way
        // the camera then centres on lng.
        if (mMarkerLocation == null) {
            Log.e("xlee", "第一次添加位置信息...");
            addLocationMarker(mTempCurDeviceBean, lng);
        } else {
            Log.e("xlee", "修改位置信息...");
            moveLocationMarker(lng, mTempCurDeviceBean);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(lng));
    }

    /*用户当前位置没有地址信息*/
    @Override
    public void onNoDeviceLocation(LatLng latLng) {
        // Hides the bubble instead of removing it, so a later onShowDeviceLocation can move and
        // reshow it; the camera still centres on latLng.
        if (mMarkerLocation != null) {
            mMarkerLocation.setVisible(false);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    void moveLocationMarker(LatLng lng, DeviceBean mDeviceBean) {
        Log.e("xlee", "移动位置Marker...");
        // The icon is a bitmap snapshot of the bubble layout, so it is rebuilt on each move to
        // show the new time and address; the bubble is hidden when the bean has no address.
        mMarkerLocation.setPosition(lng);
        mMarkerLocation.setIcon(getLocationMarker(mDeviceBean));
        this.mMarkerLocation.setVisible(mDeviceBean.isAddressEmpty() ? false : true);
    }

    @Override
    public void onDisslutionFleet() {
        onBackPressedSupport();
    }

    private void addLocationMarker(DeviceBean mDeviceBean, LatLng markerOption) {
        // Stores the bean for the info window adapter. Title and snippet carry IMEI and USERID,
        // the keys onMarkerClick reads back, and an anchor v of 1.2 places the position a fifth of
        // the bubble's height below its bottom edge.
        this.mDeviceBean = mDeviceBean;
        MarkerOptions tLatlng = new MarkerOptions().anchor(0.82f, 1.2f).position(markerOption).title(mDeviceBean.IMEI).snippet(mDeviceBean.USERID).visible(true).icon(getLocationMarker(mDeviceBean));
        mMarkerLocation = mAMap.addMarker(tLatlng);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Works for avatar and bubble markers alike, since both store IMEI as title and USERID as
        // snippet; returning true consumes the click, so AMap's default marker handling does not
        // run.
        LatLng mMarkerLatlng = marker.getPosition();
        String imei = marker.getTitle();
        String userId = marker.getSnippet();
        curShowLocationUserId = userId;
        Log.e("xlee", "Marker被点击了..imei=" + imei + "==userId==" + userId);
        requestMemberLocation(mMarkerLatlng, imei, userId);
        return true;
    }

    @Override
    public void onMemberClick(FleetBean lisnterFleetBean) {
        // Members without location sharing get a toast instead of a request, matching their
        // absence from the map.
        if (lisnterFleetBean.isShareLocation()) {
            LatLng mMarkerLatlng = lisnterFleetBean.location.getLatlng();
            String imei = lisnterFleetBean.IMEI;
            String userId = lisnterFleetBean.USERID;
            curShowLocationUserId = userId;
            Log.e("xlee", "成员被点击..imei=" + imei + "==userId==" + userId);
            requestMemberLocation(mMarkerLatlng, imei, userId);
        } else {
            RxToast.showToastShort("该用户未共享位置");
        }
    }

    void requestMemberLocation(LatLng mMarkerLatlng, String imei, String userId) {
        // An empty IMEI means there is no device to query, and without a user there is no token,
        // so nothing is requested.
        if (TextUtils.isEmpty(imei)) return;
        if (userInfo != null) fleetDetailPresenter.getDeviceLocation(imei, mMarkerLatlng, userInfo.token, userId);
    }


    /**
     * Returns a new list of members whose isShareLocation is true, in original order; null or
     * empty input gives an empty list rather than null.
     */
    private List<FleetBean> getMShareFleets(List<FleetBean> list) {
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        List<FleetBean> mShareFleets = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isShareLocation()) {
                mShareFleets.add(list.get(i));
            }
        }
        return mShareFleets;
    }


    /**
     * For every sharing member, scans all markers for the same USERID and moves that marker only
     * when its position differs; it never adds or removes markers.
     */
    private void checkMarkerIsChange(LinkedHashMap<String, Marker> mMapMarkersMap, List<FleetBean> mShareFleets) {
        Log.e("xlee", "checkMarkerIsChange...mShareFleets.." + mShareFleets.size() + "==mMapMarkers==" + mMapMarkersMap.size());

        for (int i = 0; i < mShareFleets.size(); i++) {
            FleetBean fleetBean = mShareFleets.get(i);
            //获取到已经存在的
            Iterator<Map.Entry<String, Marker>> iterator = mMapMarkersMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Marker> entry = iterator.next();
                String key = entry.getKey();
                Marker value = entry.getValue();
                if (TextUtils.equals(key, fleetBean.USERID)) {
                    if (!value.getPosition().equals(fleetBean.location.getLatlng())) {//经纬度有变化
                        value.setPosition(fleetBean.location.getLatlng());
                    }
                }
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSetting,R.id.prohibit_enterchat, R.id.gif_enterchat})
    void onClickView(View v) {
        // Both chat icons join the same room with the current user's id; startJoinRoom rejects an
        // empty id before the permission step.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressedSupport();
                break;
            case R.id.prohibit_enterchat : //进入聊天室
            case R.id.gif_enterchat : //进入聊天室
                LogUtil.e("xlee","聊天室==>"+mFleetBean.roomid+"===userId=="+ UserUtils.getInstance().getUserId());
                startJoinRoom(mFleetBean.roomid,UserUtils.getInstance().getUserId());
                break;
            case R.id.ivSetting:
                // Settings receives the fleet and this user's own member entry; its return is
                // handled in onActivityResult under SETTINT_CODE.
                if (mFleetBean == null) return;
                //保存这个对象进入设置界面
                Bundle bundle = new Bundle();
                bundle.putSerializable(FLEETBEAN, mFleetBean);
                bundle.putSerializable(MINEINFO_INFLEET, getMyInfoInFleet());
                UIUtils.startActivityForResult(this, SettingAct.class, bundle, SETTINT_CODE);
                break;
        }
    }

    public static final String MINEINFO_INFLEET = "mineinfo_in_fleet";
    /*获取这行程中自己的信息*/
    private FleetBean getMyInfoInFleet() {
        // Returns null with no user or no members, the matching entry when userInfo.uid equals a
        // USERID, and otherwise an empty FleetBean. Example: uid 42 among members 7 and 42 returns
        // the second entry.
        if (userInfo == null || mFleets == null) return null;
        FleetBean mineInfoInFleet = null;
        if (mFleets.size() == 0) return null;
        mineInfoInFleet = new FleetBean();
        for (int i = 0; i < mFleets.size(); i++) {
            if (TextUtils.equals(userInfo.uid, mFleets.get(i).USERID)) {
                mineInfoInFleet = mFleets.get(i);
                return mineInfoInFleet;
            }
        }
        return mineInfoInFleet;
    }


    /*经 SysPermissionAspect 申请权限后再执行 startJoinRoomInternal_aroundBody0*/
    @Permission(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    private void startJoinRoomInternal(int roomId, String userId) {
        // Packs the call into a join point and closure so SysPermissionAspect decides when, or
        // whether, startJoinRoomInternal_aroundBody0 runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(joinRoomStaticPart, this, this, Conversions.intObject(roomId), userId);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            // This order is fixed: FleetDetailActNew$AjcClosure1.run reads activity, boxed room
            // id, user id and join point from indexes 0 to 3.
            Object[] state = {this, Conversions.intObject(roomId), userId, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new FleetDetailActNew$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = joinRoomPermission;
            // The Permission annotation is looked up by reflection on the first join and cached in
            // the static field for later ones.
            if (annotation == null) {
                annotation = FleetDetailActNew.class.getDeclaredMethod("startJoinRoomInternal", int.class, String.class)
                        .getAnnotation(Permission.class);
                joinRoomPermission = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or unchecked, leaves through rethrow unchanged instead of
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    static final void startJoinRoomInternal_aroundBody0(FleetDetailActNew activity, int roomId, String userId, JoinPoint joinPoint) {
        // Runs once the aspect proceeds: hands SDK app id, a signature from GenerateTestUserSig,
        // room id and user id to TRTCMainActivity, saving room and user to preferences before the
        // activity starts.
        Intent intent = new Intent(activity, TRTCMainActivity.class);
        String userSig = GenerateTestUserSig.genTestUserSig(userId);
        intent.putExtra("sdk_app_id", SDK_APP_ID);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_id", userId);

        activity.saveUserInfo(String.valueOf(roomId), userId);

        if (activity.mCurrentType == 1) {
            intent.putExtra("app_scene", 1);
            intent.putExtra("role", 21);
        } else {
            intent.putExtra("app_scene", 0);
        }

        TextUtils.isEmpty(activity.mVideoFile);
        intent.putExtra("custom_capture", false);
        intent.putExtra("file_path", activity.mVideoFile);
        // Writes into mFleetBean itself, so the member list travels inside the serialized fleet
        // extra.
        activity.mFleetBean.members = activity.mMembers;
        LogUtil.e("xlee", "members==" + activity.mFleetBean.members.size());
        intent.putExtra("fleetMember",activity.mFleetBean);
        activity.startActivity(intent);
    }

    private void startJoinRoom(int roomId,String userId) {
        //check the user id
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(this, "请输入有效的用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        startJoinRoomInternal(roomId,userId);
    }

    /**
     * Latest list handed to the member strip adapter; it is attached to the fleet when entering
     * chat.
     */
    private List<FleetBean> mMembers = new ArrayList<>();
    private int mCurrentType;
    private String mVideoFile = "";

    private void saveUserInfo(String roomId, String userName) {
        // commit writes synchronously before the chat activity starts, and any failure is
        // swallowed so the join still goes ahead.
        try {
            SharedPreferences preferences = getSharedPreferences("per_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("userId", userName);
            editor.putString("roomId", roomId);
            editor.commit();
        } catch (Exception e) {
        }
    }

    private static final int SETTINT_CODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SETTINT_CODE:
                // Any return from settings, whatever its result code, sets isFirstLoadData on the
                // presenter and refetches at once rather than waiting for the next poll.
                if (mFleetBean == null || userInfo == null) return;
                fleetDetailPresenter.isFirstLoadData = true;
                fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, curShowLocationUserId);
                break;
        }
    }

    @NonNull
    @Override
    public FleetDetailPresenter createPresenter() {
        // Kept in a field because the runnable, dialogs and click handlers call the presenter
        // directly.
        this.fleetDetailPresenter = new FleetDetailPresenter();
        return fleetDetailPresenter;
    }


    @Override
    public void onRightClick(View view) {
        // Unlike the ivSetting button, this opens settings with no fleet extras and no request
        // code.
        startActivity(new Intent(this, SettingAct.class));
    }


    private CommDialog applyDialog;

    public void showApplyDialog(final JoinBean mJoinBean, final int position) {
        if (mJoinBean != null) {
            // The applicant's USERID stands in when the nickname is empty. Refuse sends status "1"
            // with agree false and accept sends "0" with agree true; a tap outside does not close
            // the dialog.
            applyDialog = new CommDialog.Builder(this).setTitle("").
                    setOutSideCancelable(false).
                    setContentText((TextUtils.isEmpty(mJoinBean.NICKNAME) ? mJoinBean.USERID : mJoinBean.NICKNAME) + "申请加入车队").
                    setCancleText("拒绝").
                    setConfirmText("同意").setCancle(view -> {
                if (userInfo != null)
                    fleetDetailPresenter.verifyFleet(mFleetBean.MOTORCADE_ID, mJoinBean.USERID, "1", false, userInfo, position);
            }).setConfirm(view -> {
                if (userInfo != null)
                    fleetDetailPresenter.verifyFleet(mFleetBean.MOTORCADE_ID, mJoinBean.USERID, "0", true, userInfo, position);
            }).create();
            if (applyDialog != null) {
                applyDialog.show();
            }
        }
    }


    @Override
    public void onVerifyMemberEvent(boolean agree, int position, String userID) {
        // Join points are awarded only on acceptance, then the handled request at position is
        // dropped from the queue.
        if (agree) {
            fleetDetailPresenter.addJoinTeAamIntegral(userID);
        }
        if (mFleetBean.JOINLIST.size() != 0) {
            mFleetBean.JOINLIST.remove(position);
        }
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
        // When the queue empties, the map is cleared and marker state reset so the refetch
        // rebuilds every marker from scratch; isFirst stays false, so the camera is not refitted.
        if (mFleetBean.JOINLIST.size() == 0) {
            //车队更新
            if (mAMap != null)
                mAMap.clear();
            mMapMarkersMap.clear();
            // Nulling the bubble makes the next onShowDeviceLocation create a new one instead of
            // moving a marker already cleared from the map.
            mMarkerLocation = null;
            if (mFleetBean != null && userInfo != null) {
                fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, curShowLocationUserId);
            }
        } else {
            // Otherwise the next request, now at index 0, gets its own dialog.
            this.showApplyDialog(mFleetBean.JOINLIST.get(0), 0);
        }
    }

    @NonNull
    @Override
    protected MapBoxView getMapBoxView() {
        return mapBoxView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fleet_detail_new;
    }

    @Override
    protected String getLocationAvatar() {
        return "";
    }

    @Override
    public void onSingleLocateFinish() {
        // Fits the camera to every sharing member with 40 pixels of padding.
        if (mShareFleets != null && mShareFleets.size() > 0) {
            LatLngBounds.Builder boundsbuilder = new LatLngBounds.Builder();
            for (int i = 0; i < mShareFleets.size(); i++) {
                boundsbuilder.include(mShareFleets.get(i).location.getLatlng());
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsbuilder.build(), 40));
        }
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before calling addMoreMarket, which still does nothing until the first
        // detail result has set isAddMarker.
        isMapLoaded = true;
        addMoreMarket(mShareFleets);
    }

    @Override
    public void onAddJoinTeamIntegralEvent(BaseResponse baseResponse) {
    }

    void getMerberMapView(FleetBean fleeterBean) {
        // A USERID already pending returns at once, so repeated polls during a slow avatar load
        // still add a single marker. The view is inflated detached, filled by Glide and
        // snapshotted; on load failure the marker is added without the loaded avatar.
        if (!mPendingMarkerUserIds.add(fleeterBean.USERID)) return;
        View view = LayoutInflater.from(this).inflate(R.layout.fleet_detail_avar_dialog_map, null);
        CircleImageView cirAvar = view.findViewById(R.id.cirAvar);
        ImageView ivFleeter = view.findViewById(R.id.ivFleeter);//是否是队长
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.icon_avar);
        requestOptions.error(R.mipmap.icon_avar);
        Glide.with(this).load(fleeterBean.AVATOR).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                cirAvar.setImageDrawable(resource);
                addAvarMarker(ivFleeter, fleeterBean, view);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                addAvarMarker(ivFleeter, fleeterBean, view);
            }
        });
    }

    private void addAvarMarker(ImageView ivFleeter, FleetBean fleeterBean, View view) {
        // The captain badge is set before the view is snapshotted; the marker is stored under
        // USERID and the pending flag cleared, so later polls move it instead of adding it again.
        ivFleeter.setVisibility(fleeterBean.isFleeterByType() ? View.VISIBLE : View.GONE);
        MarkerOptions tLatlng = new MarkerOptions().anchor(0.5f, 0.5f).position(fleeterBean.location.getLatlng()).title(fleeterBean.IMEI).snippet(fleeterBean.USERID).visible(true).icon(BitmapDescriptorFactory.fromView(view));
        Marker marker = mAMap.addMarker(tLatlng);
        mMapMarkers.add(marker);
        mMapMarkersMap.put(fleeterBean.USERID, marker);
        mPendingMarkerUserIds.remove(fleeterBean.USERID);
    }

    private BitmapDescriptor getLocationMarker(DeviceBean mDeviceBean) {
        // Inflates the bubble layout detached and snapshots it after filling time and address;
        // later changes to the bean do not reach the marker.
        View view = LayoutInflater.from(this).inflate(R.layout.fleet_detail_dialog_map, null);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvAddress = view.findViewById(R.id.tvAddress);

        tvTime.setText(mDeviceBean.time);
        tvAddress.setText(mDeviceBean.address);
        return BitmapDescriptorFactory.fromView(view);
    }

    private void addMoreMarket(List<FleetBean> fleets) {
        //地图未加载好或还没有数据时不添加
        if (!isMapLoaded) return;
        if (!isAddMarker) return;
        // Camera fitting happens once, on the first call with at least one located member; members
        // with a null location are left out of the bounds.
        if (isFirst) {
            LatLngBounds.Builder boundsbuilder = new LatLngBounds.Builder();
            boolean hasPoint = false;
            for (int i = 0; i < fleets.size(); i++) {
                if (fleets.get(i).location != null) {
                    boundsbuilder.include(fleets.get(i).location.getLatlng());
                    hasPoint = true;
                }
            }
            if (hasPoint) {
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsbuilder.build(), 40));
                isFirst = false;
            }
        }
        List<FleetBean> fleetBeans = fleets;
        for (int i = 0; i < fleetBeans.size(); i++) {
            // Markers are requested per member, and each appears only when its avatar load
            // finishes.
            getMerberMapView(fleetBeans.get(i));
        }
        // The listener is set on every call, each time replacing it with this same activity.
        mAMap.setOnMarkerClickListener(this);
    }

    /**
     * Both callbacks render the same view from mDeviceBean, which only addLocationMarker assigns.
     */
    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    private View getInfoWindowView(Marker marker) {
        View view = LayoutInflater.from(this).inflate(R.layout.fleet_detail_dialog_map, null);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        tvTime.setText(mDeviceBean.time);
        tvAddress.setText(mDeviceBean.address);
        Log.e("xlee", "getInfoWindow1: " + mDeviceBean.time);
        Log.e("xlee", "getInfoWindow2: " + mDeviceBean.address);
        return view;
    }

    /**
     * Single time-and-address bubble for the selected member; null until the first
     * onShowDeviceLocation and again after the join-request queue empties.
     */
    private Marker mMarkerLocation;

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e("xlee", "onInfoWindowClick....");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending message keeps a poll from firing on a destroyed screen.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runnable);
        }
        // The statics are cleared only while they still point at this instance, so a newer
        // FleetDetailActNew keeps its chat icons.
        if (mFleetDetailActNew == this) {
            mFleetDetailActNew = null;
            prohibit_enterchat = null;
            gif_enterchat = null;
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
