/*
 * Shows where a tracked device is on an AMap map, in one of three modes: GPS position with a track
 * line, base-station position with a radius circle, or a riding route from the phone to the
 * device. A Handler polls the presenter every five seconds for the mode whose tab is selected. The
 * presenter answers through onShowDeviceLocation or onShowDeviceSiteLocation, and route results
 * come back through the RouteSearch listener methods. A Baidu panorama sits above the map and is
 * resized by animating the map's height; a static flag blocks resizing while the panorama is
 * loading or moving. The info window and share button lead to external map apps and to a share
 * dialog.
 */
package com.ellafen.locomotive.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.LocationTask;
import com.ellafen.locomotive.amap.MapBoxView;
import com.ellafen.locomotive.base.BaseMapAct;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.ShareInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.mapwidget.DrivingRouteOverlay;
import com.ellafen.locomotive.ui.home.mapwidget.RideRouteOverlay;
import com.ellafen.locomotive.ui.home.view.DeviceSiteView;
import com.ellafen.locomotive.utils.ShareUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.CommDialog;
import com.ellafen.locomotive.widget.DeviceSiteInfoWindowAdapter;
import com.ellafen.locomotive.widget.ExtraLinearView;
import com.ellafen.locomotive.widget.popmenu.dialog.ActionSheetDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.lbsapi.tools.CoordinateConverter;
import com.baidu.lbsapi.tools.Point;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用MVP 结构时，该类作为View层不要去处理业务逻辑
 */
public class DeviceSiteAct extends BaseMapAct<DeviceSiteView, DeviceSitePresenter> implements RouteSearch.OnRouteSearchListener, DeviceSiteView {
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivShare)
    TextView ivShare;
    @BindView(R.id.llGps)
    LinearLayout llGps;
    @BindView(R.id.llBaseStation)
    LinearLayout llBaseStation;
    @BindView(R.id.elvView)
    ExtraLinearView elvView;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    @BindView(R.id.elvStationSpeed)
    ExtraLinearView elvStationSpeed;
    @BindView(R.id.rbThreeD)
    RadioButton mRbThreeD;
    @BindView(R.id.rbSatellite)
    RadioButton mRbSatellite;
    @BindView(R.id.rbGeneral)
    RadioButton mRbGeneral;
    @BindView(R.id.rgMapOption)
    RadioGroup mRgMapOption;
    @BindView(R.id.cbPanorama)
    CheckBox mCbPanorama;
    @BindView(R.id.panorama)
    PanoramaView mPanoView;
    @BindView(R.id.mapBoxView)
    MapBoxView mapBoxView;
    TextureMapView mapView;
    AMap mAMap;
    @BindView(R.id.mIvPanoramaControl)
    ImageView mIvPanoramaControl;
    @BindView(R.id.capture_containter)
    RelativeLayout capture_containter;
    @BindView(R.id.mLlLocationPanel)
    LinearLayout mLlLocationPanel;
    @BindView(R.id.mFlPanorama)
    FrameLayout mFlPanorama;
    private String baseH5 = "http://share.example/";
    /**
     * Format template: %1$s takes the device IMEI and %2$s the user token, filled in by the share
     * click. deviceStationH5 below uses the same two slots.
     */
    private String deviceH5 = baseH5 + "shareDevice.html?m=%1$s&t=%2$s";
    private String deviceStationH5 = baseH5 + "shareBase.html?m=%1$s&t=%2$s";
    private String curTime;//当前时间
    /**
     * Device passed in by the Intent; its IMEI is the key for every poll and share request.
     */
    private DeviceBean mDeviceBean;//设备请求信息
    /**
     * Latest location answer from the presenter; the marker snippet and the navigation dialog read
     * the address and coordinates from it.
     */
    DeviceBean mLocationDeviceBean;//设备定位信息
    private UserInfo userInfo;
    private RouteSearch mRouteSearch;
    // 起点，终点坐标
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Only the first successful route result zooms the camera to the route, so later polls keep
     * the user's zoom.
     */
    private boolean isFirstPlanRoute = true;

    /**
     * At most one circle and one marker exist at a time; drawSignCircle and addMarker remove the
     * old one before adding a new one.
     */
    private Circle circle;
    private Marker marker;
    private CommDialog relieveDialog;
    /**
     * Kept on the activity so callbacks can reach the presenter directly; assigned in
     * createPresenter.
     */
    private DeviceSitePresenter deviceSitePresenter;

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.act_device_site;
    }

    @Override
    @NonNull
    public DeviceSitePresenter createPresenter() {
        // The same instance is returned to the base class, so this field and the base class's
        // presenter are one object.
        deviceSitePresenter = new DeviceSitePresenter();
        return deviceSitePresenter;
    }

    @Override
    @NonNull
    protected MapBoxView getMapBoxView() {
        return mapBoxView;
    }


    @Override
    protected String getLocationAvatar() {
        return "";
    }

    /**
     * 在Activity创建全景图之前初始化mBMapManager
     */
    @Override
    protected void getPresenterExtra() {
        super.getPresenterExtra();
        // The Baidu manager is stored on the application object and created only while it is still
        // null, so re-entering this screen reuses it.
        App app = (App) App.getAppContext();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(App.getAppContext());
            app.mBMapManager.init(new App.MyGeneralListener());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPanoView.onPause();
    }

    @Override
    protected void initEvent() {
        // Keeps the screen awake while the device position updates live.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        userInfo = UserUtils.getInstance().getUserInfo();
        // Null when the Intent lacks the extra; polling, sharing and the first device request all
        // check for null and do nothing.
        mDeviceBean = (DeviceBean) getIntent().getSerializableExtra(RankingAct.DEVICE_BEAN);
        // All later map calls go through mAMap, taken from the map view that the MapBoxView wraps.
        mapView = mapBoxView.getMapView();
        mAMap = mapView.getMap();
        //初始化路线搜索
        mRouteSearch = new RouteSearch(this);
        // Route results arrive asynchronously in onRideRouteSearched and onDriveRouteSearched.
        mRouteSearch.setRouteSearchListener(this);

        mRgMapOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each map style also sets building display, and only the 3D option turns
                // buildings on.
                switch (checkedId) {
                    case R.id.rbGeneral:
                        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                        aMap.showBuildings(false);
                        break;
                    case R.id.rbThreeD:
                        mAMap.setMapType(AMap.MAP_TYPE_NAVI);
                        aMap.showBuildings(true);

                        break;
                    case R.id.rbSatellite:
                        mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                        aMap.showBuildings(false);
                        break;
                }
            }
        });
        //初始化自定义全景图
        screenPoint = new android.graphics.Point();
        // The screen size is read once here; the panorama checkbox uses half of its height as the
        // map height.
        getWindowManager().getDefaultDisplay().getSize(screenPoint);

        mCbPanorama.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox still toggles while a panorama load or move is running, but no
                // resize happens then.
                if (!canSwitchPanoramaSize)
                    return;
                if (isChecked) {
                    setPanoramaControlMarginBottom(false);
                    // The map shrinks to half the screen height, e.g. 1920 px tall gives a 960 px
                    // map, and the panorama fills the space above it.
                    int endValue = screenPoint.y / 2;
                    mapBoxView.getMeasuredHeight();
                    showOrHidePanorama(mapBoxView.getMeasuredHeight(), endValue, new MyPanoramaAnimatorUpdateListener(), true, true);
                } else {
                    // Unchecking grows the map back to the full height of the capture container,
                    // so the panorama has no room left.
                    showOrHidePanorama(mapBoxView.getMeasuredHeight(), capture_containter.getMeasuredHeight(), new MyPanoramaAnimatorUpdateListener(), false, true);
                    isExpandPanorama = false;
                }
                // The control icon returns to the expand state after either change, matching
                // isExpandPanorama being false.
                mIvPanoramaControl.setBackgroundResource(R.mipmap.panorama_view_expand);
            }
        });
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
        mPanoView.setPanoramaViewListener(new MyPanoramaViewListener());

    }

    /**
     * Static, so it holds no reference to the activity; it only writes the static
     * canSwitchPanoramaSize flag. The flag is false while a panorama loads or the view moves, and
     * true again after a description load, a finished load, a load error or the end of a move.
     */
    static class MyPanoramaViewListener implements PanoramaViewListener {

        @Override
        public void onDescriptionLoadEnd(String arg0) {
            canSwitchPanoramaSize = true;
        }

        @Override
        public void onLoadPanoramaBegin() {
            canSwitchPanoramaSize = false;
        }

        @Override
        public void onLoadPanoramaEnd(String arg0) {
            canSwitchPanoramaSize = true;
        }

        @Override
        public void onLoadPanoramaError(String arg0) {
            canSwitchPanoramaSize = true;
        }

        @Override
        public void onMessage(String arg0, int arg1) {
        }

        @Override
        public void onCustomMarkerClick(String arg0) {
        }

        @Override
        public void onMoveStart() {
            canSwitchPanoramaSize = false;
        }

        @Override
        public void onMoveEnd() {
            canSwitchPanoramaSize = true;
        }
    }

    /**
     * Animates mapBoxView's height from startValue to endValue over 500 ms. Because the panorama
     * frame is laid out above the map, a shorter map gives the panorama more room. The two flags
     * pick what runs when the animation ends: a layout pass for the panorama frame, a re-centering
     * of the map, or both.
     */
    private void showOrHidePanorama(int startValue, int endValue, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, final boolean shouldRefreshLayout, final boolean shouldResetMapCenter) {
        // 确保全景视图位于地图视图之上
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlPanorama.getLayoutParams();
        int[] rules = layoutParams.getRules();
        boolean hasRule = false;
        // The ABOVE rule is added only when no entry in the rules array equals
        // RelativeLayout.ABOVE.
        for (int rule : rules) {
            if (rule == RelativeLayout.ABOVE) {
                hasRule = true;
                break;
            }
        }
        if (!hasRule)
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.mapBoxView);
        // The frame may start hidden, so it is shown before the first animation.
        if (mFlPanorama.getVisibility() != View.VISIBLE)
            mFlPanorama.setVisibility(View.VISIBLE);
        // The animated values are pixel heights handed to the update listener on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(500);//动画执行的时间
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (shouldRefreshLayout)
                    mFlPanorama.requestLayout();
                // Re-centering waits until the animation ends, when the map's measured size is
                // final.
                if (shouldResetMapCenter)
                    setMapCenter();
            }
        });
        valueAnimator.start();
    }

    /**
     * Sets the map's on-screen center point to the middle of its current measured size, e.g. a
     * 1080 x 960 map view centers at (540, 480).
     */
    private void setMapCenter() {
        int mapW = mapBoxView.getMeasuredWidth();
        int mapH = mapBoxView.getMeasuredHeight();
        int centerX = mapW / 2;
        int centerY = mapH / 2;
        mAMap.setPointToCenter(centerX, centerY);
    }

    private android.graphics.Point screenPoint;
    /**
     * Static, so it is shared by every instance of this activity and starts false until the
     * panorama reports its first load event.
     */
    private static boolean canSwitchPanoramaSize = false;
    private Point lastBaiPoint;
    /**
     * True while the map is collapsed to zero height and the panorama takes its space.
     */
    private boolean isExpandPanorama = false;
    /**
     * Lets the first location, from the phone or the device, load a panorama even while the
     * checkbox is unchecked.
     */
    private boolean isFirstInitBaiduPanroma = true;

    /**
     * Writes each animated value into mapBoxView's layout height and asks for a new layout, so the
     * map resizes frame by frame.
     */
    class MyPanoramaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mapBoxView.getLayoutParams();
            layoutParams.height = value;
            mapBoxView.requestLayout();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivShare, R.id.llGps, R.id.llBaseStation, R.id.llDistance
            , R.id.ivPlusMap, R.id.ivReduceMap, R.id.mIvPanoramaControl})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Sharing needs both the user token and the IMEI; if either source is missing, the
                // click does nothing.
                if (userInfo == null) return;
                if (mDeviceBean == null) return;

                String url;
                // The base-station page is shared only while that tab is selected; the GPS tab
                // shares the device page. The distance tab hides the share button.
                if (llBaseStation.isSelected()) {
                    url = String.format(deviceStationH5, mDeviceBean.IMEI, userInfo.token);
                } else {
                    url = String.format(deviceH5, mDeviceBean.IMEI, userInfo.token);
                }
                Log.e("xlee", "url...");
                ShareUtils.shareWithDialog(true, "机车游侠", "机车游侠实时位置共享",
                        url, 3, new ShareUtils.OnResultListener() {
                            @Override
                            public void onShareResult(ShareInfo info) {
                                // Only share type 3, the value passed to shareWithDialog, is
                                // recorded: WeChat is sent as "1" and any other platform as "2".
                                if (info.shareType == 3) {
                                    deviceSitePresenter.shareRecordSave(
                                            info.plaform == SHARE_MEDIA.WEIXIN ? "1" : "2", info.shareType);
                                }
                            }
                        });
                break;
            case R.id.llGps: {
                // Clicking the tab that is already selected is ignored, so polling is not
                // restarted for no reason.
                if (llGps.isSelected()) return;
                if (mAMap != null) mAMap.clear();
                if (circle != null) circle.remove();
                updateSelectStatus(0);
                // startTimer runs a poll at once for the new mode, then every five seconds.
                startTimer();
                break;
            }
            case R.id.llBaseStation: {
                // The base-station circle is left to mAMap.clear(), which also runs inside
                // updateSelectStatus.
                if (llBaseStation.isSelected()) return;
                if (mAMap != null) mAMap.clear();
                updateSelectStatus(1);
                startTimer();
                break;
            }
            case R.id.llDistance: {
                if (llDistance.isSelected()) return;
                if (circle != null) circle.remove();
                if (mAMap != null)
                    mAMap.clear();
                updateSelectStatus(2);
                startTimer();
                break;
            }
            case R.id.ivPlusMap: {
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                float zoom = cameraPosition.zoom;
                LatLng target = cameraPosition.target;
                Log.d(TAG, "onClick: large" + cameraPosition.target.latitude + ":" + zoom);
                // Zooms in by one level around the current camera target; ivReduceMap below does
                // the same with one level less.
                scaleLargeMap(target, zoom + 1);
                break;
            }
            case R.id.ivReduceMap: {
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                float zoom = cameraPosition.zoom;
                LatLng target = cameraPosition.target;
                Log.d(TAG, "onClick: small" + cameraPosition.target.latitude + ":" + zoom);
                scaleLargeMap(target, zoom - 1);
                break;
            }
            case R.id.mIvPanoramaControl:
                // Ignored while the panorama is loading or moving, so two resize animations never
                // start from a stale height.
                if (!canSwitchPanoramaSize)
                    return;
                // From the expanded state the map grows from 0 to half the container height and is
                // re-centered. Otherwise the map shrinks from its current height to 0 and
                // re-centering is skipped, because a map of zero height has no center.
                if (isExpandPanorama) {
                    showOrHidePanorama(0, capture_containter.getMeasuredHeight() / 2, new MyPanoramaAnimatorUpdateListener(), true, true);
                    mIvPanoramaControl.setBackgroundResource(R.mipmap.panorama_view_expand);
                } else {
                    showOrHidePanorama(mapBoxView.getMeasuredHeight(), 0, new MyPanoramaAnimatorUpdateListener(), true, false);
                    mIvPanoramaControl.setBackgroundResource(R.mipmap.panorama_view_close);
                }
                isExpandPanorama = !isExpandPanorama;
                // The new flag value decides whether the control is lifted above the location
                // panel.
                setPanoramaControlMarginBottom(isExpandPanorama);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the panorama control's margins: 20 dp on the left and 20 dp at the bottom, plus the
     * location panel's measured height when asked. For example, at 3x density 20 dp is 60 px, and
     * with a 150 px panel the bottom margin becomes 210 px.
     */
    private void setPanoramaControlMarginBottom(boolean isHasLocationToolBar) {
        int marginDefault = BGAQRCodeUtil.dp2px(this, 20);
        int marginBottomDefault;
        if (isHasLocationToolBar) {
            int locationToolbarHeight = mLlLocationPanel.getMeasuredHeight();
            marginBottomDefault = marginDefault + locationToolbarHeight;
        } else {
            marginBottomDefault = marginDefault;
        }
        int marginLeftDefault = BGAQRCodeUtil.dp2px(this, 20);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvPanoramaControl.getLayoutParams();
        layoutParams.setMargins(marginLeftDefault, 0, 0, marginBottomDefault);
    }

    /**
     * The handler runs on the thread that creates the activity, so the runnable and the presenter
     * calls it makes run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Polling body: it picks the request from the selected tab, GPS location, base-station
     * location or GPS location for route planning, and reposts itself after 5000 ms. Polling ends
     * for good when mDeviceBean is null, and it also ends when userInfo is null, because that
     * return comes before the repost.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("xlee", "aaa..");
            if (mDeviceBean != null) {
                if (userInfo == null) return;
                if (llGps.isSelected()) {
                    deviceSitePresenter.getDeviceLocation(mDeviceBean.IMEI, userInfo.token, true);
                } else if (llBaseStation.isSelected()) {
                    deviceSitePresenter.getDeviceSiteLocation(mDeviceBean.IMEI, userInfo.token);
                } else if (llDistance.isSelected()) {
                    deviceSitePresenter.getDeviceLocation(mDeviceBean.IMEI, userInfo.token, false);
                }
                handler.postDelayed(this, 5 * 1000);
            }
        }
    };

    /**
     * Set once polling has been started by a tab click; it lets onStart resume polling after the
     * activity returns from the background. A 1101 route error clears it.
     */
    private boolean isPolling = false;

    @Override
    protected void onStart() {
        super.onStart();
        if (isPolling) startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the pending poll is removed; isPolling stays set so onStart can resume it.
        handler.removeCallbacks(runnable);
    }

    void startTimer() {
        isPolling = true;
        // Clearing every pending message first keeps just one poll chain alive; otherwise each tab
        // click would add another five-second loop.
        handler.removeCallbacksAndMessages(null);
        handler.post(runnable);
    }

    @Override
    protected void setUpMap() {
        super.setUpMap();
        // Each marker's info window gets a navigation action that opens the list of map apps.
        DeviceSiteInfoWindowAdapter mDeviceSiteInfoWindowAdapter = new DeviceSiteInfoWindowAdapter() {
            @Override
            public void onNavigationClickListener() {
                showMapListDialog();
            }
        };
        mAMap.setInfoWindowAdapter(mDeviceSiteInfoWindowAdapter);

    }

    /**
     * Lets the user open Baidu, AMap or Tencent maps with a walking or route-planning request to
     * mLocationDeviceBean's position. An app that is not installed shows a warning toast. Any
     * other exception, for example when no device location has arrived yet, is only printed.
     */
    private void showMapListDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setTitle("提示\n请选择导航方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("百度地图", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                try {
                                    // Baidu maps expects its own coordinates, so the GCJ-02
                                    // position used by AMap is converted first. The Point takes
                                    // longitude as x and latitude as y.
                                    com.baidu.lbsapi.tools.Point baiDuPoint = CoordinateConverter.converter(
                                            CoordinateConverter.COOR_TYPE.COOR_TYPE_GCJ02,
                                            new com.baidu.lbsapi.tools.Point(mLocationDeviceBean.getLatLng().longitude, mLocationDeviceBean.getLatLng().latitude));
                                    // Baidu's destination is written latitude first, so y comes
                                    // before x.
                                    Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"
                                            + baiDuPoint.y + ","
                                            + baiDuPoint.x
                                            + "|name:"
                                            + Uri.encode(mLocationDeviceBean.address)
                                            + "&mode=walking");

                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                } catch (ActivityNotFoundException e) {
                                    RxToast.warning("您尚未安装百度地图");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                .addSheetItem("高德地图", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                try {
                                    // AMap takes the GCJ-02 coordinates directly, with no
                                    // conversion.
                                    Uri uri = Uri.parse("amapuri://route/plan/?"
                                            + "dlat="+mLocationDeviceBean.getLatLng().latitude
                                            +"&dlon="+mLocationDeviceBean.getLatLng().longitude
                                            +"&dname="+Uri.encode(mLocationDeviceBean.address)
                                            +"&dev=0&t=2");

                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                } catch (ActivityNotFoundException e) {
                                    RxToast.warning("您尚未安装高德地图");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                .addSheetItem("腾讯地图", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                try {
                                    // Tencent maps takes the GCJ-02 coordinates directly as
                                    // latitude,longitude.
                                    Uri uri = Uri.parse("qqmap://map/routeplan?type=walk&to=" + Uri.encode(mLocationDeviceBean.address)
                                            + "&tocoord=" + mLocationDeviceBean.getLatLng().latitude + "," + mLocationDeviceBean.getLatLng().longitude
                                            + "&referer=YOUR_QQMAP_KEY");

                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                } catch (ActivityNotFoundException e) {
                                    RxToast.warning("您尚未安装腾讯地图");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Shows the info window before the base class handles the click, so the navigation entry
        // is reachable from any tapped marker.
        marker.showInfoWindow();
        return super.onMarkerClick(marker);
    }

    @Override
    protected void onDestroy() {
        //退出时销毁mPanoView
        mPanoView.destroy();
        super.onDestroy();
        if (handler != null) {
            // Clearing all callbacks stops the runnable from polling the presenter after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        // Tapping empty map hides the device marker's info window.
        if (marker != null && marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    public void scaleLargeMap(LatLng mycurlatlng, float zoom) {
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mycurlatlng, zoom));//第二个参数是缩放级别
    }

    /**
     * 更新定位方式选择状态
     *
     * @param position 0:gps定位
     *                 1:基站定位
     *                 2:距离车
     */
    private void updateSelectStatus(int position) {
        // Leaving GPS mode clears the map and forgets both track points, so the next GPS session
        // starts a fresh line instead of joining an old point.
        if (position != 0) {
            if (mAMap != null) mAMap.clear();
            mDeviceCurLatlng = null;
            mDeviceLastLatLng = null;
        }
        switch (position) {
            case 0://gps定位
                ivShare.setVisibility(View.VISIBLE);
                llGps.setSelected(true);
                llBaseStation.setSelected(false);
                llDistance.setSelected(false);
                tvTime.setText(curTime);
                tvAddress.setVisibility(View.VISIBLE);
                elvView.setVisibility(View.GONE);
                elvStationSpeed.setVisibility(View.VISIBLE);
                break;
            case 1://基站定位
                ivShare.setVisibility(View.VISIBLE);
                llGps.setSelected(false);
                llBaseStation.setSelected(true);
                llDistance.setSelected(false);
                tvTime.setText(curTime);
                tvAddress.setVisibility(View.VISIBLE);
                elvView.setVisibility(View.GONE);
                elvStationSpeed.setVisibility(View.GONE);
                break;
            case 2://距离车
                ivShare.setVisibility(View.GONE);
                llGps.setSelected(false);
                llBaseStation.setSelected(false);
                llDistance.setSelected(true);
                // In distance mode the time row shows a fixed label, and elvView shows the
                // kilometre value written by the route callbacks.
                tvTime.setText("手机设备距离");
                tvAddress.setVisibility(View.GONE);
                elvView.setVisibility(View.VISIBLE);
                elvStationSpeed.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 绿色遮罩样式
     *
     * @param mylatLng
     * @param radius
     */
    private void drawSignCircle(LatLng mylatLng, String radius) {
        // Draws the base-station result: a marker with the current-location icon and a translucent
        // green circle whose radius, in metres, is parsed from the text, e.g. "500" gives a 500 m
        // circle. If the radius is not a number, the exception is only printed and the marker
        // stays without a circle.
        try {
            if (circle != null) circle.remove();
            if (marker != null) marker.remove();
            addMarker(mylatLng, R.mipmap.icon_curlocation);
            LatLng circlelatLng = mylatLng;
            CircleOptions options = new CircleOptions().center(circlelatLng).radius(Integer.parseInt(radius))
                    .strokeColor(Color.argb(165, 202, 231, 218))
                    .fillColor(Color.argb(165, 202, 231, 218))
                    .strokeWidth(1);
            circle = mAMap.addCircle(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the single device marker with one centered on latLng, sets its snippet to the
     * latest device address or an empty string, and opens its info window at once.
     */
    void addMarker(LatLng latLng, int resId) {
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId))
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .zIndex(0.5f);
        marker = mAMap.addMarker(markerOptions);
        marker.setSnippet(mLocationDeviceBean != null ? mLocationDeviceBean.getAddressRes() : "");
        if (!marker.isInfoWindowShown()) marker.showInfoWindow();
    }

    //////////////////////////////////接口返回/////////////////////////

    @Override
    public void onSingleLocateFinish() {
        // Runs when the phone's own fix is ready. It stores the phone position, which route
        // planning needs as its start point, and makes one GPS device request right away instead
        // of waiting for a tab click.
        if (LocationTask.getInstance().getAmapLocation() == null) return;
        mCurLatLng = new LatLng(LocationTask.getInstance().getAmapLocation().getLatitude(),
                LocationTask.getInstance().getAmapLocation().getLongitude());

        if (mDeviceBean != null && userInfo != null)//获取当前的设备信息
            deviceSitePresenter.getDeviceLocation(mDeviceBean.IMEI, userInfo.token, true);
        // The first fix loads a panorama at the phone's position even when the checkbox is off.
        if (isFirstInitBaiduPanroma) {
            refreshBaiDuPanorama(mCurLatLng);
        }
    }

    /**
     * Loads the Baidu panorama at curLatLng, converted from GCJ-02 to Baidu coordinates, but only
     * on the first call or while the checkbox is checked. A converted point equal to the last one
     * returns early, so a device that stays still does not reload the panorama on every
     * five-second poll.
     */
    private void refreshBaiDuPanorama(LatLng curLatLng) {
        if (null == curLatLng) return;
        if (isFirstInitBaiduPanroma || mCbPanorama.isChecked()) {//自定义全景图
            isFirstInitBaiduPanroma = false;
            com.baidu.lbsapi.tools.Point baiDuPoint = CoordinateConverter.converter(
                    CoordinateConverter.COOR_TYPE.COOR_TYPE_GCJ02,
                    new com.baidu.lbsapi.tools.Point(curLatLng.longitude, curLatLng.latitude));
            if (null == lastBaiPoint) {
                lastBaiPoint = new Point(baiDuPoint.x, baiDuPoint.y);
            } else {
                if (lastBaiPoint.x == baiDuPoint.x && lastBaiPoint.y == baiDuPoint.y) {
                    return;
                } else {
                    lastBaiPoint.x = baiDuPoint.x;
                    lastBaiPoint.y = baiDuPoint.y;
                }
            }

            mPanoView.setPanorama(baiDuPoint.x, baiDuPoint.y);
        }
    }

    private LatLng mCurLatLng;//当前手机定位坐标
    LatLng mDeviceCurLatlng;//设备实时坐标
    LatLng mDeviceLastLatLng;//设备上一次坐标
    boolean isFirstGetDeviceLocation = true;

    @Override
    public void onShowDeviceLocation(DeviceBean deviceBean, boolean isGps) {
        Log.e("xlee", "onShowDeviceLocation..");
        if (deviceBean == null) return;
        mLocationDeviceBean = deviceBean;
        mDeviceCurLatlng = deviceBean.getLatLng();
        // The first GPS answer is always drawn, even before any tab is chosen; later answers are
        // drawn only while the GPS tab is selected.
        if (isGps) {//gps获取到的
            if (isFirstGetDeviceLocation) {
                Log.e("xlee", "distance=" + deviceBean.getLatLng());
                drawDeviceLocation(deviceBean);
                isFirstGetDeviceLocation = false;
            } else {
                if (!llGps.isSelected()) return;//只有在Gps被选中的时候，才继续进行渲染
                drawDeviceLocation(deviceBean);
            }
        } else {//距离规划

            // Route planning answers, sent with isGps false, only start a route search while the
            // distance tab is selected. After an early return the panorama is not refreshed.
            if (!llDistance.isSelected()) return;//只有在距离被选中的时候，才进行渲染
            GPSLocation(deviceBean.getLatLng());
        }

        //百度全景图接口
        refreshBaiDuPanorama(mDeviceCurLatlng);

    }

    /**
     * 展示设备获取到的位置信息
     *
     * @param deviceBean
     */
    void drawDeviceLocation(DeviceBean deviceBean) {
        Log.e("xlee", "distance=" + deviceBean.getLatLng());
        moveMapToLatlng(deviceBean.getLatLng());
        addMarker(deviceBean.getLatLng(), R.mipmap.icon_mark_location);
        updateHeadContent(deviceBean);
        drawLine();
    }

    /**
     * 规划手机当前位置到设备位置的骑行路线
     *
     * @param from 设备位置
     */
    void GPSLocation(LatLng from) {
        // Route type 4 selects a riding search, and mode 0 is passed on unchanged as the riding
        // query mode.
        searchRouteResult(4, 0, from);
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode, LatLng endLatLng) {
        // Needs the phone position from onSingleLocateFinish and a device position; a missing one
        // shows a toast and no search starts. Type 4 starts a riding search, type 2 a driving
        // search, and any other type does nothing. Results arrive later in the matching listener.
        if (mCurLatLng == null) {
            RxToast.showToastShort("定位中，稍后再试...");
            return;
        }

        if (endLatLng == null) {
            RxToast.showToastShort("设备位置信息为空");
            return;
        }

        mStartPoint = new LatLonPoint(mCurLatLng.latitude, mCurLatLng.longitude);
        mEndPoint = new LatLonPoint(endLatLng.latitude, endLatLng.longitude);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == 4) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateRideRouteAsyn(query);
        } else if (routeType == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);
        }
    }

    private RideRouteResult mRideRouteResult;

    @Override
    public void onRideRouteSearched(RideRouteResult result, int i) {
        // Results that arrive after the user left the distance tab are dropped, so they cannot
        // wipe the map of the current mode.
        if (!llDistance.isSelected()) return;
        // Clearing before drawing leaves only the newest route on the map.
        mAMap.clear();// 清理地图上的所有覆盖物
        if (i == 1000) {
            if (result != null && result.getPaths() != null) {
                // Only the first returned path is drawn.
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, mAMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    if (isFirstPlanRoute) {
                        rideRouteOverlay.zoomToSpan();
                    }
                    isFirstPlanRoute = false;
                    // The shown distance is the straight-line distance between phone and device,
                    // not the length of the route. Example: 1234.56 m gives y = 1.23456 and x =
                    // 1234.56; Math.round gives 1235, and dividing by 1000 shows 1.235 km.
                    float distance = AMapUtils.calculateLineDistance(mCurLatLng, mDeviceCurLatlng);
                    Log.e("xlee", "distance=" + distance);
                    float y = distance / 1000f;//获取单位公里
                    float x = y * 1000;
                    try {
                        double distanceResult = Math.round(x) / 1000d;
                        elvView.setLeftName(distanceResult + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        elvView.setLeftName("--");
                    }
                } else if (result != null && result.getPaths() == null) {
                    RxToast.showToastShort("暂无结果");
                }
            } else {
                RxToast.showToastShort("暂无结果");

            }
        } else {
            // For code 1101 the distance shows "--", a toast says the distance is too long, and
            // polling stops. isPolling is also cleared, so onStart will not resume it. Any other
            // code is shown raw in a toast.
            if (i == 1101) {
                elvView.setLeftName("--");
                RxToast.showToastLong("距离太长，无法获取到手机和设备的距离！");
                handler.removeCallbacksAndMessages(null);
                isPolling = false;
            } else {
                RxToast.showToastShort(i + "");
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    private DriveRouteResult mDriveRouteResult;

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Same flow as onRideRouteSearched, but it draws a driving path with DrivingRouteOverlay.
        if (!llDistance.isSelected()) return;

        mAMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    if (isFirstPlanRoute) {
                        drivingRouteOverlay.zoomToSpan();
                    }
                    isFirstPlanRoute = false;
                    // Straight-line distance, rounded to whole metres and shown in kilometres as
                    // in the riding case.
                    float distance = AMapUtils.calculateLineDistance(mCurLatLng, mDeviceCurLatlng);
                    Log.e("xlee", "distance=" + distance);
                    float y = distance / 1000f;//获取单位公里
                    float x = y * 1000;
                    try {
                        double distanceResult = Math.round(x) / 1000d;
                        elvView.setLeftName(distanceResult + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        elvView.setLeftName("--");
                    }
                } else if (result != null && result.getPaths() == null) {
                    RxToast.showToastShort("暂无结果");
                }
            } else {
                RxToast.showToastShort("暂无结果");
            }
        } else {
            if (errorCode == 1101) {
                elvView.setLeftName("--");
                RxToast.showToastLong("距离太长，无法获取到手机和设备的距离！");
                handler.removeCallbacksAndMessages(null);
                isPolling = false;
            } else {
                RxToast.showToastShort(errorCode + "");
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    /**
     * 绘制设备移动轨迹
     */
    private void drawLine() {
        //需要在高德地图上划线
        Log.e("xlee", "mDeviceCurLatlng=" + mDeviceCurLatlng + "==mDeviceLastLatLng==" + mDeviceLastLatLng);
        List<LatLng> list = new ArrayList<>();
        if (mDeviceLastLatLng == null) {
            mDeviceLastLatLng = mDeviceCurLatlng;
        } else {
            list.add(mDeviceLastLatLng);
            mDeviceLastLatLng = mDeviceCurLatlng;
            list.add(mDeviceLastLatLng);
            mPolyline = new PolylineOptions();
            mPolyline.addAll(list).width(14).color(getResources().getColor(R.color.green)).visible(true).useGradient(true);
            mAMap.addPolyline(mPolyline);
        }
        addMarker(mDeviceCurLatlng, R.mipmap.icon_mark_location);
        Log.e("xlee", "mDeviceCurLatlng222=" + mDeviceCurLatlng + "==mDeviceLastLatLng222==" + mDeviceLastLatLng);
    }

    @Override
    public void onShowDeviceSiteLocation(DeviceBean deviceBean) {
        // Base-station answers that arrive after the user switched tabs are ignored.
        if (!llBaseStation.isSelected()) return;

        if (deviceBean == null) return;
        mLocationDeviceBean = deviceBean;
        moveMapToLatlng(deviceBean.getLatLng());
        // The radius text from the answer sets the circle size in metres.
        drawSignCircle(deviceBean.getLatLng(), deviceBean.radius);//绿色围栏
        updateHeadContent(deviceBean);

        //百度全景图
        refreshBaiDuPanorama(deviceBean.getLatLng());

    }

    @Override
    public void onShareCallBack(BaseResponse baseResponse) {
        // Shows the server's data field as text after a share record is saved.
        RxToast.showToastShort(baseResponse.data + "");

    }

    private PolylineOptions mPolyline;

    void moveMapToLatlng(LatLng latLng) {
        // Pans without changing the zoom, unlike scaleLargeMap, which also sets the zoom level.
        mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * 更新地址，时间，速度
     *
     * @param deviceBean
     */
    void updateHeadContent(DeviceBean deviceBean) {
        // A stopped device shows a blank speed with a parked label; otherwise the raw speed text
        // is shown with km/h.
        tvAddress.setText(deviceBean.getAddressRes());
        tvTime.setText(deviceBean.time);
        if (deviceBean.isStopCar()) {
            elvStationSpeed.setLeftName(" ");
            elvStationSpeed.setRightText("停车中");
        } else {
            elvStationSpeed.setLeftName(deviceBean.speed);
            elvStationSpeed.setRightText("km/h");
        }

    }
}
