/*
 * Shows one fleet's members on a map and in a horizontal list, and refreshes both by polling the
 * presenter for fleet details. A Handler re-posts `runnable` about 5 seconds after each detail
 * result. Each result updates the member list and reconciles the avatar markers, which are keyed
 * by USERID in `mMapMarkersMap`. Clicking a marker or a member asks the presenter for that
 * member's device location, which one separate bubble marker (`mMarkerLocation`) shows. Pending
 * join applications are shown one at a time in a dialog. After the last one is handled, the map is
 * cleared and the details are reloaded.
 */
package com.ellafen.locomotive.ui.fleet;

import android.app.Activity;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.adapter.ImageTextAdapter;
import com.ellafen.locomotive.amap.MapBoxView;
import com.ellafen.locomotive.base.BaseMapAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.JoinBean;
import com.ellafen.locomotive.bean.UserInfo;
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

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the presenter's view, as an info-window click listener, and as the list adapter's
 * member-click listener. The map's marker-click listener is this activity too, registered in
 * addMoreMarket.
 */
public class FleetDetailAct extends BaseMapAct<FleetDetailView, FleetDetailPresenter> implements FleetDetailView
        , AMap.OnInfoWindowClickListener, ImageTextAdapter.MemberClickLisenter {
    public static final String FLEETBEAN = "fleet_bean";
    public static final String MINEINFO_INFLEET = "mineinfo_in_fleet";

    /**
     * Static handle to the running instance, set in initEvent. onDestroy clears it only while it
     * still points at this instance, so a newer instance's reference survives an older one being
     * destroyed.
     */
    public static Activity mFleetDetailAct;
    private FleetBean mFleetBean;

    private ImageTextAdapter adapter;
    private FleetDetailPresenter fleetDetailPresenter;




    @BindView(R.id.mapBoxView)
    MapBoxView mapBoxView;
    private AMap mAMap;

    @BindView(R.id.tvFleetName)
    TextView tvFleetName;
    @BindView(R.id.rcvDetail)
    RecyclerView rcvDetail;
    @BindView(R.id.tvSumPeople)
    TextView tvSumPeople;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    private UserInfo userInfo;
    /**
     * Full member list from the last non-empty detail result, used to find the current user's own
     * record for the settings screen.
     */
    private List<FleetBean> mFleets = new ArrayList<>();
    /**
     * Members whose isShareLocation() is true. This is the only list that drives avatar markers,
     * camera bounds and the selected member's location lookup.
     */
    private List<FleetBean> mShareFleets = new ArrayList<>();
    ArrayList<Marker> mMapMarkers = new ArrayList<>();
    /**
     * Avatar markers keyed by USERID. The insertion order of the LinkedHashMap follows the order
     * in which avatar loads finished, not the member order.
     */
    LinkedHashMap<String, Marker> mMapMarkersMap = new LinkedHashMap<>();
    /**
     * USERIDs whose avatar marker is being built while Glide loads the image. It stops a second
     * marker from being started for the same user before the first one lands in mMapMarkersMap.
     */
    private Set<String> mPendingMarkerUserIds = new HashSet<>();

    /**
     * Stays true until the camera has been fitted to at least one member location in
     * addMoreMarket. After that the camera is never refitted automatically.
     */
    private boolean isFirst = true;

    Handler handler = new Handler();

    /**
     * One poll of the fleet details. curShowLocationUserId is passed along, so the presenter knows
     * which member's location is being shown; it may still be null before any click.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, curShowLocationUserId);
        }
    };

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_fleet_detail;
    }

    @Override
    protected void initEvent() {
        mFleetDetailAct = this;
        userInfo = UserUtils.getInstance().getUserInfo();

        // The fleet comes from the launching Intent under FLEETBEAN, as a Serializable.
        mFleetBean = (FleetBean) getIntent().getSerializableExtra(FLEETBEAN);

        // Pending applications are shown before the title and polling are set up. A null or empty
        // JOINLIST shows no dialog.
        if (mFleetBean.isHasNews()) {
            if (mFleetBean.JOINLIST != null && mFleetBean.JOINLIST.size() != 0) {
                showApplyDialog(mFleetBean.JOINLIST.get(0), 0);
            }
        }

        if (mFleetBean != null && userInfo != null) {
            tvFleetName.setText(mFleetBean.MOTORCADE_NAME);
            startTimer();

        }
        mAMap = mapBoxView.getMapView().getMap();

    }


    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mFleetBean != null && userInfo != null) {
            startTimer();
        }
    }

    void startTimer() {
        // Drops every queued callback and message before posting, so onRestart and initEvent never
        // leave two polling chains running. The first poll runs as soon as the looper reaches it,
        // not after a delay.
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
    }

    /**
     * Becomes true on the first detail result. Together with isMapLoaded it gates addMoreMarket,
     * so markers are added only once both the map and the data are ready.
     */
    boolean isAddMarker = false;

    @Override
    public void onGetFleetDetailEvent(List<FleetBean> fleetBeans, boolean isRefresh) {
        // The next poll is scheduled here, 5000 ms after each delivered result, and replaces any
        // that is already queued. This happens even when the result is empty.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5 * 1000);
        Log.e("xlee", "onGetFleetDetailEvent..");
        isAddMarker = true;
        // An empty or null result hides the bottom bar and returns early, so existing markers and
        // the member lists are left as they were.
        if (fleetBeans == null || fleetBeans.size() == 0) {
            llBottom.setVisibility(View.GONE);
            return;
        }

        mFleets = fleetBeans;
        mShareFleets = getMShareFleets(fleetBeans);
        if (null != fleetBeans) {
            tvSumPeople.setText("共" + fleetBeans.size() + "人");
            // The adapter is rebuilt only on an explicit refresh or when the member count differs
            // from what the current adapter holds. A changed member with the same count keeps the
            // old list.
            if (isRefresh || fleetBeans.size() != adapter.getItemCount()) {
                initMemberAdater(fleetBeans);
            }
        }

        // With no markers yet, all sharing members are added. Otherwise the markers are reconciled
        // in a fixed order. Positions of known markers are updated first. New members are computed
        // before removal, then markers of departed members are removed, and finally the new ones
        // are added.
        if (mMapMarkersMap == null || mMapMarkersMap.size() <= 0) {
            Log.e("xlee", "第一次添加数据....");
            addMoreMarket(mShareFleets);
        } else {
            Log.e("xlee", "第n次添加数据..mMapMarkersMap." + mMapMarkersMap.size());
            checkMarkerIsChange(mMapMarkersMap, mShareFleets); //先检测是否要改变position
            List<FleetBean> tempAddFleetMemberList = getAddFleetMemberList(mMapMarkersMap, mShareFleets);
            mMapMarkersMap = removeAvarMarker(mMapMarkersMap, mShareFleets);
            Log.e("xlee", "第n次添加数据..mMapMarkersMap2222." + mMapMarkersMap.size());
            if (tempAddFleetMemberList != null && tempAddFleetMemberList.size() > 0) {
                Log.e("xlee", "tempAddFleetMemberList..." + tempAddFleetMemberList.size());
                addMoreMarket(tempAddFleetMemberList);
            }
            // Rebuilds the selected member's data from this poll and redraws the bubble marker at
            // the returned position with the new time and address.
            if (mMarkerLocation != null) {
                DeviceBean curLocationShowFleetBean = getCurLocationShowFleetBean();
                if (curLocationShowFleetBean.getLatLng() != mMarkerLocation.getPosition()) {
                    moveLocationMarker(curLocationShowFleetBean.getLatLng(), curLocationShowFleetBean);
                }
            }
        }

    }

    private void initMemberAdater(List<FleetBean> fleetBeans) {
        adapter = new ImageTextAdapter(this, fleetBeans, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDetail.setLayoutManager(linearLayoutManager);
        rcvDetail.setAdapter(adapter);
    }

    /**
     * Builds the set of USERIDs still sharing location; only the keys of tempListMarker matter.
     * Any marker whose key is missing is removed both from the map view and from mMapMarkersMap.
     * For example, markers {A,B,C} and sharing members {A,C,D} remove B, and D is picked up by
     * getAddFleetMemberList. The same map instance is returned, changed in place.
     */
    private LinkedHashMap<String, Marker> removeAvarMarker(LinkedHashMap<String, Marker> mMapMarkersMap, List<FleetBean> fleetBeans) {
        LinkedHashMap<String, Marker> tempListMarker = new LinkedHashMap<>();
        for (int i = 0; i < fleetBeans.size(); i++) {
            tempListMarker.put(fleetBeans.get(i).USERID, tempListMarker.get(i));
        }
        Set<String> fleetMark = tempListMarker.keySet();
        Iterator<Map.Entry<String, Marker>> iterator = mMapMarkersMap.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Marker> next = iterator.next();
                String key = next.getKey();
                Marker value = next.getValue();
                if (!fleetMark.contains(key)) {
                    //移除原有的mark
                    iterator.remove();
                    value.remove();
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }

        return mMapMarkersMap;
    }

    /**
     * Returns the sharing members that have no marker yet, in list order; with markers {A,B,C} and
     * members {A,C,D}, the result is [D]. A member whose avatar is still loading is not in the map
     * yet, so it appears here again, and getMerberMapView's pending set skips it.
     */
    private List<FleetBean> getAddFleetMemberList(LinkedHashMap<String, Marker> mMapMarkersMap, List<FleetBean> position) {
        List<FleetBean> tempAddFleetBeanList = new ArrayList<>();
        Set<String> markersKeySets = mMapMarkersMap.keySet();
        for (int i = 0; i < position.size(); i++) {
            FleetBean fleetBean = position.get(i);
            if (markersKeySets.contains(fleetBean.USERID)) {
            } else {
                tempAddFleetBeanList.add(fleetBean);
            }
        }
        return tempAddFleetBeanList;
    }


    /**
     * Copies the selected member's location into a fresh DeviceBean, with lat and lng turned into
     * strings. If several members match, the last one wins. If none match, the bean keeps its
     * defaults.
     */
    private DeviceBean getCurLocationShowFleetBean() {
        DeviceBean deviceBean = new DeviceBean();
        for (int i = 0; i < mShareFleets.size(); i++) {
            FleetBean fleetBean = mShareFleets.get(i);
            if (curShowLocationUserId.equals(fleetBean.USERID)) {
                deviceBean.address = fleetBean.location.address;
                deviceBean.time = fleetBean.location.time;
                deviceBean.lat = fleetBean.location.lat + "";
                deviceBean.lng = fleetBean.location.lng + "";
            }
        }
        return deviceBean;
    }

    private DeviceBean mDeviceBean;

    @Override
    public void onShowDeviceLocation(DeviceBean deviceBean, LatLng latLng) {
        if (deviceBean == null) {
            return;
        }
        Log.e("xlee", "mTempCurDeviceBean.." + deviceBean.getLatLng());
        if (mMarkerLocation == null) {
            Log.e("xlee", "第一次添加位置信息...");
            addLocationMarker(deviceBean, latLng);
        } else {
            Log.e("xlee", "修改位置信息...");
            moveLocationMarker(latLng, deviceBean);
        }

        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onNoDeviceLocation(LatLng latLng) {
        // The bubble is only hidden, not removed, so a later result can reuse it through
        // moveLocationMarker.
        if (mMarkerLocation != null) {
            mMarkerLocation.setVisible(false);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    void moveLocationMarker(LatLng latLng, DeviceBean myDeviceBean) {
        Log.e("xlee", "移动位置Marker...");
        mMarkerLocation.setPosition(latLng);
        mMarkerLocation.setIcon(getLocationMarker(myDeviceBean));
        // The bubble is shown only when the bean has an address, so a location without an address
        // keeps the marker hidden but still moves it.
        mMarkerLocation.setVisible(!myDeviceBean.isAddressEmpty());
    }

    @Override
    public void onDisslutionFleet() {
        onBackPressedSupport();
    }

    Marker mMarkerLocation;

    /**
     * mDeviceBean is kept for getInfoWindowView. The anchor values are fractions of the bubble
     * image. A vertical value above 1 lifts the image fully above the point, clear of the avatar
     * marker that is centred there.
     */
    void addLocationMarker(DeviceBean myDeviceBean, LatLng latLng) {
        mDeviceBean = myDeviceBean;
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.82f, 1.20f)
                .position(latLng)
                .title(myDeviceBean.IMEI)
                .snippet(myDeviceBean.USERID)
                .visible(true)
                .icon(getLocationMarker(myDeviceBean));
        mMarkerLocation = mAMap.addMarker(markerOptions);
    }

    String curShowLocationUserId;  //当前哪个用户的位置正在show

    /**
     * Marker title and snippet carry IMEI and USERID, as set in addAvarMarker and
     * addLocationMarker. The click therefore identifies the member and records them as the one
     * being shown. Returning true marks the click as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng position = marker.getPosition();
        String imei = marker.getTitle();
        String id = marker.getSnippet();
        curShowLocationUserId = id;
        Log.e("xlee", "Marker被点击了..imei=" + imei + "==userId==" + id);
        requestMemberLocation(position, imei, id);
        return true;
    }

    @Override
    public void onMemberClick(FleetBean fleetBean) {
        if (fleetBean.isShareLocation()) {
            LatLng latlng = fleetBean.location.getLatlng();
            String imei = fleetBean.IMEI;
            String id = fleetBean.USERID;
            curShowLocationUserId = id;
            Log.e("xlee", "成员被点击..imei=" + imei + "==userId==" + id);
            requestMemberLocation(latlng, imei, id);
        } else {
            RxToast.showToastShort("该用户未共享位置");
        }
    }

    /**
     * Without an IMEI there is nothing to look up, and without a logged-in user there is no token,
     * so both cases end silently.
     */
    void requestMemberLocation(LatLng latLng, String imei, String userId) { //每个用户展示的不一样
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        if (userInfo != null) {
            fleetDetailPresenter.getDeviceLocation(imei, latLng, userInfo.token, userId);
        }
    }

    /**
     * For each sharing member, this scans the field map, which is the same object the caller
     * passes in. It moves the matching marker when its position differs. The cost is members times
     * markers per poll.
     */
    private void checkMarkerIsChange(LinkedHashMap<String, Marker> mMapMarkersMap, List<FleetBean> mShareFleets) {
        Log.e("xlee", "checkMarkerIsChange..." + "mShareFleets.." + mShareFleets.size() + "==mMapMarkers==" + mMapMarkersMap.size());

        for (int i = 0; i < mShareFleets.size(); i++) {
            FleetBean fleetBean = mShareFleets.get(i);
            Iterator<Map.Entry<String, Marker>> iterator = this.mMapMarkersMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Marker> next = iterator.next();
                String key = next.getKey();
                Marker value = next.getValue();
                if (TextUtils.equals(key, fleetBean.USERID)) {
                    // LatLng equality compares coordinates, so an unchanged position does not
                    // trigger a setPosition call.
                    if (!value.getPosition().equals(fleetBean.location.getLatlng())) {
                        value.setPosition(fleetBean.location.getLatlng());
                    }
                }
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSetting})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressedSupport();
                break;
            // Settings receives the fleet and the current user's own member record. The result
            // comes back to onActivityResult under SETTINT_CODE.
            case R.id.ivSetting:
                if (mFleetBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(FleetDetailAct.FLEETBEAN, mFleetBean);
                bundle.putSerializable(MINEINFO_INFLEET, getMyInfoInFleet());
                UIUtils.startActivityForResult(FleetDetailAct.this, SettingAct.class, bundle, SETTINT_CODE);
                break;
            default:
        }

    }

    private static final int SETTINT_CODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from settings, whatever its result code, sets the presenter's
            // isFirstLoadData flag and reloads the details at once, outside the timer.
            case SETTINT_CODE:
                if (mFleetBean != null && userInfo != null) {
                    fleetDetailPresenter.isFirstLoadData = true;
                    fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, curShowLocationUserId);
                }
                break;
            default:
        }
    }

    /**
     * Returns null when there is no user or no member data. If the user is not among the members,
     * it returns a new empty FleetBean rather than null.
     */
    private FleetBean getMyInfoInFleet() {
        if (userInfo == null || mFleets == null) {
            return null;
        }

        if (mFleets.size() == 0) {
            return null;
        }
        FleetBean mineFleet = new FleetBean();
        for (int i = 0; i < mFleets.size(); i++) {
            if (TextUtils.equals(userInfo.uid, mFleets.get(i).USERID)) {
                mineFleet = mFleets.get(i);
                break;
            }
        }

        return mineFleet;
    }

    @NonNull
    @Override
    public FleetDetailPresenter createPresenter() {
        Log.e("xlee", "createPresenter...");
        fleetDetailPresenter = new FleetDetailPresenter();
        return fleetDetailPresenter;
    }

    @Override
    public void onRightClick(View view) {
        // Opens settings without extras and without waiting for a result, unlike the ivSetting
        // button.
        startActivity(new Intent(this, SettingAct.class));
    }

    @NonNull
    @Override
    protected MapBoxView getMapBoxView() {
        return mapBoxView;
    }

    @Override
    protected String getLocationAvatar() {
        return "";
    }


    @Override
    public void onSingleLocateFinish() {
        RxToast.showToastShort("定位完成");
        Log.e("xlee", "onSingleLocateFinish..");
        if (mShareFleets != null && mShareFleets.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < mShareFleets.size(); i++) {
                builder.include(mShareFleets.get(i).location.getLatlng());
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 40));
        }
    }

    /**
     * Never returns null. An empty or null input gives an empty list, and otherwise the members
     * sharing location are kept in their original order.
     */
    private List<FleetBean> getMShareFleets(List<FleetBean> mFleets) {
        List<FleetBean> tempdatas = null;
        if (mFleets == null || mFleets.size() == 0) {
            tempdatas = new ArrayList<>();
            return tempdatas;
        }
        tempdatas = new ArrayList<FleetBean>();
        for (int i = 0; i < mFleets.size(); i++) {
            FleetBean fleetBean = mFleets.get(i);
            if (fleetBean.isShareLocation()) {
                tempdatas.add(fleetBean);
            }
        }
        return tempdatas;
    }

    boolean isMapLoaded = false;

    /**
     * Whichever comes second, the map load or the first detail result, triggers the first marker
     * pass. For example, if data arrives first, addMoreMarket returns on isMapLoaded and this call
     * then adds the markers. If the map loads first, this call returns on isAddMarker.
     */
    @Override  //onMapLoaded()方法中触发marke的添加
    public void onMapLoaded() {
        Log.e("xlee", "onMapLoaded..");
        isMapLoaded = true;
        addMoreMarket(mShareFleets);
    }

    void getMerberMapView(FleetBean fleetBean) {
        // Set.add returns false when this user's marker is already being built, so a repeat
        // request returns here.
        if (!mPendingMarkerUserIds.add(fleetBean.USERID)) return;
        // The view is inflated without a parent because it is never attached. It is only drawn
        // into a bitmap by BitmapDescriptorFactory.fromView.
        View view = LayoutInflater.from(this).inflate(R.layout.fleet_detail_avar_dialog_map, null);
        CircleImageView cirAvar = view.findViewById(R.id.cirAvar);
        ImageView ivFleeter = view.findViewById(R.id.ivFleeter);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_avar);
        options.error(R.mipmap.icon_avar);
        Glide.with(this)
                .load(fleetBean.AVATOR)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        cirAvar.setImageDrawable(resource);
                        addAvarMarker(ivFleeter, fleetBean, view);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        addAvarMarker(ivFleeter, fleetBean, view);
                    }
                });
    }


    /**
     * Shows the fleet badge only when isFleeterByType() is true, and centres the avatar on the
     * member's position. Recording the marker under the USERID and then clearing the pending flag
     * ends the in-flight state that getMerberMapView started.
     */
    void addAvarMarker(ImageView ivFleeter, FleetBean fleetBean, View view) {
        ivFleeter.setVisibility(fleetBean.isFleeterByType() ? View.VISIBLE : View.GONE);
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.50f)
                .position(fleetBean.location.getLatlng())
                .title(fleetBean.IMEI)
                .snippet(fleetBean.USERID)
                .visible(true)
                .icon(BitmapDescriptorFactory
                        .fromView(view));
        Marker createAvarMarker = mAMap.addMarker(markerOptions);
        mMapMarkers.add(createAvarMarker);
        mMapMarkersMap.put(fleetBean.USERID, createAvarMarker);
        mPendingMarkerUserIds.remove(fleetBean.USERID);
    }


    CommDialog applyDialog;

    /**
     * position is the application's index in JOINLIST and is handed back through
     * onVerifyMemberEvent. Rejecting sends "1" with false, and accepting sends "0" with true. The
     * text falls back to USERID when there is no nickname, and a tap outside does not close the
     * dialog.
     */
    public void showApplyDialog(JoinBean fleetBean, int position) {  //position 该申请在申请列表中的位置
        if (fleetBean != null) {
            applyDialog = new CommDialog.Builder(this)
                    .setTitle("")
                    .setOutSideCancelable(false)
                    .setContentText((TextUtils.isEmpty(fleetBean.NICKNAME) ? fleetBean.USERID : fleetBean.NICKNAME) + "申请加入车队")
                    .setCancleText("拒绝")
                    .setConfirmText("同意")
                    .setCancle(dialog -> {
                        //取消
                        if (userInfo != null) {
                            fleetDetailPresenter.verifyFleet(mFleetBean.MOTORCADE_ID, fleetBean.USERID, "1", false, userInfo, position);
                        }
                    })
                    .setConfirm(dialog -> {
                        //同意
                        if (userInfo != null) {
                            fleetDetailPresenter.verifyFleet(mFleetBean.MOTORCADE_ID, fleetBean.USERID, "0", true, userInfo, position);
                        }
                    })
                    .create();
            if (applyDialog != null) {
                applyDialog.show();
            }
        }
    }

    @Override
    public void onVerifyMemberEvent(boolean isSure, int position, String message) {
        // Removes the handled application so that the next one moves to index 0, which is the
        // index every dialog here is opened with.
        if (mFleetBean.JOINLIST.size() != 0) {
            mFleetBean.JOINLIST.remove(position);
        }

        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }

        // When no applications remain, all map overlays and marker bookkeeping are cleared and the
        // details are reloaded. With mMapMarkersMap empty, the next result takes the first-fill
        // branch and rebuilds every avatar. isFirst stays false, so the camera is not refitted.
        if (mFleetBean.JOINLIST.size() == 0) {
            if (mAMap != null) {
                mAMap.clear();
                mMapMarkersMap.clear();
                mMapMarkers.clear();
            }
            if (mFleetBean != null && userInfo != null) {
                fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, curShowLocationUserId);
            }
        } else {
            showApplyDialog(mFleetBean.JOINLIST.get(0), 0);
        }
    }

    @Override
    public void onUpdateRoomId(int result) {

    }

    @Override
    public void onAddJoinTeamIntegralEvent(BaseResponse result) {

    }

    /**
     * Builds the bubble icon from the bean's time and address text. A new bitmap is built on every
     * call, including every moveLocationMarker.
     */
    BitmapDescriptor getLocationMarker(DeviceBean myDeviceBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.fleet_detail_dialog_map, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvTime.setText(myDeviceBean.time);
        tvAddress.setText(myDeviceBean.address);
        return BitmapDescriptorFactory.fromView(view);
    }

    //加入marker
    private void addMoreMarket(List<FleetBean> fleetBeans) {
        if (!isMapLoaded) {
            return;
        }

        if (!isAddMarker) {
            return;
        }

        if (isFirst) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasPoint = false;
            for (int i = 0; i < fleetBeans.size(); i++) {  //添加其他成员
                if (fleetBeans.get(i).location != null) {
                    builder.include(fleetBeans.get(i).location.getLatlng());
                    hasPoint = true;
                }
            }
            if (hasPoint) {
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 40));
                isFirst = false;
            }
        }
        for (int i = 0; i < fleetBeans.size(); i++) {
            FleetBean fleetBean = fleetBeans.get(i);
            getMerberMapView(fleetBean);
        }
        mAMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e("xlee", "onInfoWindowClick....");
    }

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


    /**
     * Reads mDeviceBean, which is set only in addLocationMarker, so it depends on a location
     * bubble having been created first.
     */
    private View getInfoWindowView(Marker marker) {
        View view = LayoutInflater.from(this).inflate(R.layout.fleet_detail_dialog_map, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvTime.setText(mDeviceBean.time);
        tvAddress.setText(mDeviceBean.address);
        Log.e("xlee", "getInfoWindow1: " + mDeviceBean.time);
        Log.e("xlee", "getInfoWindow2: " + mDeviceBean.address);
        return view;
    }


    @Override
    protected void onDestroy() {
        // Drops every queued poll so that no getFleetDetail call runs after the activity is
        // destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runnable);
        }
        if (mFleetDetailAct == this) mFleetDetailAct = null;
    }

    @Override
    public void onBackPressedSupport() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
