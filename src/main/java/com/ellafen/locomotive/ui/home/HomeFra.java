/*
 * Runs the home screen: it shows the user's default device on an AMap map, ride statistics for a
 * chosen period, a province ranking and a lock toggle. initEvent loads the user and device from
 * UserUtils and binds the map, then requestDatas sends the presenter requests. Results come back
 * through the HomeView callbacks, which redraw markers, tabs, rank layouts and the lock toggle.
 * The fields userDefaultDevice, userInfo, curSelectRideTab and mDriverBean carry state between
 * these calls. Data is fetched again when UserUtils flags a device change in onStart, on every
 * unhide after the first, and when a device or rank screen returns RESULT_OK.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.DriveDataBean;
import com.ellafen.locomotive.bean.HomeBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.MonthBean;
import com.ellafen.locomotive.bean.NoticeBean;
import com.ellafen.locomotive.bean.TodayBean;
import com.ellafen.locomotive.bean.TotalBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.view.HomeView;
import com.ellafen.locomotive.ui.home.view.UpdateHomeDevice;
import com.ellafen.locomotive.updata.UpDatatBean;
import com.ellafen.locomotive.utils.CallSendUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraHomeRidingLayout;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

/**
 * 首页界面
 */
public class HomeFra extends BaseMvpFragment<HomeView, HomePresenter> implements
        AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, AMapLocationListener,
        AMap.OnMarkerClickListener, HomeView,UpdateHomeDevice {

    @BindView(R.id.elvMileage)
    ExtraLinearView elvMileage;
    @BindView(R.id.elvTime)
    ExtraLinearView elvTime;
    @BindView(R.id.elvSpeedHour)
    ExtraLinearView elvSpeedHour;
    @BindView(R.id.elvMaxTime)
    ExtraLinearView elvMaxTime;
    @BindView(R.id.ehrlMile)
    ExtraHomeRidingLayout ehrlMile;
    @BindView(R.id.ehrlTime)
    ExtraHomeRidingLayout ehrlTime;
    @BindView(R.id.ehrlSpeed)
    ExtraHomeRidingLayout ehrlSpeed;
    @BindView(R.id.tvRidingToDay)
    TextView tvRidingToDay;
    @BindView(R.id.tvRidingWeek)
    TextView tvRidingWeek;
    @BindView(R.id.tvRidingMonth)
    TextView tvRidingMonth;
    @BindView(R.id.ivFirst)
    ImageView ivFirst;
    @BindView(R.id.ivSecend)
    ImageView ivSecend;
    @BindView(R.id.ivThird)
    ImageView ivThird;
    @BindView(R.id.tvDevices)
    TextView tvDevices;
    @BindView(R.id.tvRankName)
    TextView tvRankName;
    @BindView(R.id.cbAppLockState)
    TextView cbAppLockState;

    /**
     * Request code for the device list. A RESULT_OK return reloads the device and repeats every
     * home request.
     */
    public static final int CHANGE_DEVICE = 100;
    /**
     * Request code for the ranking screen. A RESULT_OK return only refreshes the rank title and
     * the rank data.
     */
    private static final int RANK_CODE = 101;
    /**
     * Null until initEvent takes it from the child map fragment. requestDatas checks for null
     * before clearing, but addMarker and onLocationChanged expect it to be set.
     */
    private AMap mAMap;
    /**
     * Starting camera target only. addMarker and onLocationChanged overwrite it.
     */
    private LatLng curLatLng = new LatLng(31.17086, 121.60579);

    /**
     * Holds the most recent notice dialog so the dialog's own button can dismiss it. Each
     * showNotifyDialog replaces it.
     */
    private BaseDialog alarmDialog;
    /**
     * Assigned before show(), so the button lambdas that dismiss it read the dialog they belong
     * to.
     */
    private CommDialog customerDialog;
    /**
     * Latest statistics response. Its today, month and total parts are chosen by the selected tab
     * in updateDriveData. onShowDriveStatistic may set it to null, but it then returns before
     * anything reads it.
     */
    private NoticeBean mDriverBean = new NoticeBean();

    /**
     * initEvent already requests data, so the first onHiddenChanged(false) only clears this flag.
     * Later unhides trigger a refresh.
     */
    private boolean isFirst=true;//界面创建标志

    /**
     * May be null. Every request path then returns early, and the map stays cleared.
     */
    private DeviceBean userDefaultDevice;
    /**
     * One of "daily", "month" or "all". requestDatas maps it back to its tab view so a refresh
     * keeps the user's period.
     */
    private String curSelectRideTab = "daily";//默认显示当日骑行情况
    UserInfo userInfo;


    /**
     * Static copies of the current device's IMEI and UPID, readable without a fragment reference.
     * They are only overwritten when a non-null device loads, so older values can outlive a null
     * reload.
     */
    public static String curDeviceImei;
    public static String curDeviceUpid;

    public static HomeFra newInstance() {
        return new HomeFra();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_home;
    }

    @Override
    protected void initEvent() {
        // User and device must be read before the presenter calls below, because every request
        // needs userInfo.token and the device identifiers.
        userInfo= UserUtils.getInstance().getUserInfo();
        userDefaultDevice=UserUtils.getInstance().getUserHomeDevice();

        // Registers this fragment with the activity's static instance as its UpdateHomeDevice.
        HomeAct.mHomeAct.setmUpdateHomeDevice(this);

        if(userDefaultDevice!=null){

            curDeviceImei=userDefaultDevice.IMEI;
            curDeviceUpid=userDefaultDevice.UPID;

            tvDevices.setText(userDefaultDevice.getNickname());
            // The notice is only requested when both device and user are present. The reply
            // arrives in onShowNotice.
            if(userInfo!=null)
            getPresenter().getNotice(userDefaultDevice.UPID,userDefaultDevice.IMEI,userInfo.token);
        }

        // Binds the map once. The child fragment must be the TextureSupportMapFragment with id
        // map_view, or the cast fails.
        if (mAMap == null) {
            TextureSupportMapFragment mapFragment = (TextureSupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
            mAMap = mapFragment.getMap();
        }
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setMyLocationEnabled(true);// 是否显示定位并且定位并且移动到地图中心 ，不显示需要设置为false

        // The my-location layer ends up disabled. The device position is drawn with custom markers
        // in addMarker instead.
        mAMap.setMyLocationEnabled(false);
        mAMap.setOnMapLoadedListener(this);
        // Tapping anywhere on the map opens the device location screen, the same as tapping a
        // marker. The bean is passed under RankingAct's DEVICE_BEAN key.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Bundle bundle=new Bundle();
                bundle.putSerializable(RankingAct.DEVICE_BEAN,userDefaultDevice);
                UIUtils.startActivity(getActivity(),DeviceSiteAct.class,bundle);
            }
        });

        Log.e("xlee","Home..initEvent..");
        // Runs last so mAMap is already set and the clear inside requestDatas takes effect.
        requestDatas(userDefaultDevice);
    }

    @Override
    public void onStart() {

        // Runs before super.onStart(), so a device change flagged elsewhere is picked up each time
        // the fragment starts.
        updateDeviceInfo();
        super.onStart();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden events are only logged. Visible events refresh everything except the first one.
        if(hidden){
            Log.e("xlee","onHiddenChanged..HomeFrm..hidden.."+hidden);
        }else {
            if (!isFirst) {
                Log.e("xlee","onHiddenChanged..HomeFrm..isFirst.."+isFirst);

                updateDeviceInfo();
                requestDatas(userDefaultDevice);
            }else {
                Log.e("xlee","onHiddenChanged..HomeFrm..isFirst.."+isFirst);

                isFirst=false;
            }
        }

        super.onHiddenChanged(hidden);
    }

    /**
     * Acts only when UserUtils reports a pending home-device change and both device and user
     * exist. It then reloads the device and re-requests only the lock state, not the full data
     * set.
     */
    void updateDeviceInfo(){
        //接收返回的设备修改通知
        boolean homeDeviceStatus = UserUtils.getInstance().getHomeDeviceStatus();
        if(homeDeviceStatus && userDefaultDevice!=null && userInfo!=null) {
            Log.e("xlee","Home...onStart..homeDeviceStatus.."+homeDeviceStatus);

            // Called with true before the cached device is reloaded and its lock state is
            // requested.
            UserUtils.getInstance().isUpdateHomeDeviceStatus(true);

            updateDeviceBean();
            // Checked again because the reload may have replaced the device with null.
            if(userDefaultDevice!=null)
            getPresenter().getTerminalSetting(userDefaultDevice.UPID,userDefaultDevice.IMEI, userInfo.token);
        }
    }

    /**
     * Clears the map before the null checks, so a missing device or user leaves an empty map.
     * Otherwise it sends four independent asynchronous requests: location, statistics, rank and
     * lock state.
     */
    void requestDatas(DeviceBean deviceBean) {
        if(mAMap!=null){

            mAMap.clear();
        }
        if(deviceBean==null ) return;
        if( userInfo==null)return;
            //------------------------------------------------------获取设备定位坐标------------------------------------------------
            getPresenter().getDeviceLocation(deviceBean.IMEI,userInfo.token);

            //------------------------------------------------------骑行统计界面（默认当日）--------------------------------------------
            TextView rideTabView = "month".equals(curSelectRideTab) ? tvRidingMonth : ("all".equals(curSelectRideTab) ? tvRidingWeek : tvRidingToDay);
            // The tab view travels with the request and comes back to onShowDriveStatistic for
            // highlighting. For example, curSelectRideTab "all" selects tvRidingWeek, and
            // updateDriveData then shows driverBean.total.
            getPresenter().getDriveStatistic(deviceBean.UPID,rideTabView,userInfo.token,curSelectRideTab);

            //------------------------------------------------------我的首页排行--------------------------------------------------
            String proName = SPUtils.getString("province", "全国");
            // The province comes from SPUtils with a literal fallback, and the rank title is the
            // province followed by a fixed suffix.
            tvRankName.setText(proName + "排名");
            // The last argument is always an empty string from this screen.
            getPresenter().getMineHomeRank(deviceBean.UPID, proName, userInfo.token,"");

            //-----------------------------------------------------------获取当前绑定车辆锁车状态------------------------------------
            getPresenter().getTerminalSetting(deviceBean.UPID,deviceBean.IMEI, userInfo.token);
    }

    /**
     * Clears all markers so repeated location replies don't stack up. It then adds a centre icon
     * anchored at its middle plus the address bubble, and re-registers the marker click listener
     * each time.
     */
    void addMarker(DeviceBean deviceBean) {
        mAMap.clear();
        curLatLng = deviceBean.getLatLng();

        //-----------------------------------------------显示地图中心显示mark移动-----------------------
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_maplocation))
                .position(curLatLng)
                .anchor(0.5f, 0.5f)
                .zIndex(0.5f);
        mAMap.addMarker(markerOption);

        onShowDeviceLocation(deviceBean,curLatLng);
        mAMap.setOnMarkerClickListener(this);
    }

    /**
     * The bubble is anchored at (0.875, 0.99), so its lower-right area sits on the point and the
     * bubble is drawn above and to the left of it. moveCamera keeps the current zoom.
     */
    public void onShowDeviceLocation(DeviceBean deviceBean,LatLng latLng) {
      //-----------------------------------------------显示当前绑定设备定位信息-----------------------
        MarkerOptions options = new MarkerOptions()
                .anchor(0.875f, 0.99f).zIndex(0.5f).position(latLng)
                .icon(getLocationMarker(deviceBean));
        mAMap.addMarker(options);
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

    }

    /**
     * 定位 图标
     */
    BitmapDescriptor getLocationMarker(DeviceBean deviceBean) {
        // Inflates a fresh layout per call with no parent, fills in time and address, and renders
        // it to a bitmap. Later changes to the bean don't affect a marker already drawn.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fleet_detail_dialog_map, null);
        TextView tvTime = (TextView)view.findViewById(R.id.tvTime);
        TextView tvLocation = (TextView) view.findViewById(R.id.tvAddress);
        tvTime.setText(deviceBean.time);
        tvLocation.setText(deviceBean.address);
        return BitmapDescriptorFactory.fromView(view);
    }

    @SingleClick
    @OnClick({R.id.tvDevices, R.id.ivCallPhone, R.id.tvViewAll, R.id.tvRidingToDay, R.id.tvRidingWeek, R.id.tvRidingMonth, R.id.cbAppLockState,R.id.ivScan})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDevices:
                Intent myCar=new Intent(getActivity(), DevicesAct.class);
                // The result is handled in onActivityResult under CHANGE_DEVICE.
                startActivityForResult(myCar, CHANGE_DEVICE);
                break;
            case R.id.ivCallPhone:
                //拨打电话
                showCustomerDialog();
                break;
            case R.id.tvViewAll:
                Intent rankAct = new Intent(getActivity(), RankingAct.class);
                rankAct.putExtra(RankingAct.DEVICE_BEAN,userDefaultDevice);
                startActivityForResult(rankAct, RANK_CODE);
                break;

            case R.id.tvRidingToDay:
            //当日骑车统计
            if(userDefaultDevice==null || userInfo==null) return;
            curSelectRideTab = "daily";
            getPresenter().getDriveStatistic(userDefaultDevice.UPID,tvRidingToDay,userInfo.token, curSelectRideTab);

            break;
            case R.id.tvRidingMonth:
            //当月骑车统计
                if(userDefaultDevice==null || userInfo==null) return;
            curSelectRideTab = "month";
            getPresenter().getDriveStatistic(userDefaultDevice.UPID,tvRidingMonth,userInfo.token, curSelectRideTab);

            break;
            case R.id.tvRidingWeek:
            //所有骑车统计 历史行程
                if(userDefaultDevice==null || userInfo==null) return;
                curSelectRideTab = "all";
            getPresenter().getDriveStatistic(userDefaultDevice.UPID,tvRidingWeek,userInfo.token,curSelectRideTab);

            break;
            case R.id.cbAppLockState:
            //锁车状态
            if(userDefaultDevice==null || userInfo==null)return;
            // The selected state mirrors lock_status "1" as set in onShowTerminalSettingEvent. A
            // selected toggle sends "0", an unselected one sends "1", and onTerminalSettingEvent
            // then re-reads the real state.
            if(cbAppLockState.isSelected()) {
                //已经处于锁车状态，点击解锁
                getPresenter().terminalSetting(userDefaultDevice.UPID,userDefaultDevice.IMEI, "lock","0",userInfo.token,cbAppLockState);
            }else {
                //未锁车状态，点击锁车
                getPresenter().terminalSetting(userDefaultDevice.UPID,userDefaultDevice.IMEI, "lock","1",userInfo.token,cbAppLockState);
            }
            break;
            case  R.id.ivScan:
                Bundle bundle=new Bundle();
                // Tells ScanCodeAct it was opened from the home screen.
                bundle.putBoolean("isFormHome",true);
                UIUtils.startActivity(getActivity(),ScanCodeAct.class,bundle);

            break;
        }
    }



    /**
     * Reloads the device from UserUtils. If null comes back, the field becomes null while the
     * statics and the nickname label keep their earlier values.
     */
    void updateDeviceBean(){
        userDefaultDevice=UserUtils.getInstance().getUserHomeDevice();
        if(userDefaultDevice!=null) {

            curDeviceImei=userDefaultDevice.IMEI;
            curDeviceUpid=userDefaultDevice.UPID;

            tvDevices.setText(userDefaultDevice.getNickname());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String proName;
            switch (requestCode) {
                case CHANGE_DEVICE:
                    updateDeviceBean();
                    requestDatas(userDefaultDevice);
                    break;
                case RANK_CODE:
                    // The title refreshes before the null check, so it changes even when there is
                    // no device to query.
                    proName = SPUtils.getString("province", "全国");
                    tvRankName.setText(proName + "排名");
                    if(userDefaultDevice==null || userInfo==null) return;
                    getPresenter().getMineHomeRank(userDefaultDevice.UPID, proName, userInfo.token,"");
                    break;
            }
        }
    }


    /**
     * Builds a new dialog on every tap. Confirming dials the number from the string resource
     * through CallSendUtils and then dismisses.
     */
    public void showCustomerDialog() {
        customerDialog = new CommDialog.Builder(getActivity())
                .setTitle("拨打客服电话")
                .setContentText("是否确认拨打 " + getResources().getString(R.string.custom_phone) + "?")
                .setCancle(view -> {
                    customerDialog.dismiss();
                })
                .setConfirm(view -> {
                    //-----------------------------------客服电话--------------------
                    CallSendUtils.callPhone(getActivity(),getResources().getString(R.string.custom_phone));
                    customerDialog.dismiss();
                }).create();
        if(customerDialog != null) {
            customerDialog.show();
        }
    }

    @Override
    @NonNull
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Recentres the camera on the reported fix at zoom 14 and stores it in curLatLng.
        Log.e("xlee", "onLocationChanged...");
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        curLatLng = new LatLng(latitude, longitude);

        aMapLocation.getAddress();
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(curLatLng, 14.0f);
        mAMap.moveCamera(update);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMyLocationChange(Location location) {
    }

    /**
     * Returning true consumes the click, so AMap's default marker handling is skipped and only the
     * device location screen opens.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        Bundle bundle=new Bundle();
        bundle.putSerializable(RankingAct.DEVICE_BEAN, userDefaultDevice);
        UIUtils.startActivity(getActivity(),DeviceSiteAct.class,bundle);

        return true;
    }

    @Override
    public void onRefreshEvent() {

    }

    @Override
    public void onShowDeviceLocation(DeviceBean deviceBean) {
        // Expects a non-null bean, since the address is read before addMarker.
        Log.e("xlee","deviceBean.."+deviceBean.address);
        addMarker(deviceBean);
    }

    @Override
    public void onShowDriveStatistic(NoticeBean mDriverBean, TextView tvModeView) {
        // Stores the response before the null check, so a null reply also clears the previous
        // data. The tab highlight is left as it was.
        this.mDriverBean = mDriverBean;
        if (this.mDriverBean == null) {
            return;
        }
        updateStatus(tvModeView);

    }

    @Override
    public void onShowHomeRank(HomeBean homeBean) {

    }

    @Override
    public void onShowHomeRank(HomeBean homeBean, TextView tvModeView) {
        // A null reply shows a toast and keeps the old rank values. Otherwise mile, drivetime and
        // speed each feed one ranking layout.
        if (homeBean == null) {
            RxToast.showToastShort("排行数据为空");
            return;
        }
        //------------------------------------------------------我的首页排行--------------------------------------------------
        ehrlMile.setRankBean(homeBean.mile);
        ehrlTime.setRankBean(homeBean.drivetime);
        ehrlSpeed.setRankBean(homeBean.speed);

    }

    @Override
    public void onShowTerminalSettingEvent(DeviceBean deviceBean) {

        if (deviceBean == null) {
            return;
        }
        Log.e("xlee","unlock_method.."+deviceBean.unlock_method+"==="+deviceBean.lock_status);
        // The toggle only appears when unlock_method is "2". For example, unlock_method "2" with
        // lock_status "0" shows it unselected, and tapping it then sends "1". Any other method
        // hides it.
        if (TextUtils.equals("2", deviceBean.unlock_method)) {
            if (TextUtils.equals("1", deviceBean.lock_status)) {
                cbAppLockState.setSelected(true);
            } else {
                cbAppLockState.setSelected(false);
            }
            cbAppLockState.setVisibility(View.VISIBLE);
        } else {
            cbAppLockState.setVisibility(View.GONE);
        }


    }

    @Override
    public void onTerminalSettingEvent(String responseStr, TextView tvModeView) {
        // Shows the server's response text, then queries the lock state again so the toggle
        // follows the real device state.
        RxToast.showToastShort(responseStr);
        if(userDefaultDevice==null || userInfo==null) return;
        getPresenter().getTerminalSetting(userDefaultDevice.UPID,userDefaultDevice.IMEI, userInfo.token);
    }

    @Override
    public void showSuccessDialog() {

    }

    @Override
    public void onShowNotice(NoticeBean noticeBean) {
        showNotifyDialog(noticeBean);
    }

    @Override
    public void system(UpDatatBean.respBody system) {

    }

    @Override
    public void onGetUsedIntegralEvent(BaseResponse baseResponse) {

    }

    @Override
    public void onShowImprintList(List<ImprintBean> datas) {

    }

    @Override
    public void onDialog(int input_type, DriveDataBean datas) {

    }

    @Override
    public void onUserSignEvent(BaseResponse response) {

    }

    @Override
    public void onUserIsSign(BaseResponse baseResponse) {

    }

    @Override
    public void onShowPolice(boolean goPoliceAness) {

    }

    @Override
    public void onSubRightClick(View rightView) {

    }

    @Override
    public void updateHomeDeviceLisenter() {

    }

    public void showNotifyDialog(NoticeBean noticeBean) {
        // Creates a new dialog for each notice. The icon depends on isAlarm, and the text is the
        // notice remark.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_alarm, null);
        ImageView ivIcon = (ImageView) inflate.findViewById(R.id.ivIcon);
        TextView tvRemark = (TextView) inflate.findViewById(R.id.tvRemark);
        final View tvKnow = inflate.findViewById(R.id.tvKnow);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever dialog alarmDialog holds when tapped, which is the latest one
                // shown.
                if (alarmDialog != null) {
                    alarmDialog.dismiss();
                }

            }
        });
        if (noticeBean.isAlarm()) {
            ivIcon.setBackgroundResource(R.mipmap.icon_warning);
        } else {
            ivIcon.setBackgroundResource(R.mipmap.icon_cozynotice);
        }
        tvRemark.setText(noticeBean.remark);
        alarmDialog = new BaseDialog.Builder(getActivity()).setContentView(inflate).create();
        if (alarmDialog != null) {
            alarmDialog.show();
        }
    }

    /**
     * 骑行数据界面
     */
    private void updateStatus(TextView view) {
        // Enlarges the matching tab to 16 and shrinks the others to 13, marks only that tab
        // selected, and shows its indicator: ivFirst for today, ivSecend for week, ivThird for
        // month. An unknown id changes nothing, but the data is still redrawn.
        switch (view.getId()) {
            case R.id.tvRidingWeek:
                tvRidingToDay.setTextSize(13);
                tvRidingWeek.setTextSize(16);
                tvRidingMonth.setTextSize(13);
                tvRidingToDay.setSelected(false);
                tvRidingWeek.setSelected(true);
                tvRidingMonth.setSelected(false);

                ivFirst.setVisibility(View.INVISIBLE);
                ivSecend.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvRidingToDay:
                tvRidingToDay.setTextSize(16);
                tvRidingWeek.setTextSize(13);
                tvRidingMonth.setTextSize(13);
                tvRidingToDay.setSelected(true);
                tvRidingWeek.setSelected(false);
                tvRidingMonth.setSelected(false);

                ivFirst.setVisibility(View.VISIBLE);
                ivSecend.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvRidingMonth:
                tvRidingToDay.setTextSize(13);
                tvRidingWeek.setTextSize(13);
                tvRidingMonth.setTextSize(16);
                tvRidingToDay.setSelected(false);
                tvRidingWeek.setSelected(false);
                tvRidingMonth.setSelected(true);

                ivFirst.setVisibility(View.INVISIBLE);
                ivSecend.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.VISIBLE);
                break;
        }
        // Must follow the switch, because updateDriveData picks its data from whichever tab is now
        // selected.
        updateDriveData(mDriverBean);
    }

    /**
     * The first selected tab decides the source: today, total (for tvRidingWeek) or month. A
     * missing part returns early and keeps the previous numbers. Appending "" turns the numeric
     * speeds into text; max_speed goes to elvMaxTime and avg_speed to elvSpeedHour.
     */
    void updateDriveData(NoticeBean driverBean) {
        if (tvRidingToDay.isSelected()) {
            TodayBean todayBean = driverBean.today;
            if (todayBean == null) {
                return;
            }
            elvMileage.setLeftName(todayBean.total_miles);
            elvMaxTime.setLeftName(todayBean.max_speed + "");
            elvSpeedHour.setLeftName(todayBean.avg_speed + "");
            elvTime.setLeftName(todayBean.total_drivetime);
        }else if (tvRidingWeek.isSelected()) {
            TotalBean totalBean = driverBean.total;
            if (totalBean == null) {
                return;
            }
            elvMileage.setLeftName(totalBean.total_miles);
            elvMaxTime.setLeftName(totalBean.max_speed + "");
            elvSpeedHour.setLeftName(totalBean.avg_speed + "");
            elvTime.setLeftName(totalBean.total_drivetime);
        } else if (tvRidingMonth.isSelected()) {
            MonthBean monthBean = driverBean.month;
            if (monthBean == null) {
                return;
            }
            elvMileage.setLeftName(monthBean.total_miles);
            elvMaxTime.setLeftName(monthBean.max_speed + "");
            elvSpeedHour.setLeftName(monthBean.avg_speed + "");
            elvTime.setLeftName(monthBean.total_drivetime);
        }
    }


}
