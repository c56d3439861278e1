/*
 * Shows a fleet's members on a map and in a horizontal list, and reloads the member data every ten
 * seconds while the screen is visible. initEvent reads the FleetBean from the intent and starts a
 * Handler loop. Each run of the loop clears the map and asks the presenter for fleet detail. The
 * presenter answers through onGetFleetDetailEvent, which fills the list and passes members who
 * share their location to addMoreMarket. Pending join requests appear one dialog at a time, with
 * each verdict coming back through onVerifyMemberEvent. Tapping a marker or a list member asks the
 * presenter for that device's location, which onShowDeviceLocation draws.
 */
package com.ellafen.locomotive.ui.fleet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the info-window click listener and the member-list click listener;
 * BaseMapAct supplies the map and the presenter wiring.
 */
public class FleetDetailAct2 extends BaseMapAct<FleetDetailView, FleetDetailPresenter> implements FleetDetailView, AMap.OnInfoWindowClickListener, ImageTextAdapter.MemberClickLisenter {

    @BindView(R.id.mapBoxView)
    MapBoxView mapBoxView;
    @BindView(R.id.rcvDetail)
    RecyclerView rcvDetail;
    @BindView(R.id.tvFleetName)
    TextView tvFleetName;
    @BindView(R.id.tvSumPeople)
    TextView tvSumPeople;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Backing list for the member adapter; it is cleared and refilled on each detail result rather
     * than replaced.
     */
    List<FleetBean> tempData = new ArrayList<>();
    /**
     * Key under which the FleetBean arrives in the intent and is passed on to SettingAct.
     */
    public static final String FLEETBEAN = "fleet_bean";
    /**
     * Request code that lets onActivityResult recognise the return from SettingAct.
     */
    private static final int SETTINT_CODE = 100;
    private ImageTextAdapter adapter;
    private UserInfo userInfo;
    private FleetBean mFleetBean;
    private FleetDetailPresenter fleetDetailPresenter;
    /**
     * Static handle to the live instance, set in initEvent and cleared in onDestroy only while it
     * still points at this instance, so a newer instance's handle survives an older one's
     * destruction.
     */
    public static Activity mFleetDetailAct;
    private View mDialigView;
    private TextView title;
    private TextView address;
    private AMap mAMap;
    private DeviceBean mDeviceBean;
    /**
     * Full member list from the last non-empty detail result; getMyInfoInFleet searches it.
     */
    private List<FleetBean> mFleets = new ArrayList<>();
    /**
     * Members of mFleets with location sharing on; these get markers and decide the camera bounds.
     */
    private List<FleetBean> mShareFleets = new ArrayList<>();
    /**
     * Stays true until the camera has been framed on located members once.
     */
    private boolean isFirst = true;
    Handler handler = new Handler();
    /**
     * Each run clears every map overlay, requests fleet detail and reposts itself 10000 ms later,
     * so markers are rebuilt from scratch each cycle until the callbacks are removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mAMap != null)
                mAMap.clear();
            fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, "");
            // 每隔10秒刷新一次
            handler.postDelayed(this, 10000);
        }
    };
    /**
     * Key for the current user's own entry in the fleet, passed to SettingAct; the value may be
     * null.
     */
    public static final String MINEINFO_INFLEET="mineinfo_in_fleet";

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_fleet_detail;
    }

    @Override
    protected void initEvent() {
        mFleetDetailAct = this;
        userInfo = UserUtils.getInstance().getUserInfo();
        // A pending request is shown only when isHasNews is true and the list is non-empty.
        mFleetBean = (FleetBean) getIntent().getSerializableExtra(FLEETBEAN);

        // When there are pending join requests, the first one is shown at once; the rest are shown
        // one at a time from onVerifyMemberEvent. A null or empty JOINLIST shows no dialog.
        if (mFleetBean.isHasNews() && mFleetBean.JOINLIST != null && mFleetBean.JOINLIST.size() != 0) {
            showApplyDialog(mFleetBean.JOINLIST.get(0), 0);
        }
        // Without both the fleet and the user, the refresh loop never starts and no detail is
        // requested.
        if (mFleetBean != null && userInfo != null) {
            tvFleetName.setText(mFleetBean.MOTORCADE_NAME);
            startTimer();
        }
        // This is assigned after startTimer, so the clear inside startTimer is skipped on this
        // first call; the posted runnable runs later on the main looper, when mAMap is already
        // set.
        mAMap = mapBoxView.getMapView().getMap();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending refresh so no requests go out while the screen is hidden; onRestart
        // resumes the loop.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mFleetBean != null && userInfo != null) {
            startTimer();
        }
    }

    /**
     * Removing every queued callback first keeps a restart from running two loops at once; post,
     * rather than postDelayed, makes the first reload immediate instead of ten seconds later.
     */
    void startTimer(){
        if (mAMap != null)
            mAMap.clear();
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runnable);
        }
        if (mFleetDetailAct == this) mFleetDetailAct = null;
    }

    @Override
    public void onBackPressedSupport() {
        // Both the back key and ivBack return RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.ivBack, R.id.ivSetting})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressedSupport();
                break;
            case R.id.ivSetting:
                if (mFleetBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable(FLEETBEAN, mFleetBean);
                // The current user's entry may be null if they are not found in the last loaded
                // member list.
                bundle.putSerializable(MINEINFO_INFLEET, getMyInfoInFleet());
                UIUtils.startActivityForResult(this, SettingAct.class, bundle, SETTINT_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from settings triggers one extra reload; the timer loop keeps running
        // alongside it.
        if (requestCode == SETTINT_CODE) {
            if (mAMap != null)
                mAMap.clear();

            if (mFleetBean != null && userInfo != null) {
                fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, "");
            }
        }
    }


    /**
     * Linear search of mFleets for the first entry whose USERID equals the current uid; returns
     * null when there is no user, the list is empty or nothing matches.
     */
    private FleetBean getMyInfoInFleet(){
        if(userInfo == null || mFleets == null){
            return  null;
        }

        if(mFleets.size()==0){
            return  null;
        }

        for (int i=0;i<mFleets.size();i++){
            if(TextUtils.equals(userInfo.uid,mFleets.get(i).USERID)){
                return  mFleets.get(i);
            }
        }

        return  null;
    }


    CommDialog applyDialog;

    /**
     * Builds a dialog that outside taps cannot cancel, naming the applicant by nickname or by
     * USERID when the nickname is empty. Reject sends "1" with false and accept sends "0" with
     * true. Both also pass position, which returns in onVerifyMemberEvent. Neither sends anything
     * without a user.
     */
    public void showApplyDialog(JoinBean bean, int position) {
        if (bean!=null) {
            applyDialog = new CommDialog.Builder(this).setTitle("")
                    .setOutSideCancelable(false)
                    .setContentText((TextUtils.isEmpty(bean.NICKNAME) ? bean.USERID : bean.NICKNAME) + "申请加入车队")
                    .setCancleText("拒绝")
                    .setConfirmText("同意")
                    .setCancle(view -> {
                        if (userInfo!=null)
                            fleetDetailPresenter.verifyFleet(mFleetBean.MOTORCADE_ID, bean.USERID, "1", false, userInfo, position);
                    })
                    .setConfirm(view -> {
                        if (userInfo!=null)
                            fleetDetailPresenter.verifyFleet(mFleetBean.MOTORCADE_ID, bean.USERID, "0", true, userInfo, position);
                    })
                    .create();
            if (applyDialog != null) {
                applyDialog.show();
            }
        }

    }

    @NonNull
    @Override
    public FleetDetailPresenter createPresenter() {
        Log.e("xlee", "createPresenter...");
        // The field is kept as well as returned, so the rest of the class can call the presenter
        // directly.
        fleetDetailPresenter = new FleetDetailPresenter();
        return fleetDetailPresenter;
    }

    @Override
    public void onRightClick(View v) {
        // Unlike ivSetting, this opens SettingAct with no extras and not for a result.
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

    /**
     * Frames the camera on every location-sharing member, with 40 px of padding around the bounds.
     */
    @Override
    public void onSingleLocateFinish() {
        RxToast.showToastShort("定位完成");
        Log.e("xlee", "onSingleLocateFinish..");
        if (mShareFleets != null && mShareFleets.size() > 0) {
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < mShareFleets.size(); i++) {
                boundBuilder.include(mShareFleets.get(i).location.getLatlng());
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 40));
        }
    }

    boolean isAddMarker = false;

    @Override
    public void onGetFleetDetailEvent(List<FleetBean> fleetBeanList, boolean isRefreash) {
        Log.e("xlee", "onGetFleetDetailEvent..");
        // Set before the empty check, so an empty result still marks detail as received.
        isAddMarker = true;
        if (fleetBeanList == null || fleetBeanList.size() == 0) {
            // On an empty result, mFleets, mShareFleets and the list keep their earlier contents;
            // only the bottom bar is hidden.
            llBottom.setVisibility(View.GONE);
            return;
        }
        mFleets = fleetBeanList;
        mShareFleets = getMShareFleets(fleetBeanList);
        tvSumPeople.setText("共" + fleetBeanList.size() + "人");
        tempData.clear();
        tempData.addAll(fleetBeanList);
        // A new adapter is built on every result, even though tempData is reused.
        adapter = new ImageTextAdapter(this, tempData, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDetail.setLayoutManager(linearLayoutManager);
        rcvDetail.setAdapter(adapter);
        // Draws nothing until onMapLoaded has also run; the later of the two events draws the
        // markers.
        addMoreMarket(mShareFleets);
    }

    /**
     * Returns a fresh list of the members whose isShareLocation is true, keeping their order. For
     * example, members A, B and C with sharing true, false and true give [A, C]. Null or empty
     * input gives an empty list.
     */
    private List<FleetBean> getMShareFleets(List<FleetBean> fleetBeanList) {
        List<FleetBean> fleetBeans;
        if (fleetBeanList == null || fleetBeanList.size() == 0) {
            fleetBeans = new ArrayList<>();
        } else {
            fleetBeans = new ArrayList<>();
            for (int i = 0; i < fleetBeanList.size(); i++) {
                if (fleetBeanList.get(i).isShareLocation()) {
                    fleetBeans.add(fleetBeanList.get(i));
                }
            }
        }

        return fleetBeans;
    }

    /**
     * 地图加载完成
     */
    boolean isMapLoaded = false;

    @Override
    public void onMapLoaded() {
        Log.e("xlee", "onMapLoaded..");
        isMapLoaded = true;
        // Covers the case where the detail result arrived before the map finished loading.
        addMoreMarket(mShareFleets);
    }

    /**
     * Each call inflates its own view, so avatar loads running at the same time never draw into a
     * shared view.
     */
    void getMerberMapView(FleetBean fleetBean) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.fleet_detail_avar_dialog_map, null);
        final CircleImageView cirAvar = inflate.findViewById(R.id.cirAvar);
        ImageView ivFleeter = inflate.findViewById(R.id.ivFleeter);
        Log.e("xlee", "getMerberMapView...fleetBean.AVATOR.." + fleetBean.AVATOR);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_avar);
        // The marker is added when the avatar resource is delivered, or with the fallback image
        // when the load fails. fromView turns the
        // inflated view into a bitmap at that moment, so the avatar and leader badge must be set
        // first.
        Glide.with(this).load(fleetBean.AVATOR).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                cirAvar.setImageDrawable(resource);
                // The leader badge shows only when isFleeterByType is true for this member.
                ivFleeter.setVisibility(fleetBean.isFleeterByType() ? View.VISIBLE : View.GONE);
                // The marker title is the member's IMEI, which onMarkerClick reads back to request
                // that device's location.
                MarkerOptions postion = new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(fleetBean.location.getLatlng())
                        .title(fleetBean.IMEI)
                        .visible(true)
                        .icon(BitmapDescriptorFactory.fromView(inflate));
                //在地图添加
                mAMap.addMarker(postion);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load still produces a marker, using the error drawable or else
                // icon_avar, routed through onResourceReady with no transition.
                onResourceReady(errorDrawable != null ? errorDrawable : getResources().getDrawable(R.mipmap.icon_avar), null);
            }
        });
    }

    /**
     * 审核之后回掉
     *
     * @param isREFUSE
     * @param position
     */
    @Override
    public void onVerifyMemberEvent(boolean isREFUSE, int position, String msg) {
        // Removes the handled request and closes the dialog. If requests remain, the next one is
        // shown, always at index 0. Once none remain, the map is cleared and fleet detail
        // reloaded. Because showApplyDialog is always called with 0 here, position is 0 for these
        // dialogs.
        if (mFleetBean.JOINLIST.size() != 0)
            mFleetBean.JOINLIST.remove(position); //移除弹出列表数据
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
        if (mFleetBean.JOINLIST.size() == 0) {
            if (mAMap != null)
                mAMap.clear(); //先清除原来的标记
            if (mFleetBean != null && userInfo != null) {
                fleetDetailPresenter.getFleetDetail(mFleetBean.MOTORCADE_ID, userInfo, "");
            }
        } else {
            //继续弹
            showApplyDialog(mFleetBean.JOINLIST.get(0), 0);
        }
    }

    @Override
    public void onAddJoinTeamIntegralEvent(BaseResponse baseResponse) {

    }

    @Override
    public void onUpdateRoomId(int roomId) {

    }

    /**
     * 显示设备定位信息
     */
    @Override
    public void onShowDeviceLocation(DeviceBean deviceBean, LatLng latLng) {

        mDeviceBean = deviceBean;
        // An anchor v of 1.2 lies past the icon's bottom edge, so the time/address bubble sits
        // above the point instead of covering it.
        MarkerOptions postion = new MarkerOptions().anchor(0.82f, 1.2f)
                .position(latLng)
                .icon(getLocationMarker(deviceBean));
        aMap.addMarker(postion);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        // moveCamera jumps to the point without animation.
        aMap.moveCamera(mCameraUpdate);
    }

    @Override
    public void onNoDeviceLocation(LatLng latLng) {

    }

    @Override
    public void onDisslutionFleet() {

    }


    /**
     * 获取弹出框
     *
     * @param deviceBean
     * @return
     */
    BitmapDescriptor getLocationMarker(DeviceBean deviceBean) {
        // Renders the device's time and address into a bitmap; this also repoints the title and
        // address fields at this inflated view.
        LayoutInflater mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.fleet_detail_dialog_map, null);
        title = (TextView) view.findViewById(R.id.tvTime);
        address = (TextView) view.findViewById(R.id.tvAddress);
        title.setText(deviceBean.time);
        address.setText(deviceBean.address);
        return BitmapDescriptorFactory.fromView(view);
    }


    /**
     * Draws only when both the map has loaded and a detail result has arrived, since either can
     * come first.
     */
    private void addMoreMarket(List<FleetBean> beanList) {
        if (!isMapLoaded) {
            return;
        }
        if (!isAddMarker) {
            return;
        }
        // The camera is framed only on the first draw with a located member, so the 10-second refresh does not move a
        // view the user has panned. Members without a location are left out of the bounds.
        if (isFirst) {
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            boolean hasPoint = false;
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).location != null) {
                    boundBuilder.include(beanList.get(i).location.getLatlng());
                    hasPoint = true;
                }
            }
            // Building bounds from no points is avoided; isFirst stays true until a located member
            // appears.
            if (hasPoint) {
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 40));
                isFirst = false;
            }
        }
        //逐个添加成员头像标记
        ArrayList<MarkerOptions> options = new ArrayList<>();
        // Each member's marker is added asynchronously when its avatar load finishes, so markers
        // appear in load order rather than list order.
        for (int i = 0; i < beanList.size(); i++) {
            getMerberMapView(beanList.get(i));
        }
        Log.e("xlee", "addMoreMarket.." + options.size());
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 生成信息窗口视图
     */
    private View getInfoWindowView(Marker marker) {
        // The text comes from mDeviceBean, the device last shown by onShowDeviceLocation, rather
        // than from the marker passed in.
        LayoutInflater mInflater = LayoutInflater.from(this);
        mDialigView = mInflater.inflate(R.layout.fleet_detail_dialog_map, null);
        title = (TextView) mDialigView.findViewById(R.id.tvTime);
        address = (TextView) mDialigView.findViewById(R.id.tvAddress);
        title.setText(mDeviceBean.time);
        address.setText(mDeviceBean.address);
        Log.e("xlee", "getInfoWindow1: " + mDeviceBean.time);
        Log.e("xlee", "getInfoWindow2: " + mDeviceBean.address);
        return mDialigView;
    }


    /**
     * Both callbacks return the same full view built by getInfoWindowView.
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


    /**
     * When the camera stops moving, the new centre is reverse-geocoded and its address written to
     * the address field.
     */
    private void bindEvent() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                double lon = cameraPosition.target.longitude;
                double lat = cameraPosition.target.latitude;
                Log.e("xlee", "onCameraChange滑动中: " + lon);
                Log.e("xlee", "onCameraChange滑动中: " + lat);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                double lon = cameraPosition.target.longitude;
                double lat = cameraPosition.target.latitude;
                getAddressByLatLonPoint(new LatLonPoint(lat, lon));
                Log.e("xlee", "onCameraChangeFinish滑动结束: " + lon);
                Log.e("xlee", "onCameraChangeFinish滑动结束: " + lat);
            }
        });
    }


    /**
     * 将LaLng转成 address
     *
     * @param latLonPoint 坐标点
     */
    private void getAddressByLatLonPoint(LatLonPoint latLonPoint) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 2000f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);//第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系

        // name表示地址，pos表示城市
        GeocodeQuery query = new GeocodeQuery("赣州市", "赣州市");
        geocoderSearch.getFromLocationNameAsyn(query);

        // The listener is set after both queries are sent; their results arrive asynchronously
        // through it.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                String address = "暂无此地信息...: ";
                // Only rCode 1000 takes the result path; any other code just logs the default
                // text.
                if (rCode == 1000) {
                    address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Writes into whichever address view getLocationMarker or getInfoWindowView
                    // inflated last.
                    FleetDetailAct2.this.address.setText(address);
                    address = "onCameraChange经纬度转换的地址: " + address;
                }
                Log.e("xlee", address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                String address = "查询失败...: ";
                if (rCode == 1000) {
                    Log.e("xlee", "onCameraChange查询的地址: " + geocodeResult.getGeocodeQuery().getLocationName());
                    Log.e("xlee", "onCameraChange查询的城市: " + geocodeResult.getGeocodeQuery().getCity());
                    Log.e("xlee", "onCameraChange查询的纬度: " + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
                    address = "onCameraChange查询的经度: " + geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                }
                Log.e("xlee", address);
            }
        });
    }


    /**
     * infowindow监听
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e("xlee", "onInfoWindowClick....");

    }

    /**
     * marker监听
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default marker click behaviour does not
        // run.
        Log.e("xlee", "Marker被点击了");
        requestMemberLocation(marker.getPosition(), marker.getTitle());
        return true;
    }

    @Override
    public void onMemberClick(FleetBean imei) {
        // Members not sharing their location get a toast instead of a location request.
        if (!imei.isShareLocation()) {
            RxToast.showToastShort("该用户未共享位置");
            return;
        }
        requestMemberLocation(imei.location.getLatlng(), imei.IMEI);
    }

    void requestMemberLocation(LatLng clickLatLng, String imei) {
        // An empty IMEI or a missing user sends no request.
        if (TextUtils.isEmpty(imei)) return;
        if (userInfo == null) return;
        fleetDetailPresenter.getDeviceLocation(imei, clickLatLng, userInfo.token, "");
    }

}
