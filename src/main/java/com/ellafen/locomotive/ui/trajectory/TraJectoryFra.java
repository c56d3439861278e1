/*
 * Plays back a device's recorded route on an AMap map for a date range picked in a calendar. On
 * setup it wires the map and the range calendar, then asks the presenter for the current device's
 * location and details. A query runs getTrace on a worker thread, and onShowTraceEvent turns the
 * returned points into parallel lists (points, speed colours, marker beans), a speed-coloured
 * polyline, start/end/stop markers and a bottom summary. The play and speed buttons feed those
 * lists into a CustomMovingPointOverlay, whose move callback draws the travelled part piece by
 * piece, pauses at stop points and keeps the car inside an invisible polygon that marks the
 * visible map area. resetData and resetMovingPointOverlay tear playback down before each new query
 * or device switch.
 */
package com.ellafen.locomotive.ui.trajectory;

import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.LocationTask;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.testmap.CustomMovingPointOverlay;
import com.ellafen.locomotive.ui.home.HomeFra;
import com.ellafen.locomotive.ui.home.present.TrajectoryPresenter;
import com.ellafen.locomotive.ui.home.view.TrajectoryView;
import com.ellafen.locomotive.utils.BarUtils;
import com.ellafen.locomotive.utils.DateUtils;
import com.ellafen.locomotive.utils.TrajectMapUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.ExtraMapSpeedLayout;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 轨迹回放
 */
public class TraJectoryFra extends BaseMvpFragment<TrajectoryView, TrajectoryPresenter> implements TrajectoryView
        , AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, AMapLocationListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, AMap.OnCameraChangeListener {
    /**
     * Read in initEvent; while it is null, loadDatas and MyThread send no requests.
     */
    UserInfo userInfo;
    @BindView(R.id.tvTrajectPlay)
    TextView tvTrajectPlay;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.llCalendHeader)
    LinearLayout llCalendHeader;
    @BindView(R.id.llHeaderView)
    LinearLayout llHeaderView;
    @BindView(R.id.tvSpeedNormal)
    TextView tvSpeedNormal;
    @BindView(R.id.tvSpeedMiddle)
    TextView tvSpeedMiddle;
    @BindView(R.id.tvSpeedFast)
    TextView tvSpeedFast;
    @BindView(R.id.tvStartTimeHeader)
    TextView tvStartTimeHeader;
    @BindView(R.id.tvEndTimeHeader)
    TextView tvEndTimeHeader;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.emlMile)
    ExtraMapSpeedLayout emlMile;
    @BindView(R.id.emlAveSpeed)
    ExtraMapSpeedLayout emlAveSpeed;
    @BindView(R.id.emlExtremeSpeed)
    ExtraMapSpeedLayout emlExtremeSpeed;
    @BindView(R.id.emlDriveTime)
    ExtraMapSpeedLayout emlDriveTime;
    /**
     * Last trace result; the playback callback reads its max_speed when the car reaches the
     * top-speed point.
     */
    private TraceBean mDatas;
    private AMap mAMap;
    /**
     * Only the first site-location result adds the location marker; later results only redraw the
     * sign circle.
     */
    private boolean isLoadMap = true;
    private Marker marker;
    /**
     * Device shown when the fragment last became visible; compared with HomeFra.curDeviceImei to
     * detect a device switch.
     */
    private String curDeviceImei;
    /**
     * Stays true until the first time the fragment is shown, so that first reveal does not reload
     * data that initEvent already requested.
     */
    private boolean isFirst = true;

    public static TraJectoryFra newInstance() {
        return new TraJectoryFra();
    }

    /**
     * The map must be fetched first, because the UI settings, listeners, TrajectMapUtils and the
     * camera all use it. The calendar is set up before loadDatas sends the device requests.
     */
    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        // The map comes from the child TextureSupportMapFragment only once and is reused
        // afterwards.
        if (mAMap == null) {
            mAMap = ((TextureSupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map_view)).getMap();
        }
        UiSettings settings = mAMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setGestureScaleByMapCenter(false);
        settings.setRotateGesturesEnabled(false);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnCameraChangeListener(this);
        // Registers this fragment as the AMapLocationListener for a single fix; onLocationChanged
        // below only logs.
        LocationTask.getInstance().startSingleLocate(this);
        mMarkerUtils = new TrajectMapUtils(mAMap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llHeaderView.getLayoutParams();
        // Pushes the floating header below the status bar: status-bar height plus 12 dp converted
        // to pixels by DeviceUtils.
        layoutParams.topMargin = BarUtils.getStatusBarHeight(getActivity()) + DeviceUtils.dipToPX(12f);
        llHeaderView.setLayoutParams(layoutParams);
        Log.e("xlee", "Trajectory..initEvent..");
        initCanleder();
        loadDatas();
    }

    /**
     * Uses HomeFra's static current device rather than curDeviceImei, so it always asks about the
     * device selected on the home screen. Location and details are two separate requests whose
     * results come back through the TrajectoryView callbacks.
     */
    void loadDatas() {
        if (userInfo == null) return;
        getPresenter().getDeviceLocation(HomeFra.curDeviceImei, userInfo.token);
        getPresenter().getDeviceDetail(HomeFra.curDeviceUpid, HomeFra.curDeviceImei, userInfo.token);
    }

    /**
     * Hiding stops the moving car and cancels any pending 500 ms resume timer, so playback does
     * not go on off screen. Showing after a device switch clears the map, the calendar range, all
     * four date fields and the summary panel, then reloads for the new device.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("xlee", "Trajectory..onHiddenChanged..");
        if (hidden) {
            Log.e("xlee", "onHiddenChanged..onstop..hidden.." + hidden);
            if (movingPointOverlay != null) {
                movingPointOverlay.stopMove();
            }
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } else {
            // The first reveal goes to the else branch only to clear isFirst; later reveals reload
            // only if the device IMEI changed.
            if (!isFirst && !TextUtils.equals(curDeviceImei, HomeFra.curDeviceImei)) {
                Log.e("xlee", "onHiddenChanged..Trajectory..isFirst.." + isFirst);
                resetData();
                clearCalender();
                llBottom.setVisibility(View.GONE);
                tvStartTime.setText("");
                tvStartTimeHeader.setText("");
                tvEndTime.setText("");
                tvEndTimeHeader.setText("");
                llCalendHeader.setVisibility(View.GONE);
                //设备已切换，重新加载设备数据
                loadDatas();
            } else {
                Log.e("xlee", "onHiddenChanged..Trajectory..isFirst.." + isFirst);
                isFirst = false;
            }
            // Recorded on every reveal, so the next reveal compares against the device shown now.
            curDeviceImei = HomeFra.curDeviceImei;
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_trajectory;
    }

    @Override
    public void onSubRightClick(View v) {

    }

    /**
     * starttime is split on '-' and DateUtils derives year, month and day from the parts. The
     * calendar's selectable range then runs from that day to today, scrolls to the current month
     * and refreshes the year and month labels. A null or malformed starttime throws, and the
     * exception is caught and only printed, so the calendar keeps its previous range.
     */
    @Override
    public void onShowDeviceDetailEvent(final DeviceBean bean) {
        if (bean == null)
            return;
        try {
            String[] dates = bean.starttime.split("-");
            int sYear = DateUtils.getYear(dates);
            int sMonth = DateUtils.getMonth(dates);
            int sDay = DateUtils.getDay(dates);
            mCalendarView.setRange(sYear, sMonth, sDay, DateUtils.getCurYear(), DateUtils.getCurMonth(),
                    DateUtils.getCurDay());
            mCalendarView.scrollToCurrent();

            updateYearAndMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowLatLngBatch(String[] coors) {

    }


    /**
     * Centres on the device at zoom 15 and replaces the current-location marker.
     */
    @Override
    public void onShowDeviceLocation(DeviceBean bean) {
        if (bean == null)
            return;
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bean.getLatLng(), 15));
        addMarker(bean.getLatLng(), R.mipmap.icon_curlocation);
    }

    /**
     * Only one marker is kept in the field and the previous one is removed first. The 500-metre
     * circle is not stored, so only mAMap.clear() removes it. Both circle colours use alpha 165 of
     * 255, which makes them semi-transparent.
     */
    void addMarker(LatLng latLng, int iconId) {
        if (marker != null)
            marker.remove();
        MarkerOptions option = new MarkerOptions();
        option.icon(BitmapDescriptorFactory.fromResource(iconId))
                .position(latLng)
                .anchor(0.5f, 0.5f).zIndex(0.5f);
        marker = mAMap.addMarker(option);
        CircleOptions po = new CircleOptions().center(latLng).radius(500)
                .strokeColor(Color.argb(165, 202, 231, 218))
                .fillColor(Color.argb(165, 202, 231, 218)).strokeWidth(1);
        mAMap.addCircle(po);
    }

    /**
     * Keeps the given target and animates to the requested zoom; the plus and minus buttons pass
     * the current zoom plus or minus one.
     */
    public void scaleLargeMap(LatLng latLng, float zoom) {
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Fixed zoom 14 for the two shortcut buttons below.
     */
    protected CameraUpdate createCameraUpdate(LatLng latLng) {
        return CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 14));
    }

    @NonNull
    @Override
    public TrajectoryPresenter createPresenter() {
        return new TrajectoryPresenter();
    }

    @Override
    public void uploadImgsEvent(int index, String url) {

    }

    @OnClick({R.id.tvTrajectPlay,
            R.id.tvStartTime, R.id.tvStartTimeHeader,
            R.id.tvQueryCurDay, R.id.tvQueryCurDayHeader,
            R.id.ivPreMonth, R.id.ivNextMonth,
            R.id.tvEndTime, R.id.tvEndTimeHeader,
            R.id.tvQuery, R.id.tvQueryHeader,
            R.id.ivPlusMap, R.id.ivReduceMap, R.id.tvThreeD,
            R.id.tvAtellite, R.id.tvGeneral,
            R.id.iv_locate, R.id.iv_xh, R.id.iv_refresh,
            R.id.tvSpeedNormal, R.id.tvSpeedMiddle, R.id.tvSpeedFast})
    public void onClick(View v) {
        // One handler serves every bound view and dispatches on the view id.
        switch (v.getId()) {
            case R.id.tvStartTime:
            case R.id.tvStartTimeHeader:
            case R.id.tvEndTime:
            case R.id.tvEndTimeHeader:
                // Any of the four date fields toggles the calendar panel open or closed.
                llCalendHeader.setVisibility(llCalendHeader.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvQuery:
            case R.id.tvQueryHeader:
                // Checks run in order (device, start date, end date); the first failure shows a
                // toast and returns without querying.
                if (TextUtils.isEmpty(HomeFra.curDeviceImei)) {
                    RxToast.showToastShort("暂无设备信息");
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText())) {
                    RxToast.showToastShort("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText())) {
                    RxToast.showToastShort("请选择结束时间");
                    return;
                }
                llCalendHeader.setVisibility(View.GONE);
                // Copied into fields because MyThread reads them on its own thread after start().
                queryStartTime = tvStartTime.getText().toString();
                queryEndTime = tvEndTime.getText().toString();
                LoadingDialog.get().showLoading();
                // The old route, playback and summary are cleared before the request, so a failed
                // or empty result does not leave stale data on screen.
                resetData();
                llBottom.setVisibility(View.GONE);
                MyThread myThread = new MyThread();
                myThread.start();
                break;
            case R.id.ivPreMonth:
                mCalendarView.scrollToPre();
                break;
            case R.id.ivNextMonth:
                mCalendarView.scrollToNext();
                break;
            case R.id.tvQueryCurDay:
            case R.id.tvQueryCurDayHeader:
                if (TextUtils.isEmpty(HomeFra.curDeviceImei)) {
                    RxToast.showToastShort("暂无设备信息");
                    return;
                }
                llCalendHeader.setVisibility(View.GONE);
                // Both ends become today; all four labels receive the same value because
                // queryStartTime equals queryEndTime here.
                queryEndTime = queryStartTime = DateUtils.getCurYearMonthDay();
                tvStartTime.setText(queryStartTime);
                tvStartTimeHeader.setText(queryEndTime);
                tvEndTime.setText(queryEndTime);
                tvEndTimeHeader.setText(queryEndTime);
                LoadingDialog.get().showLoading();
                resetData();
                llBottom.setVisibility(View.GONE);
                MyThread h = new MyThread();
                h.start();
                // Keeps the calendar's highlighted range in step with the today-only query.
                mCalendarView.setSelectStartCalendar(DateUtils.getCurYear(), DateUtils.getCurMonth(), DateUtils.getCurDay());
                mCalendarView.setSelectEndCalendar(DateUtils.getCurYear(), DateUtils.getCurMonth(), DateUtils.getCurDay());
                break;
            case R.id.tvTrajectPlay:
                // Play and normal both pass factor 1; middle passes 2 and fast passes 4, and the
                // factor goes to TrajectMapUtils.getDuration.
                dealMoveTraject(tvTrajectPlay, 1);
                break;
            case R.id.tvSpeedNormal:
                dealMoveTraject(tvSpeedNormal, 1);
                break;
            case R.id.tvSpeedMiddle:
                dealMoveTraject(tvSpeedMiddle, 2);
                break;
            case R.id.tvSpeedFast:
                dealMoveTraject(tvSpeedFast, 4);
                break;
            case R.id.ivPlusMap:
                // Zoom steps by one level around the current camera target. For example, zoom 15
                // gives 16 for plus and 14 for minus.
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                float zoom = cameraPosition.zoom;
                LatLng latLng = cameraPosition.target;
                Log.d(TAG, "onClick: large" + cameraPosition.target.latitude + ":" + zoom);
                scaleLargeMap(latLng, zoom + 1);
                break;
            case R.id.ivReduceMap:
                CameraPosition cameraPosition1 = mAMap.getCameraPosition();
                float zoom1 = cameraPosition1.zoom;
                LatLng latLng1 = cameraPosition1.target;
                Log.d(TAG, "onClick: small" + cameraPosition1.target.latitude + ":" + zoom1);
                scaleLargeMap(latLng1, zoom1 - 1);
                break;
            case R.id.tvThreeD:
                mAMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            case R.id.tvAtellite:
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.tvGeneral:
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.iv_locate:
                // This call passes no listener, unlike the one in initEvent.
                LocationTask.getInstance().startSingleLocate();
                break;
            case R.id.iv_xh:
                // Both buttons animate to the same fixed coordinate at zoom 14.
                mAMap.animateCamera(createCameraUpdate(new LatLng(31.188523, 121.436525)));
                break;
            case R.id.iv_refresh:
                mAMap.animateCamera(createCameraUpdate(new LatLng(31.188523, 121.436525)));
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        updateYearAndMonth(year, month);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The band between the header's bottom and the bottom panel's top is the part of the map
        // that the overlays do not cover.
        int bottom = llHeaderView.getBottom();
        int top = llBottom.getTop();
        Point farPoint = new Point(0, bottom);
        Point farPoint1 = new Point(DeviceUtils.getScreenWidth(), bottom);
        Point nearPoint = new Point(0, top);
        Point nearPoint1 = new Point(DeviceUtils.getScreenWidth(), top);
        // Maps the band's four screen corners to map coordinates. For example, header bottom 200
        // px, panel top 1500 px and width 1080 px give corners (0,200), (1080,200), (0,1500) and
        // (1080,1500).
        LatLng farLeft = mAMap.getProjection().fromScreenLocation(farPoint);
        LatLng farRight = mAMap.getProjection().fromScreenLocation(farPoint1);
        LatLng nearLeft = mAMap.getProjection().fromScreenLocation(nearPoint);
        LatLng nearRight = mAMap.getProjection().fromScreenLocation(nearPoint1);
        Log.e("xlee", "onCameraChangeFinish111..."
                + "cameraPosition.." + cameraPosition.target
        );
        Log.e("xlee", "onCameraChangeFinish222..."
                + "farLeft.." + farLeft + "===farRight=" + farRight + "==nearLeft==" + nearLeft + "==nearRight==" + nearRight
        );
        // Only one band polygon exists at a time; it is replaced on every finished camera move.
        if (polygon != null) {
            polygon.remove();
        }
        // Vertices go nearLeft, farLeft, farRight, nearRight, so they trace the band's outline
        // without crossing.
        PolygonOptions options = new PolygonOptions();
        options.add(nearLeft);
        options.add(farLeft);
        options.add(farRight);
        options.add(nearRight);
        // Stroke and fill both have alpha 0, so the polygon is invisible and serves only for
        // contains() checks.
        polygon = mAMap.addPolygon(options.strokeWidth(4).strokeColor(Color.argb
                (0, 144, 107, 255)).fillColor(Color.argb
                (0, 144, 107, 255)));

        // During playback, recentre if the car has left the visible band.
        if (movingPointOverlay != null && movingPointOverlay.isMovingStatus() && playMarker != null && !polygon.contains(playMarker.getPosition())) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(playMarker.getPosition()));
        }
    }

    /**
     * Null until the first finished camera move; until then the playback callback skips its
     * recentring check.
     */
    private Polygon polygon;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Updates are ignored while the fragment is not visible.
        if (!isSupportVisible()) {
            return;
        }
        if (location != null) {
            LatLng localLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Stores the latest fix in the LocationTask singleton; the AMapLocation branch does
            // nothing.
            LocationTask.getInstance().setLocation(localLatLng);
            if (location instanceof AMapLocation) {
            }
        }
    }

    @Override
    public void onMapLoaded() {
        Log.e("xlee", "onMapLoaded...");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("xlee", "onLocationChanged...");

    }

    /**
     * isLoadMap becomes false after the first call and is never set back in the code shown, so
     * later calls only redraw the circle and recentre.
     */
    @Override
    public void onShowDeviceSiteLocation(DeviceBean bean) {
        if (bean == null)
            return;
        if (isLoadMap) {
            mMarkerUtils.addLocationMarker(bean.getLatLng());
        }
        mMarkerUtils.drawSignCircle(bean.getLatLng());
        isLoadMap = false;
        //回到中心
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(bean.getLatLng()));
    }

    /**
     * Rebuilds the route from scratch: clears the lists and every map overlay, then rebuilds them
     * from mDatas.all. The same index i refers to the same point in mMarkerLatLngList,
     * mLatLngList, mColors and mWaitDrawBooleans, which playback relies on.
     */
    @Override
    public void onShowTraceEvent(TraceBean mDatas) {
        this.mDatas = mDatas;
        mStartAndStopMarkerList.clear();
        mStopLatLngList.clear();
        mLatLngList.clear();
        mMarkerLatLngList.clear();
        tempStops.clear();
        mAMap.clear();

        if (mDatas != null) {
            List<AllBean> all = mDatas.all;
            mWaitDrawBooleans = new boolean[all.size()];
            for (int i = 0; i < all.size(); i++) {
                // Point 0 becomes the start entry and the last point the end entry. With 5 points
                // and point 2 stopped, mStartAndStopMarkerList holds points 0 and 4,
                // mStopLatLngList holds point 2, and tempStops is [2].
                MarkerBean marker = new MarkerBean(all.get(i).lat, all.get(i).lng, all.get(i).time);
                if (i == 0) {
                    marker.setIsStartMarker(true);
                    mStartAndStopMarkerList.add(new MarkerBean(all.get(0).lat, all.get(0).lng, R.mipmap.icon_map_start, all.get(0).time));
                } else if (i == all.size() - 1) {
                    marker.setIsEndMarker(true);
                    mStartAndStopMarkerList.add(new MarkerBean(all.get(i).lat, all.get(i).lng, R.mipmap.icon_map_end, all.get(i).time));
                }

                // Stop flags are checked only on inner points, so the first and last points never
                // get a stop icon. A single-point trace gets only a start entry.
                if (i != 0 && i != all.size() - 1) {
                    if (all.get(i).isStop()) {
                        Log.e("xlee", "stop..." + i + "==latlng==" + all.get(i).getLatLng());
                        //筛选 暂停的点
                        tempStops.add(i);
                        marker.setMarker(R.mipmap.icon_stop);
                        marker.setStop(true);
                        mStopLatLngList.add(new MarkerBean(all.get(i).lat, all.get(i).lng, R.mipmap.icon_stop, all.get(i).time));
                        Log.e("lzTest22", "  要暂停的脚标是  j：" + i);
                    }
                }

                // Each point's colour comes from its speed; the gradient polyline blends between
                // neighbouring colours.
                marker.setSpeed(all.get(i).getSpeedColor());
                mMarkerLatLngList.add(marker);
                // Every point is flagged true for the overlay's wait handling.
                mWaitDrawBooleans[i] = true;
            }
        }
        Log.e("lzTest22", "  mMarkerLatLngList size  ：" + mMarkerLatLngList.size());
        Log.e("xlee", "tempStops..." + tempStops.toString());

        Log.e("xlee", "添加数据之前..." + "mMarkerLatLngList.size：" + mMarkerLatLngList.size());
        // Derived from mMarkerLatLngList in the same order, which keeps the indices aligned.
        mLatLngList.clear();
        mColors.clear();
        for (MarkerBean markerBean : mMarkerLatLngList) {
            mLatLngList.add(new LatLng(markerBean.getLat(), markerBean.getLng()));
            mColors.add(markerBean.getSpeed());
        }

        // Becomes non-null here; dealMoveTraject refuses to play until a route has been drawn this
        // way.
        mPolyline = new PolylineOptions();
        mPolyline.addAll(mLatLngList).width(10).colorValues(mColors).visible(true).useGradient(true);
        mAMap.addPolyline(mPolyline);
        mAMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {

            }
        });

        if (mLatLngList == null || mLatLngList.size() <= 0) {

        } else {
            //放大地图
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < mLatLngList.size(); i++) {
                builder.include(mLatLngList.get(i));
            }
            // Fits every point on screen with 40 px of padding; an empty trace leaves the camera
            // where it is.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 40));
        }
        // Fills the speed, mileage, drive-time and average-speed panel from mDatas.other.
        mMarkerUtils.setBottomData(llBottom, emlExtremeSpeed, emlMile, emlDriveTime, emlAveSpeed, mDatas.other == null ? null : mDatas.other);
        mMarkerUtils.addMarkersFromResource(mStartAndStopMarkerList);
        mMarkerUtils.addMarkersFromResource(mStopLatLngList);
        //添加最大速度的marker
        if (mDatas.max_speed == null) {
            return;
        }
        maxSpeedBean = mDatas.max_speed;
        mMarkerUtils.addMaxSpeedMarkers2(maxSpeedBean);
    }

    /**
     * Created in initEvent; resetData and all marker drawing depend on it.
     */
    private TrajectMapUtils mMarkerUtils;
    private PolylineOptions mPolyline;
    /**
     * One flag per trace point, handed to the overlay in initMoveMarker.
     */
    private boolean[] mWaitDrawBooleans;

    /**
     * Start/end icons, then stop icons, then one bean per point with speed and stop flags.
     */
    private List<MarkerBean> mStartAndStopMarkerList = new ArrayList<>();
    private List<MarkerBean> mStopLatLngList = new ArrayList<>();
    private List<MarkerBean> mMarkerLatLngList = new ArrayList<>();
    private List<LatLng> mLatLngList = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();

    /**
     * Only the summary panel is hidden; the map was already cleared by resetData before the query.
     */
    @Override
    public void onNoTraject() {
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        // Below the minimum range, the toast names the tapped day; otherwise it reports the
        // seven-consecutive-day limit.
        RxToast.showToastShort(isOutOfMinRange ? calendar.toString() + "小于最小选择范围" : "只能查询连续7天的轨迹情况");
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The first tap of a range (isEnd false) sets the start and clears the end; the second tap
        // sets the end. Month and day are not zero-padded, so month 3 day 7 gives text ending
        // "-3-7".
        if (!isEnd) {
            tvStartTime.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            tvStartTimeHeader.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            tvEndTime.setText("");
            tvEndTimeHeader.setText("");
        } else {
            tvEndTime.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            tvEndTimeHeader.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        }
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean b, int i) {
        // Same update as the two-argument overload above.
        if (!b) {
            tvStartTime.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            tvStartTimeHeader.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            tvEndTime.setText("");
            tvEndTimeHeader.setText("");
        } else {
            tvEndTime.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            tvEndTimeHeader.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        }
    }


    private boolean mHasInitMoveMaker;
    /**
     * Playback states kept in mMarkerStatus: MOVE when playback starts and FINISH when the car
     * reaches the end.
     */
    private static final int START_STATUS = 0;//最开始的状态
    private static final int MOVE_STATUS = 1;//移动状态
    private static final int PAUSE_STATUS = 2;//暂停状态
    private static final int FINISH_STATUS = 3;//结束状态
    private Marker playMarker;
    private CustomMovingPointOverlay movingPointOverlay;


    /**
     * Days with a scheme are intercepted and cannot be selected.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isIntercept) {
        RxToast.showToastShort(calendar.toString() + (isIntercept ? "拦截不可点击" : "拦截设定为无效日期"));

    }

    /**
     * Header labels; the month label is the number followed by the month suffix character.
     */
    void updateYearAndMonth(int y, int m) {
        tvYear.setText(y + "");
        tvMonth.setText(m + "月");
    }

    void clearCalender() {
        mCalendarView.clearSelectRange();
    }

    private AllBean maxSpeedBean;

    /**
     * Puts the calendar in range mode and registers this fragment for range, intercept and month
     * events.
     */
    private void initCanleder() {
        mCalendarView.setSelectRangeMode();
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        updateYearAndMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }


    /**
     * Rounds half-up to 6 decimal places, for example 0.12345678 becomes 0.123457.
     * BigDecimal(double) uses the exact binary value of x.
     */
    private double format6(double x) {
        BigDecimal bigDecimal = new BigDecimal(x);
        return bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * End point of the last drawn piece; the next piece starts here so the travelled line stays
     * continuous.
     */
    private LatLng mLatLngRealLast;
    /**
     * Colour at mLatLngRealLast, used as the first colour of the next piece.
     */
    private int mColorLast;
    /**
     * Index reported by the previous move callback; multi-point steps count forward from it.
     */
    private int mLastIndex;
    /**
     * Indices of inner stop points, collected in onShowTraceEvent and cleared with each new trace.
     */
    List<Integer> tempStops = new ArrayList<>();

    /**
     * @param speed 1原本速度  2代表两倍速度
     */
    private void initMoveMarker(float speed) {
        // Clears the static route and all markers, so playback redraws the line from the start
        // marker onward. get(0) relies on the start entry that onShowTraceEvent adds whenever any
        // point exists, which dealMoveTraject checks.
        mAMap.clear();
        mHasInitMoveMaker = true;
        mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(0));
        // The old car marker is moved back to the first point before resetMovingPointOverlay
        // removes it.
        if (playMarker != null)
            playMarker.setPosition(mLatLngList.get(0));
        resetMovingPointOverlay();
        playMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.locomotive_car)).anchor(0.5f, 0.5f));
        // A fresh overlay and car marker are created on every play or speed press, so playback
        // always restarts from the first point.
        movingPointOverlay = new CustomMovingPointOverlay(mAMap, playMarker);
        movingPointOverlay.setPoints(mLatLngList);

        //需要等待集合
        movingPointOverlay.setWaitDrawBooleans(mWaitDrawBooleans);

        // setPoints must run before this line because getTotalDistance comes from the points. The
        // duration scales with the speed factor.
        movingPointOverlay.setTotalDuration(mMarkerUtils.getDuration(speed, movingPointOverlay.getTotalDistance()));
        // Scratch lists reused by every move callback to build each small piece of line.
        List<LatLng> latLngs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mLatLngList.size() > 0) {
            mLatLngRealLast = mLatLngList.get(0);
            mColorLast = mColors.get(0);
        }
        movingPointOverlay.setMoveListener(new CustomMovingPointOverlay.MoveListener() {

            @Override
            public void move(double distance, int index, float height, boolean isAdd, int isAddCount) {
                // The overlay may call back off the main thread, so the map edits are posted to
                // the UI thread.
                TraJectoryFra.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        latLngs.clear();
                        colors.clear();
                        // Each piece starts at the end of the previous piece.
                        latLngs.add(mLatLngRealLast);
                        colors.add(mColorLast);
                        if (isAdd) {
                            //一次移动可能经过多个点
                            if (isAddCount > 1) {
                                for (int i = 1; i <= isAddCount; i++) {
                                    int realIndex = mLastIndex + i;
                                    if (realIndex >= mLatLngList.size()) continue;
                                    latLngs.add(mLatLngList.get(realIndex));
                                    colors.add(mColors.get(realIndex));
                                    Log.e("lzTest22", "  实时移动 move  moveCount   index：" + realIndex);
                                    // At a stop point the stop icon is drawn, the car halts and a
                                    // 500 ms Rx timer resumes it. Only the latest timer is kept in
                                    // mDisposable, so hiding or resetting cancels only that one.
                                    if (mMarkerLatLngList.get(realIndex).isStop()) {
                                        mMarkerUtils.addStartOrEndOrStopMarker(mMarkerLatLngList.get(realIndex));
                                        movingPointOverlay.stopMove();
                                        mDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers
                                                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
                                            @Override
                                            public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                                movingPointOverlay.startSmoothMove();
                                            }
                                        });
                                    } else if (maxSpeedBean != null && mLatLngList.get(realIndex).equals(maxSpeedBean.getLatLng())) {
                                        mMarkerUtils.addMaxSpeedMarkers2(mDatas.max_speed);
                                    }
                                }
                            } else {
                                latLngs.add(mLatLngList.get(index));
                                colors.add(mColors.get(index));
                                Log.e("lzTest22", "  实时移动 move  single   index：" + index);
                                if (mMarkerLatLngList.get(index).isStop()) {
                                    mMarkerUtils.addStartOrEndOrStopMarker(mMarkerLatLngList.get(index));
                                    movingPointOverlay.stopMove();
                                    mDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers
                                            .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
                                        @Override
                                        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                            movingPointOverlay.startSmoothMove();
                                        }
                                    });
                                } else if (maxSpeedBean != null && mLatLngList.get(index).equals(maxSpeedBean.getLatLng())) {
                                    mMarkerUtils.addMaxSpeedMarkers2(mDatas.max_speed);
                                }
                            }
                        }
                        // height is the fraction of the way from point index to index+1. For
                        // example, latitudes 30.0 to 30.1 with height 0.25 give 30.0 +
                        // format6(0.025) = 30.025, and the colour is blended by the same fraction.
                        // This relies on index+1 being inside the list whenever height > 0.
                        if (height > 0) {
                            //处理最后一个碎点
                            LatLng from = mLatLngList.get(index);
                            LatLng to = mLatLngList.get(index + 1);
                            double latitude = from.latitude + format6((to.latitude - from.latitude) * height);
                            double longitude = from.longitude + format6((to.longitude - from.longitude) * height);
                            LatLng lastLatLng = new LatLng(latitude, longitude);
                            latLngs.add(lastLatLng);
                            Integer fromColor = mColors.get(index);
                            Integer toColor = mColors.get(index + 1);
                            int blendARGB = ColorUtils.blendARGB(fromColor, toColor, height);
                            colors.add(blendARGB);
                        }

                        Log.e("lzTest22", "  实时移动 move    index：" + index);
                        // A remaining distance of 0 marks the end: the car is hidden, the end
                        // marker is drawn, the line is closed at the last point and the overlay is
                        // torn down.
                        if (distance == 0) {
                            playMarker.hideInfoWindow();
                            playMarker.setVisible(false);
                            mMarkerStatus = FINISH_STATUS;
                            //addEndMarker
                            if (mStartAndStopMarkerList != null && mStartAndStopMarkerList.size() > 0)
                                mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(mStartAndStopMarkerList.size() - 1));
                            latLngs.add(mLatLngList.get(mLatLngList.size() - 1));
                            colors.add(mColors.get(mColors.size() - 1));
                            resetMovingPointOverlay();
                            Log.e("lzTest22", "  实时移动 move  last   index：" + (mLatLngList.size() - 1));
                        }
                        // Each callback adds a new short polyline instead of extending one, so the
                        // travelled route builds up from many pieces.
                        mAMap.addPolyline(new PolylineOptions().addAll(latLngs).useGradient(true).width(10).
                                colorValues(colors));
                        // Saves the end of this piece and its colour for the next callback.
                        mLatLngRealLast = latLngs.get(latLngs.size() - 1);
                        mColorLast = colors.get(colors.size() - 1);
                        mLastIndex = index;
                        // Keeps the car inside the visible band computed in onCameraChangeFinish.
                        if (polygon != null && !polygon.contains(playMarker.getPosition())) {
                            mAMap.moveCamera(CameraUpdateFactory.newLatLng(playMarker.getPosition()));
                        }
                    }
                });
            }
        });
        movingPointOverlay.startSmoothMove();
        mMarkerStatus = MOVE_STATUS;
    }

    /**
     * Pending 500 ms resume timer after a stop point; disposed on hide, reset and destroy.
     */
    private Disposable mDisposable;

    /**
     * The timer is disposed first so it cannot call startSmoothMove on an overlay torn down below.
     * The field still points to the old overlay afterwards.
     */
    void resetMovingPointOverlay() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (movingPointOverlay != null) {
            movingPointOverlay.destroy();
            movingPointOverlay.stopMove();
            movingPointOverlay.removeMarker();
            movingPointOverlay.setMoveListener(null);
        }
    }

    private int mMarkerStatus = START_STATUS;

    /**
     * Without points a toast reports no track for the period; without a drawn route (mPolyline) a
     * different toast asks for a route first. Otherwise the buttons are highlighted and playback
     * restarts from the beginning at the given speed factor.
     */
    void dealMoveTraject(TextView textView, float speed) {
        if (mLatLngList == null || mLatLngList.size() == 0) {
            RxToast.showToastShort("当前查询时段无行驶轨迹");
            return;
        }
        if (mPolyline != null) {
            updateSpeedState(textView);
            initMoveMarker(speed);
        } else {
            RxToast.showToastShort("请先设置路线");
        }
    }

    /**
     * Needs mMarkerUtils, which initEvent creates. The blank AllBean resets the summary panel, and
     * every speed button is unselected.
     */
    private void resetData() {
        if (mAMap != null) {
            mAMap.clear();
        }
        mMarkerUtils.setBottomData(llBottom, emlExtremeSpeed, emlMile, emlDriveTime, emlAveSpeed, new AllBean());
        resetMovingPointOverlay();
        mHasInitMoveMaker = false;
        tvTrajectPlay.setSelected(false);
        tvSpeedNormal.setSelected(false);
        tvSpeedMiddle.setSelected(false);
        tvSpeedFast.setSelected(false);
    }

    /**
     * The play button stays selected together with exactly one speed; the play button itself
     * counts as the normal speed.
     */
    private void updateSpeedState(TextView textView) {
        switch (textView.getId()) {
            case R.id.tvTrajectPlay:
                tvTrajectPlay.setSelected(true);
                tvSpeedNormal.setSelected(true);
                tvSpeedMiddle.setSelected(false);
                tvSpeedFast.setSelected(false);
                break;
            case R.id.tvSpeedNormal:
                tvTrajectPlay.setSelected(true);
                tvSpeedNormal.setSelected(true);
                tvSpeedMiddle.setSelected(false);
                tvSpeedFast.setSelected(false);
                break;
            case R.id.tvSpeedMiddle:
                tvTrajectPlay.setSelected(true);
                tvSpeedNormal.setSelected(false);
                tvSpeedMiddle.setSelected(true);
                tvSpeedFast.setSelected(false);
                break;
            case R.id.tvSpeedFast:
                tvTrajectPlay.setSelected(true);
                tvSpeedNormal.setSelected(false);
                tvSpeedMiddle.setSelected(false);
                tvSpeedFast.setSelected(true);
                break;
        }
    }

    /**
     * Sends the trace request off the main thread, using the query range fields set just before
     * start().
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            if (userInfo != null)
                getPresenter().getTrace(HomeFra.curDeviceImei, queryStartTime, queryEndTime, userInfo.token, false);
        }
    }

    @Override
    public void onDestroy() {
        // Playback is torn down before the superclass's destroy; the disposable is checked again
        // afterwards.
        resetMovingPointOverlay();
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Query range as year-month-day text copied from the date fields; read by MyThread.
     */
    private String queryStartTime, queryEndTime;
}
