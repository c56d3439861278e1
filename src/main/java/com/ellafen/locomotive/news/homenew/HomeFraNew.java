/*
 * Drives the home screen: a map with the home device's marker, ride statistics and ranks for three
 * tabs, a track list, a remote lock toggle, daily sign-in and used points, plus alert, reward,
 * update and support-call dialogs. initEvent loads the user and home device from UserUtils and
 * sets up the map and adapter, then requestDatas fires presenter requests whose results return
 * through the HomeView callbacks here. The shared fields userDefaultDevice, userInfo,
 * curSelectRideTab, rank_type and mDriverBean tie those callbacks together. Pull-to-refresh, a
 * device change and re-showing the fragment rerun requestDatas, and a one-minute interval re-reads
 * the lock setting.
 */
package com.ellafen.locomotive.news.homenew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.annotation.event.OkBus;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.base.BaseGuideAdapter;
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
import com.ellafen.locomotive.news.fleetnew.MineFleetAct;
import com.ellafen.locomotive.news.minenew.MineIntegralAct;
import com.ellafen.locomotive.news.trajectnew.ImprintDetailAct;
import com.ellafen.locomotive.ui.home.DeviceSiteAct;
import com.ellafen.locomotive.ui.home.DevicesAct;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.home.HomePresenter;
import com.ellafen.locomotive.ui.home.MineCallPoliceAct;
import com.ellafen.locomotive.ui.home.RankingAct;
import com.ellafen.locomotive.ui.home.ScanCodeAct;
import com.ellafen.locomotive.ui.home.view.HomeView;
import com.ellafen.locomotive.ui.home.view.UpdateHomeDevice;
import com.ellafen.locomotive.updata.DownloadService;
import com.ellafen.locomotive.updata.UpDatatBean;
import com.ellafen.locomotive.utils.CallSendUtils;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.ExtraVerticalView;
import com.ellafen.locomotive.widget.NoviceWelfareDialog;
import com.ellafen.locomotive.widget.RideGetIntegalDialog;
import com.ellafen.locomotive.widget.SuccessDialog;
import com.ellafen.locomotive.widget.VersionUpdateDialog;
import com.ellafen.locomotive.widget.news.ExtraHomeRidingLayoutNew;
import com.ellafen.locomotive.widget.news.ExtraVerticalImgTextView;
import com.ellafen.locomotive.widget.share_dialog.RxSchedulers;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新版
 */
public class HomeFraNew extends BaseMvpFragment<HomeView, HomePresenter> implements AMap.OnMyLocationChangeListener,
        AMap.OnMapLoadedListener, AMapLocationListener, AMap.OnMarkerClickListener, HomeView, UpdateHomeDevice, AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnCameraChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for startActivityForResult; only RANK_CODE has a branch in onActivityResult.
     */
    private static final int RANK_CODE = 101;
    private static final int MINEINTEGRAL_CODE = 102;
    /**
     * Request code for the device-change screen; when it returns RESULT_OK, onActivityResult
     * reloads everything for the newly chosen home device.
     */
    public static final int CHANGE_DEVICE = 100;
    /**
     * Shares the value 100 with CHANGE_DEVICE without clashing, because this one is only a
     * Message.what for mHandler while the other is only an activity request code.
     */
    private final static int REFRESH_UI = 100;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Set by a swipe and cleared by onRefreshEvent once enough callbacks have been counted in
     * refreshIndex.
     */
    private boolean isRefresh;
    private int refreshIndex = 0;
    @BindView(R.id.tvDevices)
    TextView tvDevices;

    @BindView(R.id.cbAppLockState)
    TextView cbAppLockState;

    /**
     * Static copies of the current home device's IMEI and UPID, rewritten by initEvent and
     * updateDeviceBean whenever a device is loaded; a null device leaves the previous values in
     * place.
     */
    public static String curDeviceImei;
    public static String curDeviceUpid;

    @BindView(R.id.tvRankName)
    TextView tvRankName;

    /**
     * Stores the host activity in a static field rather than in the arguments, so it outlives this
     * instance; the empty-track click uses it to switch the home tab and skips the switch when it
     * is null.
     */
    public static HomeFraNew newInstance(HomeAct homeActivity) {
        mHomeActivity = homeActivity;
        return new HomeFraNew();
    }

    @Override
    public void updateHomeDeviceLisenter() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("xlee","onLocationChanged...");
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        curLatLng = new LatLng(latitude,longitude);
        aMapLocation.getAddress();
        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(curLatLng,
                14.0f);
        // 移动地图
        mAMap.moveCamera(mUpdate);
    }

    @Override
    public void onMyLocationChange(Location location) {
    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping the device marker asks only for coarse location before opening the device-site
        // screen; returning true consumes the click.
        checkPermission(true);

        return true;
    }

    private void checkPermission(boolean isMarker) {
        this.isMarker = isMarker;

        String[] fineAndCoarse = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        String[] curPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // Example: a marker tap (isMarker true) checks just ACCESS_COARSE_LOCATION, while a map
        // tap checks both fine and coarse.
        curPermissions = isMarker ? curPermissions : fineAndCoarse;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限是否被授权

            boolean isGranted = true;
            for (String perStr :
                    curPermissions) {
                // One denied permission is enough to request the whole set, so a user who granted
                // coarse but not fine is still prompted on a map tap.
                if (ContextCompat.checkSelfPermission(getActivity(), perStr) == PackageManager.PERMISSION_DENIED) {
                    isGranted = false;
                    break;
                }
            }

            // If anything is missing, the request goes out with code 1, which
            // onRequestPermissionsResult matches; otherwise DeviceSiteAct opens at once with the
            // home device under RankingAct.DEVICE_BEAN.
            if (!isGranted) {
                //申请定位权限
                requestPermissions(curPermissions,
                        1);//自定义的code
            } else {//已经拥有定位权限的时候的流程
                Bundle bundle = new Bundle();
                bundle.putSerializable(RankingAct.DEVICE_BEAN, userDefaultDevice);
                UIUtils.startActivity(getActivity(), DeviceSiteAct.class, bundle);
            }
        } else {//系统低于6.0直接执行
            // Before Android 6.0 permissions are granted at install time, so the screen opens
            // without a runtime check.
            Bundle bundle = new Bundle();
            bundle.putSerializable(RankingAct.DEVICE_BEAN, userDefaultDevice);
            UIUtils.startActivity(getActivity(), DeviceSiteAct.class, bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected: for a marker tap that is coarse location, for a map
        // tap it is fine location, so a map tap with only coarse granted ends in the toast. Any
        // other request code also falls to the toast.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RankingAct.DEVICE_BEAN, userDefaultDevice);
            UIUtils.startActivity(getActivity(), DeviceSiteAct.class, bundle);

        } else {
            RxToast.showToast("请打开定位权限");
        }
    }

    /**
     * EasyPermissions callbacks: a grant opens the device-site screen, and a denial opens it too
     * through toMap, so both outcomes reach DeviceSiteAct.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("xlee", "onPermissionsGranted.." + requestCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RankingAct.DEVICE_BEAN, userDefaultDevice);
        UIUtils.startActivity(getActivity(), DeviceSiteAct.class, bundle);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toMap();
    }

    @Override
    public void onShowPolice(boolean isNotify) {
        // Forwards the presenter's alert flag to the call-police entry view.
        evv_callpolice.setmIsNotify(isNotify);
    }

    /**
     * 小车位置
     */
    @Override
    public void onShowDeviceLocation(DeviceBean deviceBean) {
        // Reached after getDeviceLocation; addMarker clears the map and draws the device at its
        // reported position.
        Log.e("xlee", "deviceBean.." + deviceBean.address);
        addMarker(deviceBean);
    }

    private NoticeBean mDriverBean = new NoticeBean();

    /**
     * 里程、时长、速度等
     */
    @Override
    public void onShowDriveStatistic(NoticeBean noticeBean, TextView tv) {
        // Stored even when null, so later tab changes read the latest response; a null result
        // stops before updateStatus, and onShowHomeRank then skips its row update.
        this.mDriverBean = noticeBean;
        if (mDriverBean == null) return;
        // The presenter hands back the tab view it was given, so updateStatus styles that tab
        // before filling the statistic rows.
        updateStatus(tv);
    }

    /**
     * 里程、时长、速度等排行
     */
    @Override
    public void onShowHomeRank(HomeBean homeBean, TextView tv) {

        // A null rank response leaves the tab styling and rank rows as they were.
        if (homeBean == null) {
            RxToast.showToastShort("排行数据为空");
            return;
        }

        // Styling follows curSelectRideTab, not the view that sent the request: "daily" highlights
        // tvRidingToDay with ivFirst, "all" highlights tvRidingWeek with ivSecend, "month"
        // highlights tvRidingMonth with ivThird; any other value changes no styling.
        switch (curSelectRideTab) {
            case "all":
                tvRidingToDay.setTextSize(13);
                tvRidingWeek.setTextSize(14);
                tvRidingMonth.setTextSize(13);
                tvRidingToDay.setSelected(false);
                tvRidingWeek.setSelected(true);
                tvRidingMonth.setSelected(false);
                ivFirst.setVisibility(View.INVISIBLE);
                ivSecend.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case "daily":
                tvRidingToDay.setTextSize(14);
                tvRidingWeek.setTextSize(13);
                tvRidingMonth.setTextSize(13);
                tvRidingToDay.setSelected(true);
                tvRidingWeek.setSelected(false);
                tvRidingMonth.setSelected(false);
                ivFirst.setVisibility(View.VISIBLE);
                ivSecend.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case "month":
                tvRidingToDay.setTextSize(13);
                tvRidingWeek.setTextSize(13);
                tvRidingMonth.setTextSize(14);
                tvRidingToDay.setSelected(false);
                tvRidingWeek.setSelected(false);
                tvRidingMonth.setSelected(true);
                ivFirst.setVisibility(View.INVISIBLE);
                ivSecend.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.VISIBLE);
                break;
        }
        // Each rank row gets its own metric list with a distinct index: 0 with mileage, 1 with
        // drive time, 2 with speed.
        ehrlMile.setRankBean(homeBean.mile, 0);
        ehrlTime.setRankBean(homeBean.drivetime, 1);
        ehrlSpeed.setRankBean(homeBean.speed, 2);
        // The statistics rows follow the tab whose ranks just arrived, from the stored statistics.
        if (mDriverBean != null) updateDriveData(mDriverBean);
    }

    @Override
    public void onShowHomeRank(HomeBean homeBean) {
    }

    @Override
    public void onSubRightClick(View view) {
    }

    /**
     * 后台锁车状态
     */
    @Override
    public void onShowTerminalSettingEvent(DeviceBean deviceBean) {
        // unlock_method "2" is the only value that shows the toggle, and lock_status "1" selects
        // it. Example: method "2" with status "0" shows it unselected and lets polling ticks act;
        // method "1" hides it and makes every later tick do nothing, though the interval keeps
        // running.
        if (deviceBean == null) return;
        Log.e("xlee", "unlock_method.." + deviceBean.unlock_method + "===" + deviceBean.lock_status);
        if (TextUtils.equals("2", deviceBean.unlock_method)) {
            if (TextUtils.equals("1", deviceBean.lock_status)) {
                cbAppLockState.setSelected(true);
            } else {
                cbAppLockState.setSelected(false);
            }
            cbAppLockState.setVisibility(View.VISIBLE);
            pollingFlag = true;
        } else {
            cbAppLockState.setVisibility(View.GONE);
            pollingFlag = false;
        }
    }

    /**
     * Read on every polling tick and set only by onShowTerminalSettingEvent, so ticks do nothing
     * until a lock setting response with unlock_method "2" arrives.
     */
    boolean pollingFlag;

    /**
     * Started from requestDatas after its null checks on the device and user. The first tick comes
     * one minute (60,000 ms) after the subscription, not immediately. Each tick re-reads the lock
     * setting while pollingFlag is set and a home device is known.
     */
    public void polling() {
        // 停止上一次的轮询，避免重复订阅
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Observable.interval fires first at 60,000 ms, then every 60,000 ms after; the token
        // comes from userInfo, which requestDatas has already checked before calling polling.
        disposable = Observable.interval(1000 * 60, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>io_main()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (pollingFlag && userDefaultDevice != null) {
                            presenter.getLockSetting(userDefaultDevice.UPID, userDefaultDevice.IMEI, userInfo.token);
                        }
                    }
                });
    }

    /**
     * Holds the current polling subscription; each polling call replaces it and onDestroy disposes
     * it so ticks stop with the fragment.
     */
    Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onTerminalSettingEvent(String msg, TextView tv) {
        // After a lock command the server message is toasted, then the lock setting is re-read so
        // the toggle shows the server state rather than only the local tap.
        RxToast.showToastShort(msg);
        if (userDefaultDevice == null || userInfo == null) return;
        getPresenter().getTerminalSetting(userDefaultDevice.UPID, userDefaultDevice.IMEI, userInfo.token);
    }

    /**
     * Static, so it is shared by every instance and set only through newInstance.
     */
    private static HomeAct mHomeActivity;
    @BindView(R.id.rcv_imprint)
    RecyclerView rcv_imprint;
    @BindView(R.id.fl_imprintempty)
    FrameLayout fl_imprintempty;
    @BindView(R.id.tvRidingMonth)
    TextView tvRidingMonth;
    @BindView(R.id.tvRidingWeek)
    TextView tvRidingWeek;
    @BindView(R.id.tvRidingToDay)
    TextView tvRidingToDay;
    @BindView(R.id.ivFirst)
    ImageView ivFirst;
    @BindView(R.id.ivSecend)
    ImageView ivSecend;
    @BindView(R.id.ivThird)
    ImageView ivThird;
    @BindView(R.id.tv_minesissign)
    TextView tv_minesissign;
    @BindView(R.id.ehrlMile)
    ExtraHomeRidingLayoutNew ehrlMile;
    @BindView(R.id.ehrlSpeed)
    ExtraHomeRidingLayoutNew ehrlSpeed;
    @BindView(R.id.ehrlTime)
    ExtraHomeRidingLayoutNew ehrlTime;
    @BindView(R.id.elvMileage)
    ExtraLinearView elvMileage;
    @BindView(R.id.elvMaxTime)
    ExtraLinearView elvMaxTime;
    @BindView(R.id.elvSpeedHour)
    ExtraLinearView elvSpeedHour;
    @BindView(R.id.elvTime)
    ExtraLinearView elvTime;
    @BindView(R.id.tv_usedintegral)
    TextView tv_usedintegral;
    @BindView(R.id.evv_callpolice)
    ExtraVerticalImgTextView evv_callpolice;

    /**
     * Created by initImPrintAdapter during initEvent; onShowImprintList skips the data update
     * while it is still null.
     */
    private BaseGuideAdapter<ImprintBean, BaseViewHolder> mImprintAdapter;


    /**
     * 轨迹列表
     */
    @Override
    public void onShowImprintList(List<ImprintBean> list) {

        if (mImprintAdapter != null) {
            mImprintAdapter.setNewData(list);
        }
        // Example: a null or empty list shows fl_imprintempty, whose click leads to the track tab;
        // a list of three items hides it.
        fl_imprintempty.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 用户是否已签到
     */
    @Override
    public void onUserIsSign(BaseResponse baseResponse) {
        try {
            // The cast expects data to hold a Double: 1 shows 已签到, any other number 每日签到, and a
            // value of another type is caught and leaves the label unchanged. onClick relies on
            // this label text to decide whether sign-in is allowed.
            tv_minesissign.setText(((double) baseResponse.data) == 1 ? "已签到" : "每日签到");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户签到
     */
    @Override
    public void onUserSignEvent(BaseResponse baseResponse) {
        // After signing, both the used-points total and the sign-in label are re-requested so the
        // view reflects the new state.
        RxToast.showToastShort(baseResponse.data + "");
        getPresenter().getUsedIntegral(UserUtils.getInstance().getUserId());
        getPresenter().integralRuleIsSign(UserUtils.getInstance().getUserId());
    }

    /**
     * 用户已消耗积分
     */
    @Override
    public void onGetUsedIntegralEvent(BaseResponse baseResponse) {
        try {
            String dataStr = baseResponse.data + "";
            // Example: data 12.7 becomes the string "12.7" and shows 12 after the int cast; null
            // data becomes "null" and shows 0; text that is not a number is caught and leaves the
            // previous value.
            tv_usedintegral.setText(TextUtils.isEmpty(dataStr) || TextUtils.equals("null", dataStr) ? "0" : (int) Double.parseDouble(dataStr) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知消息
     */
    @Override
    public void onShowNotice(NoticeBean noticeBean) {
        showNotifyDialog(noticeBean);
    }

    public void showNotifyDialog(NoticeBean noticeBean) {
        // Builds a fresh dialog for each notice from dialog_alarm; the Know button closes the
        // dialog held in alarmDialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_alarm, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        TextView tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        view.findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmDialog != null) {
                    alarmDialog.dismiss();
                }
            }
        });
        // Alarm notices get the warning icon, all others the notice icon.
        ivIcon.setBackgroundResource(noticeBean.isAlarm() ? R.mipmap.icon_warning : R.mipmap.icon_cozynotice);
        tvRemark.setText(noticeBean.remark);
        alarmDialog = new BaseDialog.Builder(getActivity()).setContentView(view).create();
        if (alarmDialog != null) {
            alarmDialog.show();
        }
    }

    private BaseDialog alarmDialog;

    @SingleClick
    @OnClick({R.id.tvViewAll, R.id.tvDevices, R.id.tv_minesissign,
            R.id.ivScan, R.id.tvRidingToDay, R.id.tvRidingMonth,
            R.id.tvRidingWeek, R.id.evitv_mineimprint, R.id.tv_mineimprint,
            R.id.evv_recharge, R.id.fl_imprintempty, R.id.cbAppLockState,
            R.id.evv_minefleet, R.id.ivCallPhone, R.id.iv_torank,
            R.id.tv_tomineintegral, R.id.evv_callpolice
    })
    void onClick(View view) {
        // Every bound view id arrives here; the switch on the id picks the action.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ivScan:
                bundle = new Bundle();
                bundle.putBoolean("isFormHome", true);
                UIUtils.startActivity(getActivity(), ScanCodeAct.class, bundle);
                break;
            case R.id.tvDevices:
                // The result comes back in onActivityResult under CHANGE_DEVICE.
                startActivityForResult(new Intent(getActivity(), ChangeDevicesAct.class), CHANGE_DEVICE);
                break;
            case R.id.fl_imprintempty:
                // An empty track list marks the first-track flag in UserUtils, switches the host
                // to home tab 1 and posts OkBus event 285 for its listeners.
                UserUtils.getInstance().setIsFirstgenerateimprint(true);
                if (mHomeActivity != null) {
                    mHomeActivity.switchHomeTab(1);
                }
                OkBus.getInstance().onEvent(285);
                break;
            case R.id.tv_minesissign:
                // Sign-in is requested only while the label reads 每日签到, the text onUserIsSign sets
                // for an unsigned user, so a tap on 已签到 does nothing.
                if (TextUtils.equals("每日签到", tv_minesissign.getText().toString()))
                    getPresenter().integralRuleToSign(UserUtils.getInstance().getUserId());
                break;
            case R.id.ivCallPhone:
                showCustomerDialog();
                break;
            case R.id.iv_torank:
            case R.id.tvViewAll:
                Intent intent = new Intent(getActivity(), RankingAct.class);
                intent.putExtra(RankingAct.DEVICE_BEAN, userDefaultDevice);
                startActivityForResult(intent, RANK_CODE);
                break;
            // Each tab click needs a device and a user, and stores its key before requesting,
            // because onShowHomeRank styles tabs from curSelectRideTab and requestDatas reuses it;
            // the middle tab tvRidingWeek maps to "all".
            case R.id.tvRidingToDay:
                if (userDefaultDevice == null || userInfo == null) return;
                curSelectRideTab = "daily";
                presenter.getMineHomeRanks(userDefaultDevice.UPID, tvRidingToDay, "全国", userInfo.token, curSelectRideTab);
                break;
            case R.id.tvRidingMonth:
                if (userDefaultDevice == null || userInfo == null) return;
                curSelectRideTab = "month";
                presenter.getMineHomeRanks(userDefaultDevice.UPID, tvRidingMonth, "全国", userInfo.token, curSelectRideTab);
                break;
            case R.id.tvRidingWeek:
                if (userDefaultDevice == null || userInfo == null) return;
                curSelectRideTab = "all";
                presenter.getMineHomeRanks(userDefaultDevice.UPID, tvRidingWeek, "全国", userInfo.token, curSelectRideTab);
                break;
            case R.id.cbAppLockState:
                if (userDefaultDevice == null || userInfo == null) {
                    return;
                }
                // The toggle sends the opposite of its current state: selected sends "0",
                // unselected sends "1"; onTerminalSettingEvent then re-reads the setting.
                if (cbAppLockState.isSelected()) {
                    getPresenter().terminalSetting(userDefaultDevice.UPID, userDefaultDevice.IMEI, "lock", "0", userInfo.token, cbAppLockState);
                } else {
                    getPresenter().terminalSetting(userDefaultDevice.UPID, userDefaultDevice.IMEI, "lock", "1", userInfo.token, cbAppLockState);
                }
                break;
            case R.id.evitv_mineimprint:
            case R.id.tv_mineimprint:
                UIUtils.startActivity(getActivity(), MineImprintAct.class);
                break;
            case R.id.evv_recharge:
                // Reuses the intent variable declared in the ranking case, which Java allows
                // within one switch block.
                intent = (new Intent(getActivity(), DevicesAct.class)).putExtra("is", true);
                startActivity(intent);
                break;
            case R.id.evv_minefleet:
                UIUtils.startActivity(getActivity(), MineFleetAct.class);
                break;
            case R.id.evv_callpolice:
                UIUtils.startActivity(getActivity(), MineCallPoliceAct.class);
                break;
            case R.id.tv_tomineintegral:
                startActivityForResult(new Intent(getActivity(), MineIntegralAct.class), MINEINTEGRAL_CODE);
                break;
            default:
                break;
        }
    }


    boolean isMarker;

    private AMap mAMap;

    /**
     * Initial position only, until onLocationChanged or addMarker replaces it.
     */
    private LatLng curLatLng = new LatLng(31.17086, 121.60579);

    /**
     * Home device and user loaded in initEvent; most request paths return early while either is
     * null.
     */
    private DeviceBean userDefaultDevice;
    UserInfo userInfo;

    private CommDialog customerDialog;
    private VersionUpdateDialog versionDialog;
    private RideGetIntegalDialog rideDialog;
    private SuccessDialog successDialog;
    private NoviceWelfareDialog noviceWelfareDialog;

    @Override
    public void onDialog(final int mile, final DriveDataBean driveDataBean) {
        // Shows the ride reward dialog with mileage and points; the claim button asks the
        // presenter to add points for that mileage, cancel closes it and confirm opens the points
        // screen.
        rideDialog = new RideGetIntegalDialog.Builder(getActivity())
                .setMilesMsg(mile + "")
                .setJFMsg(driveDataBean.integral + "")
                .setLQ(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        ((HomePresenter) presenter).addRideIntegral(UserUtils.getInstance().getUserId(), mile);
                    }
                })
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        rideDialog.dismiss();
                    }
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        startActivity(new Intent(getActivity(), MineIntegralAct.class));
                    }
                })
                .create();
        if (rideDialog != null) {
            rideDialog.show();
        }
    }

    @Override
    public void showSuccessDialog() {
        // Expects onDialog to have built rideDialog first; without an earlier reward dialog this
        // dismiss call throws a NullPointerException.
        rideDialog.dismiss();
        successDialog = new SuccessDialog.Builder(getActivity())
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        successDialog.dismiss();
                    }
                })
                .create();
        if (successDialog != null) {
            successDialog.show();
        }
    }

    public void showNoviceDialog(String title, String content) {
        // Builds the novice welfare dialog, whose cancel button dismisses it.
        noviceWelfareDialog = new NoviceWelfareDialog.Builder(getActivity())
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        noviceWelfareDialog.dismiss();
                    }
                })
                .create();
        if (noviceWelfareDialog != null) {
            noviceWelfareDialog.show();
        }
    }

    @Override
    public void system(final UpDatatBean.respBody beean) {

        // Update prompt for the presenter's version check; confirm closes it and starts
        // DownloadService with the package URL under the apk_download_url extra.
        versionDialog = new VersionUpdateDialog.Builder(getActivity())
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        versionDialog.dismiss();
                    }
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        versionDialog.dismiss();
                        RxToast.showToast("状态栏开始下载");
                        Intent intent = new Intent(getActivity(), DownloadService.class);
                        intent.putExtra("apk_download_url", beean.url);
                        getActivity().startService(intent);
                    }
                })
                .system(beean)
                .create();
        if (versionDialog != null) {
            versionDialog.show();
        }
    }


    @Override
    protected void initEvent() {
        // Order matters: user and device are read before anything checks them, the adapter exists
        // before requestDatas can deliver a track list, and the map is ready before requestDatas
        // clears it.
        userInfo = UserUtils.getInstance().getUserInfo();
        userDefaultDevice = UserUtils.getInstance().getUserHomeDevice();
        // Registers this fragment with the home activity's static instance as its device-update
        // listener.
        HomeAct.mHomeAct.setmUpdateHomeDevice(this);
        if (userDefaultDevice != null) {
            curDeviceImei = userDefaultDevice.IMEI;
            curDeviceUpid = userDefaultDevice.UPID;
            tvDevices.setText(userDefaultDevice.getNickname());
            if (userInfo != null)
                getPresenter().getNotice(userDefaultDevice.UPID, userDefaultDevice.IMEI, userInfo.token);
        }
        initImPrintAdapter();

        // The map comes from the child fragment R.id.map_view and is fetched only once per
        // instance.
        if (mAMap == null) {
            TextureSupportMapFragment aMapFragment = (TextureSupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map_view);
            mAMap = aMapFragment.getMap();
        }
        //隐藏缩放按钮
        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setGestureScaleByMapCenter(false);
        //禁止地图旋转
        mUiSettings.setRotateGesturesEnabled(false);
        //最小缩放级别
        mAMap.setMinZoomLevel(15);

        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mAMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mAMap.setOnMapLoadedListener(this);//地图加载监听

        // setUpMap routes map taps to onMapClick, which opens the device-site screen after a
        // permission check.
        setUpMap();
        Log.e("xlee", "Home..initEvent..");
        requestDatas(userDefaultDevice);
        initRefreshEvent();

        // Ride data and the version check run once per initEvent, not on each refresh.
        getPresenter().getDriveData(UserUtils.getInstance().getUserId(), UserUtils.getInstance().getUserInfo().AVATOR_FLAG);
        getPresenter().system();


    }

    private void setUpMap() {
        mAMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        mAMap.setOnMapLongClickListener(this);// 对amap添加长按地图事件监听器
        mAMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器

    }

    private void initRefreshEvent() {
        // A swipe posts REFRESH_UI to mHandler, which reruns requestDatas; the spinner stays until
        // onRefreshEvent has counted enough calls.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mHandler.sendEmptyMessage(REFRESH_UI);
            }
        });
    }

    @Override
    public void onRefreshEvent() {
        if (isRefresh) {
            // Calls are counted only while isRefresh is set. Example: after a swipe, calls 1 to 6
            // only raise refreshIndex, and call 7 hides the spinner and resets both fields; if the
            // spinner is no longer showing, the count keeps growing and isRefresh stays set.
            refreshIndex++;
            LogUtil.e("xlee", "refreshIndex==" + refreshIndex);
            if (refreshIndex >= 7 && mSwipeLayout.isRefreshing()) {
                LogUtil.e("xlee", "结束刷新==");
                mSwipeLayout.setRefreshing(false);
                refreshIndex = 0;
                isRefresh = false;
            }
        }

    }

    private void initImPrintAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcv_imprint.setLayoutManager(layoutManager);
        // Each row shows the track's cover, title and creation date; tapping it opens
        // ImprintDetailAct with the item in the bundle under imprintBean.
        mImprintAdapter = new BaseGuideAdapter<ImprintBean, BaseViewHolder>(R.layout.adapter_home_imprint) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, ImprintBean item) {
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                ExtraVerticalView evvName = helper.getView(R.id.evvName);
                GlideUtils.loadPicHttp(item.coverImg, iv_cover, R.mipmap.icon_home_imprint_empty);
                evvName.setTopText(item.title);
                evvName.setBottomText(item.getCreatedDate());
                helper.getView(R.id.fl_toimprintdetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("imprintBean", item);
                        UIUtils.startActivity(getActivity(), ImprintDetailAct.class, bundle);
                    }
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void initEmpty(TextView text) {

            }
        };
        mImprintAdapter.bindToRecyclerView(rcv_imprint);
    }

    @Override
    public void onStart() {
        // The device-status check runs before super.onStart, so a device changed elsewhere is
        // reloaded each time the fragment starts.
        updateDeviceInfo();
        super.onStart();
    }

    private boolean isFirst = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The first show is skipped because initEvent has already requested everything; every
            // later show reloads the device and all data.
            if (isFirst) {
                Log.e("xlee", "onHiddenChanged..HomeFrm..isFirst.." + isFirst);
                isFirst = false;
            } else {
                Log.e("xlee", "onHiddenChanged..HomeFrm..isFirst.." + isFirst);
                updateDeviceInfo();
                requestDatas(userDefaultDevice);
            }

        } else {
            Log.e("xlee", "onHiddenChanged..HomeFrm..hidden.." + hidden);
        }
        super.onHiddenChanged(hidden);

    }

    /**
     * Acts only when UserUtils reports a home device status change and both the device and the
     * user are known. It reloads the device and then refreshes its lock setting.
     */
    void updateDeviceInfo() {
        boolean homeDeviceStatus = UserUtils.getInstance().getHomeDeviceStatus();
        // Acts only when all three hold; the device is reloaded, then its lock setting is
        // requested again if one is still present.
        if (homeDeviceStatus && userDefaultDevice != null && userInfo != null) {
            Log.e("xlee", "Home...onStart..homeDeviceStatus.." + homeDeviceStatus);
            UserUtils.getInstance().isUpdateHomeDeviceStatus(true);
            updateDeviceBean();
            if (userDefaultDevice != null)
                getPresenter().getTerminalSetting(userDefaultDevice.UPID, userDefaultDevice.IMEI, userInfo.token);
        }
    }

    void requestDatas(DeviceBean deviceBean) {
        if (mAMap != null) {
            // The map is cleared even when the method stops below, so a missing device or user
            // leaves an empty map.
            mAMap.clear();
        }
        if (deviceBean == null || userInfo == null) return;
        getPresenter().getDeviceLocation(deviceBean.IMEI, userInfo.token);//设备位置
        // Picks the tab view matching curSelectRideTab: "month" gives tvRidingMonth, "all"
        // tvRidingWeek, anything else tvRidingToDay; the presenter returns it to
        // onShowDriveStatistic for styling.
        TextView rideTabView = "month".equals(curSelectRideTab) ? tvRidingMonth : ("all".equals(curSelectRideTab) ? tvRidingWeek : tvRidingToDay);
        getPresenter().getDriveStatistic(deviceBean.UPID, rideTabView, userInfo.token, curSelectRideTab);//里程、时长、速度等
        // The rank title and request use the province stored in SPUtils, 全国 when none is stored.
        String province = SPUtils.getString("province", "全国");
        tvRankName.setText(province + "排名");
        getPresenter().getMineHomeRank(deviceBean.UPID, province, userInfo.token, rank_type);//首页排行榜

        getPresenter().getTerminalSetting(deviceBean.UPID, deviceBean.IMEI, userInfo.token);//后台锁车状态
        getPresenter().getUsedIntegral(UserUtils.getInstance().getUserId());
        getPresenter().integralRuleIsSign(UserUtils.getInstance().getUserId());
        //轨迹列表
        getPresenter().getImprintList(UserUtils.getInstance().getUserId());
        //警报通知
        getPresenter().getNotify(userInfo.uid, userInfo.token, deviceBean.UPID, deviceBean.IMEI, "2");
        getPresenter().getMineHomeRanks(userDefaultDevice.UPID, tvRidingToDay, "全国", userInfo.token, curSelectRideTab);
        // Restarts the one-minute lock polling after every data load.
        polling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The track list is re-requested on every resume as well as in requestDatas.
        getPresenter().getImprintList(UserUtils.getInstance().getUserId());
    }

    /**
     * 在地图上添加marker
     */
    void addMarker(DeviceBean deviceBean) {
        //清除地图图层
        mAMap.clear();
        // Clearing first keeps a single device marker on the map; the marker listener is set after
        // drawing so taps on it reach onMarkerClick.
        curLatLng = deviceBean.getLatLng();
        onShowDeviceLocation(deviceBean, curLatLng);//小车位置
        //地图监听
        mAMap.setOnMarkerClickListener(this);
    }

    public void onShowDeviceLocation(DeviceBean deviceBean, LatLng curLatLng) {
        // The marker is centred on the position with anchor 0.5/0.5, and the camera then moves
        // there without changing zoom.
        MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).zIndex(0.5f).position(curLatLng).icon(getLocationMarker(deviceBean));
        mAMap.addMarker(options);
        //将地图移动到定位点
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(options.getPosition()));
    }

    /**
     * Renders a small layout with the device's time and address into a bitmap used as the marker
     * icon.
     */
    BitmapDescriptor getLocationMarker(DeviceBean deviceBean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_dialog_map_marker, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvTime.setText(deviceBean.time);
        tvAddress.setText(deviceBean.address);
        return BitmapDescriptorFactory.fromView(view);
    }


    private void updateStatus(TextView tv) {
        // Styles the tab whose id the presenter returned; any other id leaves the styles alone,
        // and the rows are then filled from the stored statistics.
        switch (tv.getId()) {
            case R.id.tvRidingToDay:
                tvRidingToDay.setTextSize(14);
                tvRidingWeek.setTextSize(13);
                tvRidingMonth.setTextSize(13);
                tvRidingToDay.setSelected(true);
                tvRidingWeek.setSelected(false);
                tvRidingMonth.setSelected(false);
                ivFirst.setVisibility(View.VISIBLE);
                ivSecend.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvRidingWeek:
                tvRidingToDay.setTextSize(13);
                tvRidingWeek.setTextSize(14);
                tvRidingMonth.setTextSize(13);
                tvRidingToDay.setSelected(false);
                tvRidingWeek.setSelected(true);
                tvRidingMonth.setSelected(false);
                ivFirst.setVisibility(View.INVISIBLE);
                ivSecend.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvRidingMonth:
                tvRidingToDay.setTextSize(13);
                tvRidingWeek.setTextSize(13);
                tvRidingMonth.setTextSize(14);
                tvRidingToDay.setSelected(false);
                tvRidingWeek.setSelected(false);
                tvRidingMonth.setSelected(true);
                ivFirst.setVisibility(View.INVISIBLE);
                ivSecend.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.VISIBLE);
                break;
        }
        updateDriveData(mDriverBean);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_home_new;
    }


    /**
     * 修改选中设备
     */
    void updateDeviceBean() {
        // A null device from UserUtils keeps the old label and static ids but sets
        // userDefaultDevice to null, so later requests stop early.
        userDefaultDevice = UserUtils.getInstance().getUserHomeDevice();
        if (userDefaultDevice != null) {
            curDeviceImei = userDefaultDevice.IMEI;
            curDeviceUpid = userDefaultDevice.UPID;
            tvDevices.setText(userDefaultDevice.getNickname());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns act; a cancelled device change or ranking visit changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHANGE_DEVICE:
                    updateDeviceBean();
                    requestDatas(userDefaultDevice);
                    break;
                case RANK_CODE:
                    // Re-reads the province from SPUtils and re-requests the home rank for it with
                    // the current rank_type.
                    String province = SPUtils.getString("province", "全国");
                    tvRankName.setText(province + "排名");
                    if (userDefaultDevice == null || userInfo == null) return;
                    getPresenter().getMineHomeRank(userDefaultDevice.UPID, province, userInfo.token, rank_type);//首页排行榜
                    break;
            }
        }
    }

    public void showCustomerDialog() {
        // Confirm dials the support number from R.string.custom_phone through CallSendUtils and
        // then closes the dialog.
        customerDialog = new CommDialog.Builder(getActivity())
                .setTitle("拨打客服电话")
                .setContentText("是否确认拨打 " + getResources().getString(R.string.custom_phone) + "?")
                .setCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        customerDialog.dismiss();
                    }
                })
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogByeView) {
                        CallSendUtils.callPhone(getActivity(), getResources().getString(R.string.custom_phone));
                        customerDialog.dismiss();
                    }
                })
                .create();
        if (customerDialog != null) {
            customerDialog.show();
        }
    }

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
        Log.e("---", "1");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        Log.e("---", "2");
    }

    @Override
    public void onMapClick(LatLng arg0) {
        Log.e("---", "3");
        // A map tap asks for both fine and coarse location, unlike a marker tap.
        checkPermission(false);
    }

    private void toMap() {
        // Reached when EasyPermissions reports a denial; the screen opens anyway with the home
        // device in the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable(RankingAct.DEVICE_BEAN, userDefaultDevice);
        UIUtils.startActivity(getActivity(), DeviceSiteAct.class, bundle);
    }

    @Override
    public void onMapLongClick(LatLng arg0) {
        Log.e("---", "4");
    }

    void updateDriveData(NoticeBean noticeBean) {

        // The tab is read from the views' selected state, which updateStatus or onShowHomeRank set
        // just before, so those must run first. The first tab reads today, the middle tab total
        // and the last tab month; a missing section returns before any row or rank_type changes.
        if (tvRidingToDay.isSelected()) {
            TodayBean todayBean = noticeBean.today;
            if (todayBean == null) return;
            // rank_type is set per tab here and read by the next getMineHomeRank in requestDatas
            // or on return from the ranking screen.
            rank_type = "daily";
            elvMileage.setLeftName(todayBean.total_miles);
            elvMaxTime.setLeftName(todayBean.max_speed + "");
            elvSpeedHour.setLeftName(todayBean.avg_speed + "");
            elvTime.setLeftName(todayBean.total_drivetime);
        } else if (tvRidingWeek.isSelected()) {
            TotalBean totalBean = noticeBean.total;
            if (totalBean == null) return;
            rank_type = "month";
            elvMileage.setLeftName(totalBean.total_miles);
            elvMaxTime.setLeftName(totalBean.max_speed + "");
            elvSpeedHour.setLeftName(totalBean.avg_speed + "");
            elvTime.setLeftName(totalBean.total_drivetime);
        } else if (tvRidingMonth.isSelected()) {
            MonthBean monthBean = noticeBean.month;
            if (monthBean == null) return;
            rank_type = "all";
            elvMileage.setLeftName(monthBean.total_miles);
            elvMaxTime.setLeftName(monthBean.max_speed + "");
            elvSpeedHour.setLeftName(monthBean.avg_speed + "");
            elvTime.setLeftName(monthBean.total_drivetime);
        }
    }


    /**
     * Tab key shared by the click handlers, onShowHomeRank, requestDatas and the rank requests; it
     * is one of daily, all or month.
     */
    private String curSelectRideTab = "daily";

    /**
     * Bound to the looper of the thread that constructs the fragment; REFRESH_UI reruns
     * requestDatas with the current home device.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_UI:
                    requestDatas(userDefaultDevice);
                    break;
            }
        }
    };
    /**
     * Starts as daily and is changed only by updateDriveData.
     */
    String rank_type = "daily";
}
