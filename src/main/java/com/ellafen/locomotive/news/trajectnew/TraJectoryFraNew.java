/*
 * Shows a device's recorded track on an AMap map for a time range picked in a calendar and time
 * picker, replays it with a moving car marker, and starts the flow that turns matching gallery
 * photos into an imprint. TrajectoryPresenter answers requests through callbacks:
 * onShowDeviceDetailEvent sets the calendar's selectable range, onShowDeviceLocation centres the
 * map, and onShowTraceEvent rebuilds the index-aligned point, colour and marker lists and draws
 * the route. Playback in initMoveMarker reads those lists, so it can only follow a trace load, and
 * resetData must run before each new query so that old drawings and timers do not mix with the new
 * trace. The photo flow sends an upload for each matched point that has pictures and one batch
 * reverse-geocode call. dealList opens the next screen only after onShowLatLngBatch and every
 * uploadImgsEvent have reported.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.annotation.javassist.Bus;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.amap.LocationTask;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.MarkerBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.TrajectImprintPointBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.picutils.PicUtils;
import com.ellafen.locomotive.testmap.CustomMovingPointOverlay;
import com.ellafen.locomotive.ui.home.present.TrajectoryPresenter;
import com.ellafen.locomotive.ui.home.view.TrajectoryView;
import com.ellafen.locomotive.utils.BarUtils;
import com.ellafen.locomotive.utils.DateUtils;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.ImprintMapUtils;
import com.ellafen.locomotive.utils.LocalMediaComparator;
import com.ellafen.locomotive.utils.TrajectMapUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.BGAProgressBar;
import com.ellafen.locomotive.widget.ExtraMapSpeedLayout;
import com.ellafen.locomotive.widget.GenerateImprintDialog;
import com.ellafen.locomotive.widget.dataview.CommonDialog;
import com.ellafen.locomotive.widget.dataview.ConvertUtils;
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
import com.contrarywind.datepick.TrajectTimePicker;
import com.contrarywind.other.wheelview.RegisterDataUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the MVP view for TrajectoryPresenter and as the listener for map, camera, location and
 * calendar events. All map and view work happens on the UI thread, except the trace request, which
 * runs in MyThread.
 */
public class TraJectoryFraNew extends BaseMvpFragment<TrajectoryView, TrajectoryPresenter> implements TrajectoryView, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, AMapLocationListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, AMap.OnCameraChangeListener {

    /**
     * Playback states kept in mMarkerStatus. initMoveMarker sets MOVE_STATUS when smooth movement
     * starts, and the move callback sets FINISH_STATUS when it reports zero remaining distance.
     */
    private static final int START_STATUS = 0;
    private static final int MOVE_STATUS = 1;
    private static final int PAUSE_STATUS = 2;
    private static final int FINISH_STATUS = 3;

    /**
     * Set by newInstance and returned by getInstance, so it holds only the most recently created
     * fragment and stays null until newInstance has run.
     */
    private static TraJectoryFraNew instance;
    /**
     * Stays true until the first onShowDeviceSiteLocation, so the location marker is added only on
     * that first call, while the signal circle is drawn on every call.
     */
    private boolean isLoadMap = true;
    /**
     * Looked up in initEvent from the child TextureSupportMapFragment with id map_view. Every
     * other map call depends on initEvent having run first.
     */
    private AMap mAMap;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvStartTimeHeader)
    TextView tvStartTimeHeader;
    @BindView(R.id.tvEndTimeHeader)
    TextView tvEndTimeHeader;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llCalendHeader)
    LinearLayout llCalendHeader;
    @BindView(R.id.ll_timeheader)
    LinearLayout ll_timeheader;
    /**
     * Built once by showDataDialog and reused on later calls.
     */
    CommonDialog dataDialog;
    @BindView(R.id.emlAveSpeed)
    ExtraMapSpeedLayout emlAveSpeed;
    @BindView(R.id.emlExtremeSpeed)
    ExtraMapSpeedLayout emlExtremeSpeed;
    @BindView(R.id.emlMile)
    ExtraMapSpeedLayout emlMile;
    @BindView(R.id.emlDriveTime)
    ExtraMapSpeedLayout emlDriveTime;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvSpeedNormal)
    TextView tvSpeedNormal;
    @BindView(R.id.tvSpeedMiddle)
    TextView tvSpeedMiddle;
    @BindView(R.id.tvSpeedFast)
    TextView tvSpeedFast;
    @BindView(R.id.tvTrajectPlay)
    TextView tvTrajectPlay;
    @BindView(R.id.llHeaderView)
    LinearLayout llHeaderView;
    @BindView(R.id.top_bg)
    View topBgView;
    @BindView(R.id.tvQueryCurDayHeader)
    TextView tvQueryCurDayHeader;
    @BindView(R.id.tvQueryCurDayHeaders)
    TextView tvQueryCurDayHeaders;
    @BindView(R.id.rl_imprintguild)
    RelativeLayout rl_imprintguild;
    @BindView(R.id.rl_no)
    LinearLayout rl_no;
    /**
     * Rebuilt on every showImprintDialog call. Both button listeners dismiss the dialog through
     * this field.
     */
    private GenerateImprintDialog createImprintDialog;
    /**
     * Filled in onShowTraceEvent. Index 0 holds the start marker, and with two or more points the
     * last entry is the end marker. With a single point, the list holds only the start marker, so
     * "last" and "first" are the same entry.
     */
    private List<MarkerBean> mStartAndStopMarkerList = new ArrayList<MarkerBean>();
    /**
     * Interior trace points flagged as stops, each carrying the stop icon. They are drawn once
     * after a trace loads.
     */
    private List<MarkerBean> mStopLatLngList = new ArrayList<>();
    /**
     * One MarkerBean per trace point, in trace order, carrying speed colour and start, end and
     * stop flags. Index i matches index i of mLatLngList and mColors. Playback uses it to detect
     * stops, and photo matching uses it to find imprint points.
     */
    private List<MarkerBean> mMarkerLatLngList = new ArrayList<>();
    /**
     * Positions of the trace points in order. They serve as both the full route polyline and the
     * playback path of the moving overlay.
     */
    private List<LatLng> mLatLngList = new ArrayList<>();
    /**
     * Indices of the interior stop points collected in onShowTraceEvent.
     */
    List<Integer> tempStops = new ArrayList<>();

    /**
     * Lets the first onHiddenChanged(false) skip reloading, because initEvent has already
     * requested the data for the current device.
     */
    private boolean isFirst = true;

    /**
     * Last trace response from the presenter. It is null when the response was null, and the
     * drawing steps that need it then return early.
     */
    private TraceBean mDatas;
    /**
     * Speed colour per trace point, aligned with mLatLngList and used as the gradient colour
     * values of the route polylines.
     */
    private List<Integer> mColors = new ArrayList<>();
    /**
     * Set true when playback is built and false on resetData.
     */
    private boolean mHasInitMoveMaker;
    private int mMarkerStatus = START_STATUS;
    /**
     * Current-location marker. addMarker removes the previous one before adding a new one.
     */
    private Marker marker;
    /**
     * Car icon moved along the route by movingPointOverlay. It is recreated on each playback
     * start.
     */
    private Marker playMarker;
    /**
     * Drives the car along mLatLngList. It is torn down by resetMovingPointOverlay and replaced on
     * each play.
     */
    private CustomMovingPointOverlay movingPointOverlay;
    /**
     * One true entry per trace point, handed to the overlay together with the points.
     */
    private boolean[] mWaitDrawBooleans;
    /**
     * Holds the latest 500 ms timer that resumes movement after a stop. It is disposed when the
     * fragment is hidden, reset or destroyed, so a pending resume cannot restart a stale overlay.
     */
    private Disposable mDisposable;
    /**
     * Created in initEvent on top of mAMap. It draws the start, end, stop and max-speed markers
     * and fills the stats panel.
     */
    private TrajectMapUtils mMarkerUtils;
    /**
     * Start and end of the last query. The "today" query builds them from DateUtils, while the
     * normal query copies the text of the time fields. The imprint dialog converts "/" to "-"
     * before passing them on.
     */
    private String queryStartTime;
    private String queryEndTime;
    /**
     * Options of the full route. A non-null value is how dealMoveTraject knows a route has been
     * drawn.
     */
    private PolylineOptions mPolyline;
    /**
     * Invisible polygon that covers the map area between the header and the bottom panel. It is
     * rebuilt on every finished camera change and used to test whether the car has left the
     * visible area.
     */
    private Polygon polygon;
    /**
     * End point, colour and trace index of the playback segment drawn last. Each move callback
     * starts its new polyline piece there, so the pieces join into one continuous line.
     */
    private LatLng mLatLngRealLast;
    private int mColorLast;
    private int mLastIndex;
    /**
     * Max-speed point of the loaded trace. During playback its marker is re-added when the car
     * reaches a point whose LatLng equals it.
     */
    private AllBean maxSpeedBean;
    /**
     * Hour and minute strings from the last time-picker pick. They become the upper bound of the
     * picker when a calendar cell in column 6 is selected.
     */
    private String startHour;
    private String startMinute;
    /**
     * Gates the time picker on calendar range selection. The "today" query clears it before it
     * selects today in code, so that selection does not pop a picker. Opening the calendar from a
     * time field sets it again.
     */
    private boolean isShowHourAndMinuteDialog = true;

    /**
     * Event-bus handler. It shows the rl_no panel and hides the stats and guide panels only while
     * the value stored by UserUtils is empty, then stores a non-empty value, so later events leave
     * the panels alone.
     */
    @Bus(285)
    public void no() {
        if (TextUtils.isEmpty(UserUtils.getInstance().getNULL())) {
            rl_no.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            rl_imprintguild.setVisibility(View.GONE);
            UserUtils.getInstance().saveNULL("null");
        }
    }

    /**
     * Creates the fragment and stores it in the static field, so getInstance returns this object
     * until the next newInstance call.
     */
    public static TraJectoryFraNew newInstance() {
        instance = new TraJectoryFraNew();
        return instance;
    }

    public static TraJectoryFraNew getInstance() {
        return instance;
    }

    /**
     * IMEI the shown data was loaded for. onHiddenChanged compares it with
     * HomeFraNew.curDeviceImei to decide whether to reload.
     */
    private String curDeviceImei;
    /**
     * Read in initEvent. While it is null, loadDatas and MyThread send no requests.
     */
    private UserInfo userInfo;

    /**
     * Sets up the map, listeners, header position and calendar, then requests the device data.
     * mAMap must exist before TrajectMapUtils is built on it and before any listener is set.
     */
    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        if (mAMap == null) {
            mAMap = ((TextureSupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view)).getMap();
        }

        UiSettings settings = mAMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setGestureScaleByMapCenter(false);
        settings.setRotateGesturesEnabled(false);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnCameraChangeListener(this);
        // Requests a single location fix with this fragment as the AMapLocationListener, whose
        // onLocationChanged only logs.
        LocationTask.getInstance().startSingleLocate(this);
        mMarkerUtils = new TrajectMapUtils(mAMap);

        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) llHeaderView.getLayoutParams();
        // Pushes the header below the status bar, to status-bar height plus 12 dp.
        headerParams.topMargin = BarUtils.getStatusBarHeight(getActivity()) + DeviceUtils.dipToPX(12);
        llHeaderView.setLayoutParams(headerParams);

        Log.e("trackLog", "Trajectory..initEvent..");
        // The calendar listeners must be set before loadDatas, because the device-detail callback
        // scrolls the calendar and updates the year and month labels.
        initCanleder();
        loadDatas();
    }

    /**
     * Sends two requests for the device selected on the home screen. Their answers arrive in
     * onShowDeviceLocation and onShowDeviceDetailEvent.
     */
    void loadDatas() {
        if (userInfo == null) {
            return;
        }
        getPresenter().getDeviceLocation(HomeFraNew.curDeviceImei, userInfo.token);
        getPresenter().getDeviceDetail(HomeFraNew.curDeviceUpid, HomeFraNew.curDeviceImei, userInfo.token);
    }

    /**
     * On hide, stops playback and any pending resume timer. On show, reloads only when a device
     * was shown before and the home screen's device has since changed. For example, the first show
     * with device A only clears isFirst and records A. Switching to B and returning clears the
     * map, calendar and time fields, then loads B's data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("trackLog", "Trajectory..onHiddenChanged.." + HomeFraNew.curDeviceImei);
        if (hidden) {
            Log.e("trackLog", "onHiddenChanged..onstop..hidden.." + hidden);
            if (movingPointOverlay != null) {
                movingPointOverlay.stopMove();
            }
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } else {
            // True on the first show or when the device is unchanged. In that case no reset
            // happens and the old track stays on screen.
            if (isFirst || TextUtils.equals(curDeviceImei, HomeFraNew.curDeviceImei)) {
                Log.e("trackLog", "onHiddenChanged..Trajectory..isFirst.." + isFirst);
                isFirst = false;
            } else {
                Log.e("trackLog", "onHiddenChanged..Trajectory..isFirst.." + isFirst);
                resetData();
                clearCalender();
                llBottom.setVisibility(View.GONE);
                tvStartTime.setText("");
                tvStartTimeHeader.setText("");
                tvEndTime.setText("");
                tvEndTimeHeader.setText("");
                llCalendHeader.setVisibility(View.GONE);
                loadDatas();
            }
            // Recorded on every show, so the next comparison uses the device that is now
            // displayed.
            curDeviceImei = HomeFraNew.curDeviceImei;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_trajectory_new;
    }

    @Override
    public void onShowDeviceDetailEvent(DeviceBean response) {
        if (response == null) {
            return;
        }
        String[] split;
        int startYear;
        int startMonth;
        int startDay;
        try {
            split = response.starttime.split("-");
            startYear = DateUtils.getYear(split);
            startMonth = DateUtils.getMonth(split);
            startDay = DateUtils.getDay(split);
            mCalendarView.setRange(startYear, startMonth, startDay, DateUtils.getCurYear(), DateUtils.getCurMonth(), DateUtils.getCurDay());
            mCalendarView.scrollToCurrent();
            // Refreshes the year and month labels, because scrollToCurrent can move the calendar
            // to a different month.
            updateYearAndMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowDeviceLocation(DeviceBean data) {
        if (data == null) {
            return;
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(data.getLatLng(), 15));
        addMarker(data.getLatLng(),R.mipmap.icon_curlocation);
    }

    /**
     * Replaces the location marker and adds a 500 m translucent circle around the point.
     * marker.remove() removes only the marker, so the circle stays until the map is cleared, for
     * example by a trace load or resetData.
     */
    void addMarker(LatLng latLng,int iconRes) {
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        // An anchor of 0.5, 0.5 centres the icon on the coordinate rather than on the icon's
        // bottom edge.
        options.icon(BitmapDescriptorFactory.fromResource(iconRes)).position(latLng).anchor(0.5F, 0.5F).zIndex(0.5f);
        marker = mAMap.addMarker(options);
        //圆形区域
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)

                .radius(500)
                .strokeColor(Color.argb(165, 202, 231, 218))
                .fillColor(Color.argb(165, 202, 231, 218))
                .strokeWidth(1);
        mAMap.addCircle(circleOptions);
    }

    @Override
    public void onShowTraceEvent(TraceBean response) {
        mDatas = response;
        mStartAndStopMarkerList.clear();
        mStopLatLngList.clear();
        mLatLngList.clear();
        mMarkerLatLngList.clear();
        tempStops.clear();
        // Clearing the map also removes the current-location marker and circle, so only the trace
        // drawings remain.
        mAMap.clear();
        MarkerBean star;
        if (mDatas != null) {
            List<AllBean> realPoints = response.all;
            // When the response is non-null, its all list must be non-null, because its size is
            // read here without a check.
            mWaitDrawBooleans = new boolean[realPoints.size()];
            for (int i = 0; i < realPoints.size(); i++) {
                MarkerBean markerBean = new MarkerBean(realPoints.get(i).lat, realPoints.get(i).lng,realPoints.get(i).time);
                if (i == 0) {
                    markerBean.setIsStartMarker(true);
                    star = new MarkerBean(realPoints.get(i).lat, realPoints.get(i).lng, R.mipmap.icon_map_start,realPoints.get(0).time);
                    mStartAndStopMarkerList.add(star);

                } else if (i == realPoints.size() - 1) {
                    markerBean.setIsEndMarker(true);
                    MarkerBean end
                            = new MarkerBean(realPoints.get(i).lat, realPoints.get(i).lng, R.mipmap.icon_map_end,realPoints.get(i).time);
                    mStartAndStopMarkerList.add(end);
                }
                // The first and last points never become stop markers, even when their isStop() is
                // true, because they already carry the start and end icons.
                if (i != 0 && i != realPoints.size() - 1 && realPoints.get(i).isStop()) {
                    Log.e("trackLog", "stop..." + i + "==latlng==" + realPoints.get(i).getLatLng());
                    tempStops.add(i);
                    markerBean.setMarker(R.mipmap.icon_stop);
                    markerBean.setStop(true);
                    mStopLatLngList.add(new MarkerBean(realPoints.get(i).lat, realPoints.get(i).lng, R.mipmap.icon_stop,realPoints.get(i).time));
                    Log.e("lzTest22", "  要暂停的脚标是  j：" + i);
                }
                // Each bean carries the point's speed colour. That value feeds mColors and so the
                // gradient of every route polyline.
                markerBean.setSpeed(realPoints.get(i).getSpeedColor());
                mMarkerLatLngList.add(markerBean);
                mWaitDrawBooleans[i] = true;
            }
        }
        Log.e("lzTest22", "  mMarkerLatLngList size  ：" + mMarkerLatLngList.size());
        Log.e("trackLog", "tempStops..." + tempStops.toString());
        Log.e("trackLog", "添加数据之前...mMarkerLatLngList.size：" + mMarkerLatLngList.size());
        // Flattens the beans into the parallel lists mLatLngList and mColors, so index i names the
        // same point in all three lists, which playback relies on.
        mLatLngList.clear();
        mColors.clear();
        for (MarkerBean temp : mMarkerLatLngList) {
            mLatLngList.add(new LatLng(temp.getLat(), temp.getLng()));
            mColors.add(temp.getSpeed());
        }

        // Full route as a 10 px gradient polyline coloured per point. It is created even for an
        // empty trace, which later lets dealMoveTraject pass its route check.
        mPolyline = new PolylineOptions();
        mPolyline.addAll(mLatLngList)
                .width(10)
                .colorValues(mColors).visible(true).useGradient(true);
        mAMap.addPolyline(mPolyline);
        mAMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
            }
        });
        // Zooms the camera to fit every trace point with 40 px padding. A null or empty trace
        // skips this step.
        if (mLatLngList != null && mLatLngList.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < mLatLngList.size(); i++) {
                boundsBuilder.include(mLatLngList.get(i));
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 40));
        }

        // The steps below read mDatas.other and mDatas.max_speed, so a null response ends here
        // with an empty map.
        if (mDatas == null) {
            return;
        }
        mMarkerUtils.setBottomData(llBottom, emlExtremeSpeed, emlMile, emlDriveTime, emlAveSpeed, mDatas.other);
        mMarkerUtils.addMarkersFromResource(mStartAndStopMarkerList);
        mMarkerUtils.addMarkersFromResource(mStopLatLngList);
        // Without a max-speed point the method returns before the guide logic, so the imprint
        // guide keeps its current visibility.
        if (mDatas.max_speed == null) {
            return;
        }
        maxSpeedBean = mDatas.max_speed;
        mMarkerUtils.addMaxSpeedMarkers2(maxSpeedBean);

        // Shows the imprint guide once, on the first non-empty trace while the stored first-time
        // flag is set, then clears the flag.
        if (mMarkerLatLngList.size() > 0) {
            if (UserUtils.getInstance().getIsFirstGenerateImprint()) {
                rl_imprintguild.setVisibility(View.VISIBLE);
                UserUtils.getInstance().setIsFirstgenerateimprint(false);
            } else {
                rl_imprintguild.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNoTraject() {
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to an empty state: clears the map, fills the stats panel from an empty
     * AllBean, tears down playback and deselects all play and speed buttons. The null checks let
     * it run before initEvent has created the map utilities.
     */
    private void resetData() {
        if (mAMap != null) {
            mAMap.clear();
        }
        if (mMarkerUtils != null) {
            mMarkerUtils.setBottomData(llBottom, emlExtremeSpeed, emlMile, emlDriveTime, emlAveSpeed, new AllBean());
        }
        resetMovingPointOverlay();
        mHasInitMoveMaker = false;
        tvTrajectPlay.setSelected(false);
        tvSpeedNormal.setSelected(false);
        tvSpeedMiddle.setSelected(false);
        tvSpeedFast.setSelected(false);
    }

    /**
     * Disposes the pending resume timer first, so it cannot call startSmoothMove on an overlay
     * being torn down. It then destroys and stops the overlay, removes the car marker and detaches
     * the move listener.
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

    /**
     * Rounds half-up to 6 decimal places. For example, 0.00123456789 becomes 0.001235.
     */
    private double format6(double value) {
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Restarts playback from the first point at the given speed factor. The full route is removed
     * and redrawn piece by piece behind the car as it moves. It requires a loaded, non-empty
     * trace, because it reads mStartAndStopMarkerList.get(0) and mLatLngList without checks.
     */
    private void initMoveMarker(float speed) {
        // Clearing the map removes the static route and markers, so only the start marker and the
        // growing playback line are visible.
        mAMap.clear();
        mHasInitMoveMaker = true;
        mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(0));
        // Moves the existing car to the first point before resetMovingPointOverlay removes it.
        if (playMarker != null) {
            playMarker.setPosition(mLatLngList.get(0));
        }
        resetMovingPointOverlay();
        playMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.locomotive_car)).anchor(0.5f, 0.5f)
        );
        movingPointOverlay = new CustomMovingPointOverlay(mAMap, playMarker);
        movingPointOverlay.setPoints(mLatLngList);
        movingPointOverlay.setWaitDrawBooleans(mWaitDrawBooleans);
        // Duration comes from the speed factor (1, 2 or 4 from the buttons) and the overlay's
        // total path distance, as computed by TrajectMapUtils.
        movingPointOverlay.setTotalDuration(mMarkerUtils.getDuration(speed,movingPointOverlay.getTotalDistance()));
        List<LatLng> latLngs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Seeds the segment start with the first point and its colour. mLastIndex is not reset
        // here, so a replay starts with the index the previous run ended on.
        if (mLatLngList.size() > 0) {
            mLatLngRealLast = mLatLngList.get(0);
            mColorLast = mColors.get(0);
        }
        movingPointOverlay.setMoveListener(new CustomMovingPointOverlay.MoveListener() {
            @Override
            public void move(double distance, int index, float percent, boolean containsIndex, int missCount) {
                // Map and view calls are posted to the UI thread, because the overlay's move
                // callback is not assumed to run there.
                TraJectoryFraNew.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each callback draws a short polyline from the previously drawn end to
                        // the car's current position, and these pieces build up the visible track.
                        latLngs.clear();
                        colors.clear();
                        latLngs.add(mLatLngRealLast);
                        colors.add(mColorLast);
                        // containsIndex means the car passed trace vertices since the last
                        // callback. When missCount > 1, the vertices mLastIndex+1 through
                        // mLastIndex+missCount are added, skipping any beyond the list. For
                        // example, mLastIndex 3 and missCount 3 add vertices 4, 5 and 6.
                        if (containsIndex) {
                            if (missCount > 1) {
                                for (int i = 1; i <= missCount; i++) {
                                    int tempIndex = mLastIndex + i;
                                    if (tempIndex < mLatLngList.size()) {
                                        latLngs.add(mLatLngList.get(tempIndex));
                                        colors.add(mColors.get(tempIndex));
                                        Log.e("lzTest22", "  实时移动 move  moveCount   index：" + tempIndex);
                                        // At a stop vertex, draws the stop marker, pauses the car
                                        // and resumes it 500 ms later. The timer fires on the io
                                        // scheduler and resumes on the main thread, and only the
                                        // latest timer is kept in mDisposable.
                                        if (mMarkerLatLngList.get(tempIndex).isStop()) {
                                            mMarkerUtils.addStartOrEndOrStopMarker(mMarkerLatLngList.get(tempIndex));
                                            movingPointOverlay.stopMove();
                                            mDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(aLong -> {
                                                        movingPointOverlay.startSmoothMove();
                                                    });
                                        } else if (maxSpeedBean != null && mMarkerLatLngList.get(tempIndex).getLatLng().equals(maxSpeedBean.getLatLng())) {
                                            mMarkerUtils.addMaxSpeedMarkers2(mDatas.max_speed);
                                        }
                                    }
                                }
                            } else {
                                // Only one vertex was passed, so the vertex at index itself is
                                // added and checked for a stop or the max speed in the same way.
                                latLngs.add(mLatLngList.get(index));
                                colors.add(mColors.get(index));
                                Log.e("lzTest22", "  实时移动 move  single   index：" + index);
                                if (mMarkerLatLngList.get(index).isStop()) {
                                    mMarkerUtils.addStartOrEndOrStopMarker(mMarkerLatLngList.get(index));
                                    movingPointOverlay.stopMove();
                                    mDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                movingPointOverlay.startSmoothMove();
                                            });
                                } else if (maxSpeedBean != null && mMarkerLatLngList.get(index).getLatLng().equals(maxSpeedBean.getLatLng())) {
                                    mMarkerUtils.addMaxSpeedMarkers2(mDatas.max_speed);
                                }
                            }
                        }

                        // A positive percent means the car sits partway between vertex index and
                        // index+1. The position is interpolated and rounded by format6, and the
                        // colour is blended by the same fraction. For example, lat 30.0 to 30.01
                        // at percent 0.25 gives 30.0025. index+1 must therefore exist whenever
                        // percent > 0.
                        if (percent > 0.0f) {
                            LatLng startPoint = mLatLngList.get(index);
                            LatLng endPoint = mLatLngList.get(index + 1);
                            double latAddend = format6((endPoint.latitude - startPoint.latitude) * percent);
                            double latNew = startPoint.latitude + latAddend;

                            double lngAddend = format6((endPoint.longitude - startPoint.longitude) * percent);
                            double lngNew = startPoint.longitude + lngAddend;
                            LatLng latLng = new LatLng(latNew, lngNew);
                            latLngs.add(latLng);
                            Integer startColor = mColors.get(index);
                            Integer endColor = mColors.get(index + 1);
                            int newColor = ColorUtils.blendARGB(startColor, endColor, percent);
                            colors.add(newColor);
                        }
                        Log.e("lzTest22", "  实时移动 move    index：" + index);
                        // Zero remaining distance means the end was reached. The car is hidden,
                        // the status becomes FINISH, the end marker is drawn, the final vertex
                        // closes the line, and the overlay is torn down.
                        if (distance == 0) {
                            playMarker.hideInfoWindow();
                            playMarker.setVisible(false);
                            mMarkerStatus = FINISH_STATUS;
                            if (mStartAndStopMarkerList != null && mStartAndStopMarkerList.size() > 0) {
                                mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(mStartAndStopMarkerList.size() - 1));
                            }
                            latLngs.add(mLatLngList.get(mLatLngList.size() - 1));
                            colors.add(mColors.get(mColors.size() - 1));
                            resetMovingPointOverlay();
                            Log.e("lzTest22", "  实时移动 move  last   index：" + (mLatLngList.size() - 1));
                        }
                        // Pieces are never removed during playback. They accumulate on the map
                        // until the next clear.
                        mAMap.addPolyline(new PolylineOptions().
                                addAll(latLngs).useGradient(true)
                                .width(10)
                                .colorValues(colors));
                        // Stores the piece's end point, colour and index so the next callback
                        // continues from here.
                        mLatLngRealLast = latLngs.get(latLngs.size() - 1);
                        mColorLast = colors.get(colors.size() - 1);
                        mLastIndex = index;

                        // Keeps the car in view by recentring the camera when its position leaves
                        // the visible polygon from the last camera change.
                        if (polygon != null && !polygon.contains(playMarker.getPosition())) {
                            mAMap.moveCamera(CameraUpdateFactory.newLatLng(playMarker.getPosition()));
                        }
                    }
                });
            }
        });
        // Starts movement only after the listener is attached, so the first move callback is not
        // missed.
        movingPointOverlay.startSmoothMove();
        mMarkerStatus = MOVE_STATUS;
    }

    /**
     * Butter Knife routes all listed view ids here. Validation messages are collected in toast and
     * shown once after the switch.
     */
    @OnClick({R.id.ivReduceMap,
            R.id.ivPreMonth,
            R.id.tvStartTime,
            R.id.tvStartTimeHeader,
            R.id.ivNextMonth,
            R.id.ivPlusMap,
            R.id.tvEndTime,
            R.id.tvEndTimeHeader,
            R.id.tvQuery,
            R.id.tvQueryHeader,
            R.id.tvTrajectPlay,
            R.id.tvSpeedNormal,
            R.id.tvSpeedMiddle,
            R.id.tvSpeedFast,
            R.id.tvGeneral,
            R.id.tvAtellite,
            R.id.tvThreeD,
            R.id.tvQueryCurDayHeader,
            R.id.tvQueryCurDay,
            R.id.tvQueryCurDayHeaders,
            R.id.iv_locate,
            R.id.iv_xh,
            R.id.iv_refresh,
            R.id.tv_tocreateimprint,
            R.id.rl_imprintguild,
            R.id.rl_no
    })
    public void onClick(View view) {
        String toast = "";
        switch (view.getId()) {
            case R.id.ivPreMonth:
                mCalendarView.scrollToPre();
                break;
            case R.id.ivNextMonth:
                mCalendarView.scrollToNext();
                break;
            case R.id.ivPlusMap:
                // Zooms one level around the current centre, for example from 15 to 16. The
                // zoom-out case below subtracts 1 in the same way.
                CameraPosition largeCameraPosition = mAMap.getCameraPosition();
                float largeCurrentZoom = largeCameraPosition.zoom;
                LatLng largeTarget = largeCameraPosition.target;
                Log.d(TAG, "onClick: large" + largeCameraPosition.target.latitude + ":" + largeCurrentZoom);
                this.scaleLargeMap(largeTarget, largeCurrentZoom+1);
                break;
            case R.id.ivReduceMap:
                CameraPosition smallCameraPosition = mAMap.getCameraPosition();
                float smallCurrentZoom = smallCameraPosition.zoom;
                LatLng smallTarget = smallCameraPosition.target;
                Log.d(TAG, "onClick: small" + smallCameraPosition.target.latitude + ":" + smallCurrentZoom);
                this.scaleLargeMap(smallTarget, smallCurrentZoom-1);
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
            // One-off location request without a listener argument.
            case R.id.iv_locate:
                LocationTask.getInstance().startSingleLocate();
                break;
            case R.id.iv_xh:
                // Animates to a fixed coordinate at zoom 14 through createCameraUpdate. iv_refresh
                // does the same.
                mAMap.animateCamera(createCameraUpdate(new LatLng(31.188523, 121.436525)));
                break;
            case R.id.iv_refresh:
                mAMap.animateCamera(createCameraUpdate(new LatLng(31.188523, 121.436525)));
                break;
            // "Today" query: sets both times to today 00:00 to 23:59, shows them with "/" in place
            // of "-", clears the map, and requests the trace on a background thread.
            case R.id.tvQueryCurDayHeader:
            case R.id.tvQueryCurDay:
            case R.id.tvQueryCurDayHeaders:
                rl_no.setVisibility(View.GONE);
                if (TextUtils.isEmpty(HomeFraNew.curDeviceImei)) {
                    toast = "暂无设备信息";
                } else {
                    llCalendHeader.setVisibility(View.GONE);
                    queryStartTime = DateUtils.getCurYearMonthDayHhMmDd() + " 00:00";
                    queryEndTime = DateUtils.getCurYearMonthDayHhMmDd() + " 23:59";

                    tvStartTime.setText(queryStartTime.replaceAll("-","/"));
                    tvStartTimeHeader.setText(queryStartTime.replaceAll("-","/"));
                    tvEndTime.setText(queryEndTime.replaceAll("-","/"));
                    tvEndTimeHeader.setText(queryEndTime.replaceAll("-","/"));

                    LoadingDialog.get().showLoading();
                    resetData();
                    llBottom.setVisibility(View.GONE);

                    new MyThread().start();
                    // Cleared before the calendar selection below, so the range-select callback
                    // does not open the time picker for today's date.
                    isShowHourAndMinuteDialog = false;
                    mCalendarView.setSelectStartCalendar(DateUtils.getCurYear(), DateUtils.getCurMonth(), DateUtils.getCurDay());
                    mCalendarView.setSelectEndCalendar(DateUtils.getCurYear(), DateUtils.getCurMonth(), DateUtils.getCurDay());
                }
                break;
            case R.id.tvQueryHeader:
            case R.id.tvQuery:
                // Checks in this order: a device exists, a start time is set, an end time is set,
                // and the end is after the start. pxTime shows its own message when the order is
                // wrong, so toast stays empty in that case.
                if (TextUtils.isEmpty(HomeFraNew.curDeviceImei)) {
                    toast = "暂无设备信息";
                } else if (TextUtils.isEmpty(tvStartTime.getText())) {
                    toast = "请选择开始时间";
                } else if (TextUtils.isEmpty(tvEndTime.getText())) {
                    toast = "请选择结束时间";
                } else if (pxTime(tvStartTime.getText().toString(), tvEndTime.getText().toString())) {
                    llCalendHeader.setVisibility(View.GONE);
                    // The query times are taken from the field text as shown, and pxTime accepts
                    // both "-" and "/" separators.
                    queryStartTime = tvStartTime.getText().toString();
                    queryEndTime = tvEndTime.getText().toString();
                    LoadingDialog.get().showLoading();
                    resetData();
                    llBottom.setVisibility(View.GONE);
                    new MyThread().start();
                }
                break;
            case R.id.tvTrajectPlay:
                // The play button and the normal button both use factor 1, while the middle and
                // fast buttons use 2 and 4. Each press restarts playback from the start.
                dealMoveTraject(tvTrajectPlay, 1.0f);
                break;
            case R.id.tvSpeedNormal:
                dealMoveTraject(tvSpeedNormal, 1.0f);
                break;
            case R.id.tvSpeedMiddle:
                dealMoveTraject(tvSpeedMiddle, 2.0f);
                break;
            case R.id.tvSpeedFast:
                dealMoveTraject(tvSpeedFast, 4.0f);
                break;
            case R.id.tvStartTime:
            case R.id.tvStartTimeHeader:
                // Toggles the calendar panel. Opening it turns the time picker back on for the
                // next range selection.
                llCalendHeader.setVisibility(llCalendHeader.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (llCalendHeader.getVisibility() == View.VISIBLE) {
                    isShowHourAndMinuteDialog = true;
                }
                break;
            case R.id.tvEndTime:
            case R.id.tvEndTimeHeader:
                llCalendHeader.setVisibility(llCalendHeader.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (llCalendHeader.getVisibility() == View.VISIBLE) {
                    isShowHourAndMinuteDialog = true;
                }
                break;
            case R.id.tv_tocreateimprint:
                // Creating an imprint needs a loaded trace. On the first attempt only the guide is
                // shown and the method returns.
                if (mMarkerLatLngList.size() == 0) {
                    RxToast.showToastShort("暂无轨迹");
                } else {
                    if (UserUtils.getInstance().getIsFirstGenerateImprint()) {
                        rl_imprintguild.setVisibility(View.VISIBLE);
                        UserUtils.getInstance().setIsFirstgenerateimprint(false);
                        return;
                    }

                    // Converts the first and last point times to milliseconds, giving the window
                    // in which gallery photos are searched.
                    long startTime = DateUtils.convertTimeToLongPoint(mMarkerLatLngList.get(0).getTime());
                    long endTime = DateUtils.convertTimeToLongPoint(mMarkerLatLngList.get(mMarkerLatLngList.size() - 1).getTime());
                    LogUtils.e("trackLog", "endTime==" + endTime + "==startTime==" + startTime);
                    PicUtils picUtils = new PicUtils(startTime, endTime);
                    List<LocalMedia> images = picUtils.getImages();
                    LogUtils.e("trackLog", "images==" + images.size());
                    // When photos exist in the window, opens a multi-select gallery limited to
                    // that window (1 to 20 images) with result code REQUEST_CODE2. Otherwise it
                    // falls back to the imprint dialog.
                    if (images.size() > 0) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(20)
                                .minSelectNum(1)
                                .queryStartTime(startTime)
                                .queryEndTime(endTime)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false)
                                .isCamera(false)
                                .enableCrop(false)
                                .compress(false)
                                .glideOverride(160, 160)
                                .previewEggs(true)
                                .hideBottomControls(false)
                                .isGif(false)
                                .showCropGrid(true)
                                .selectionMedia(selectList)
                                .forResult(REQUEST_CODE2);
                    } else {
                        showImprintDialog();
                    }
                }
                break;
            case R.id.rl_imprintguild:
                rl_imprintguild.setVisibility(View.GONE);
                break;
            case R.id.rl_no:
                rl_no.setVisibility(View.GONE);
                break;
        }
        if (!TextUtils.isEmpty(toast)) {
            RxToast.showToastShort(toast);
        }
    }

    /**
     * Offers two ways on when no photos match. Cancel opens GenerateImprintNoPicAct with the last
     * query times, and confirm opens AddPicAct with the time field text and isTraject set. Both
     * convert "/" to "-" in the times.
     */
    public void showImprintDialog() {

        createImprintDialog = new GenerateImprintDialog.Builder(getActivity())
                .setCancle(v -> {//生成不带照片足迹
                    createImprintDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addPicBean", new AddPicBean(
                            queryStartTime.replaceAll("/","-"),
                            queryEndTime.replaceAll("/","-"),
                            HomeFraNew.curDeviceImei));
                    UIUtils.startActivity(getActivity(), GenerateImprintNoPicAct.class, bundle);
                }).setConfirm(new View.OnClickListener() {//没有匹配照片前往添加照片
                    @Override
                    public void onClick(View v) {
                        createImprintDialog.dismiss();
                        Bundle bundle = new Bundle();
                        AddPicBean addPicBean = new AddPicBean(
                                tvStartTime.getText().toString().replaceAll("/","-"),
                                tvEndTime.getText().toString().replaceAll("/","-"),
                                HomeFraNew.curDeviceImei);
                        addPicBean.isTraject = true;
                        bundle.putSerializable("addPicBean", addPicBean);
                        UIUtils.startActivity(getActivity(), AddPicAct.class, bundle);
                    }
                }).create();

        if (createImprintDialog != null) {
            createImprintDialog.show();
        }
    }

    private List<LocalMedia> selectList;
    /**
     * Request code that ties the gallery result in onActivityResult to the open call in onClick.
     */
    private static final int REQUEST_CODE2 = 188;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE2) {
                // Both flags start false, so dealList waits for the results of this batch only.
                isUpLoadResult = false;
                isLatLngResult = false;
                curMarkerList.clear();
                localMediaList.clear();
                uploadFile.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                LogUtil.e("batch", "selectList==" + selectList.size() + "==queryStartTime==" + queryStartTime + "===queryEndTime==" + queryEndTime);
                Collections.sort(selectList, new LocalMediaComparator());
                for (int n = 0; n < selectList.size(); n++) {
                    LogUtil.e("batch", "selectList.get(i) 222 =  " + selectList.get(n).getCreatetime() + "==selectList.get(i).==" + selectList.get(n).getPath());
                }
                List<TrajectImprintPointBean> batchList =
                        ImprintMapUtils.getImprintPointList(mMarkerLatLngList, selectList);
                // One slot per matched point, which uploadImgsEvent fills by position. The size is
                // zero when nothing matched.
                curImgList = new String[batchList == null ? 0 : batchList.size()];

                if (batchList == null || batchList.size() == 0) {
                    RxToast.showToastShort("不匹配任何数据");
                } else {
                    LogUtil.e("batch", "============  ");
                    LogUtil.e("batch", "============  ============");
                    LogUtil.e("batch", "batchList.size()  =  " + batchList.size());
                    if (batchList.size() == 0) {
                        RxToast.showToastShort("暂无匹配照片");
                        return;
                    }
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < batchList.size(); i++) {
                        TrajectImprintPointBean trajectImprintPointBean = batchList.get(i);
                        curMarkerList.add(new MarkerBean(i, trajectImprintPointBean.lat, trajectImprintPointBean.lng,trajectImprintPointBean.time));
                        sb.append(i == batchList.size() - 1 ? trajectImprintPointBean.lng + "," + trajectImprintPointBean.lat :
                                trajectImprintPointBean.lng + "," + trajectImprintPointBean.lat + "|");
                        List<LocalMedia> picList = trajectImprintPointBean.picList;
                        if (picList != null && picList.size() > 0) {
                            // Cleared before each point, so each upload call receives only that
                            // point's compressed files, and the presenter reports back with index
                            // i.
                            uploadFile.clear();
                            for (int j = 0; j < picList.size(); j++) {
                                LogUtil.e("batch", "picList1111==" + picList.get(j).getPath() + "==i==" + i);
                                File comsFile = getComsFile(picList.get(j).getPath());
                                uploadFile.add(comsFile);
                            }
                            getPresenter().uploadImgs(i, uploadFile);
                        }
                    }
                    // Sent once after the loop. Its answer arrives in onShowLatLngBatch with one
                    // address per point, in the same order as sb.
                    getPresenter().latLngBatch(sb.toString());
                }

            }
        }
    }

    /**
     * Compresses the image to fit 800 by 480 through ImageCompressor and writes the bytes out
     * under the original file's path and name.
     */
    private File getComsFile(String path) {
        File file = new File(path);
        byte[] bytes = ImageCompressor.getInstance().getimageForCardRecognize(path, 800f, 480f);
        return ImageCompressor.getInstance().byte2File(bytes, file.getPath(), file.getName());
    }

    private List<MarkerBean> curMarkerList = new ArrayList<>();
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private List<File> uploadFile = new ArrayList<>();
    /**
     * Set by onShowLatLngBatch and uploadImgsEvent. dealList proceeds only when both are true.
     */
    private boolean isLatLngResult;
    private boolean isUpLoadResult;
    /**
     * Comma-separated uploaded image paths, one entry per matched point, indexed like
     * curMarkerList.
     */
    private String[] curImgList = null;
    private String[] LatLngData;

    //逆地址解析结果回调
    @Override
    public void onShowLatLngBatch(String[] data) {
        isLatLngResult = true;
        this.LatLngData = data;
        dealList();
    }

    /**
     * Runs only after both callbacks have reported, whichever arrives last. Each point receives
     * its address and image list, and the first image of point 0 becomes the cover. The points are
     * then packed into an AddPicBean and passed to GenerateMineImprintListAct. LatLngData,
     * curImgList and curMarkerList must share the same indices.
     */
    private void dealList() {
        if (isLatLngResult && isUpLoadResult) {
            for (int i = 0; i < LatLngData.length; i++) {
                List<ImprintImgbean> curImgBeanList = new ArrayList<>();
                // Splits the uploaded paths on commas. An entry "a,b" gives two image beans,
                // neither marked as cover unless it is point 0's first image.
                String[] split = curImgList[i].split(",");
                for (int j = 0; j < split.length; j++) {
                    curImgBeanList.add(new ImprintImgbean(split[j], false));
                }
                if (i == 0) {
                    curImgBeanList.get(0).isCover = true;
                }
                MarkerBean markerBean = curMarkerList.get(i);
                markerBean.setParseAddress(LatLngData[i]);
                markerBean.pointImgList = curImgBeanList;
            }
            LogUtil.e("batch", "general==" + curMarkerList.toString());
            AddPicBean addPicBean = new AddPicBean(queryStartTime, queryEndTime, HomeFraNew.curDeviceImei);
            for (int i = 0; i < curMarkerList.size(); i++) {
                MarkerBean markerBean11 = curMarkerList.get(i);
                addPicBean.tempImprintList.add(new MarkDetailList(markerBean11.getLatLng(),
                        markerBean11.getParseAddress(), markerBean11.pointImgList, markerBean11.getConverPointTime()));
            }
            LogUtil.e("batch", addPicBean.toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("addPicBean", addPicBean);
            UIUtils.startActivity(getActivity(), GenerateMineImprintListAct.class, bundle);

            // Clears the selection so the next gallery open starts with nothing preselected.
            selectList.clear();
        }
    }

    //上传照片结果回调
    @Override
    public void uploadImgsEvent(int position, String imgDataPaths) {
        curImgList[position] = imgDataPaths;
        for (int i = 0; i < curImgList.length; i++) {
            if (TextUtils.isEmpty(curImgList[i])) {
                return;
            }
        }

        isUpLoadResult = true;
        dealList();
    }

    @Override
    public void onMonthChange(int year, int month) {
        updateYearAndMonth(year, month);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }



    /**
     * Rebuilds the visible-area polygon after every camera move. The screen points at the header's
     * bottom edge and the bottom panel's top edge, across the full screen width, are converted to
     * map coordinates. The move callback uses the polygon too, so the car is recentred whenever it
     * leaves the area not covered by overlays.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        int headerLl = llHeaderView.getBottom();
        int bottomLl = llBottom.getTop();
        Point pointLeftTop = new Point(0, headerLl);
        Point pointRightTop = new Point(DeviceUtils.getScreenWidth(), headerLl);
        Point pointLeftBottom = new Point(0, bottomLl);
        Point pointRightBottom = new Point(DeviceUtils.getScreenWidth(), bottomLl);
        LatLng leftTopLatLng = mAMap.getProjection().fromScreenLocation(pointLeftTop);
        LatLng rightTopLatLng = mAMap.getProjection().fromScreenLocation(pointRightTop);
        LatLng leftBotton = mAMap.getProjection().fromScreenLocation(pointLeftBottom);
        LatLng rightBotton = mAMap.getProjection().fromScreenLocation(pointRightBottom);

        Log.e("trackLog", "onCameraChangeFinish111...cameraPosition.." + cameraPosition.target);
        Log.e("trackLog", "onCameraChangeFinish222...farLeft.." + leftTopLatLng + "===farRight=" + rightTopLatLng + "==nearLeft==" + leftBotton + "==nearRight==" + rightBotton);
        if (polygon != null) {
            polygon.remove();
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.add(leftBotton);
        polygonOptions.add(leftTopLatLng);
        polygonOptions.add(rightTopLatLng);
        polygonOptions.add(rightBotton);
        // Fill and stroke have zero alpha, so the polygon is never visible and serves only for the
        // contains() test.
        polygon = mAMap.addPolygon(polygonOptions.strokeWidth(4) // 多边形的边框
                .strokeColor(Color.argb(0, 144, 107, 255)) // 边框颜色
                .fillColor(Color.argb(0, 144, 107, 255))); // 填充颜色
        // Recentres only while the overlay is actively moving and the car is outside the area.
        if (movingPointOverlay != null && movingPointOverlay.isMovingStatus() && playMarker != null && !polygon.contains(playMarker.getPosition())) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(playMarker.getPosition()));
        }
    }

    @Override
    public void onSubRightClick(View v) {

    }

    /**
     * Runs the trace request off the UI thread. The result reaches onShowTraceEvent or onNoTraject
     * through the presenter.
     */
    private class MyThread extends Thread {
        @Override
        public void run() {
            if (userInfo != null)
                getPresenter().getTrace(HomeFraNew.curDeviceImei, queryStartTime, queryEndTime, userInfo.token, false);
        }
    }

    /**
     * Starts playback only when trace points exist and a route has been drawn. Otherwise it shows
     * a message. Each valid call updates the button states and restarts playback at the given
     * factor.
     */
    void dealMoveTraject(TextView textView, float speed) {
        String toast = "";
        if (mLatLngList == null || mLatLngList.size() == 0) {
            toast = "当前查询时段无行驶轨迹";
        } else {
            if (mPolyline != null) {
                updateSpeedState(textView);

                initMoveMarker(speed);
                return;
            }
            toast = "请先设置路线";
        }
        if (!TextUtils.isEmpty(toast)) {
            RxToast.showToastShort(toast);
        }
    }

    /**
     * Keeps the play button selected and marks exactly one speed button. The play button
     * highlights the normal speed, because both use factor 1.
     */
    private void updateSpeedState(TextView tv) {
        switch (tv.getId()) {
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
     * Animates to the given centre and zoom, and serves both the zoom-in and zoom-out buttons.
     */
    public void scaleLargeMap(LatLng latLng, float currentZoom) {
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, currentZoom));
    }

    /**
     * 根据目标属性生成一个CameraUpdate
     *
     * @param latlng
     */
    protected CameraUpdate createCameraUpdate(LatLng latlng) {
        return CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latlng, 14));
    }

    @NonNull
    @Override
    public TrajectoryPresenter createPresenter() {
        return new TrajectoryPresenter();
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (!isSupportVisible()) {
            return;
        }
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            LocationTask.getInstance().setLocation(latLng);
            if (location instanceof AMapLocation){

            }
        }
    }


    @Override
    public void onMapLoaded() {
        Log.e("trackLog", "onMapLoaded...");
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.e("trackLog", "onLocationChanged...");
    }

    @Override
    public void onShowDeviceSiteLocation(DeviceBean data) {
        if (data == null) {
            return;
        }
        if (isLoadMap) {
            mMarkerUtils.addLocationMarker(data.getLatLng());
        }
        mMarkerUtils.drawSignCircle(data.getLatLng());
        isLoadMap = false;
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(data.getLatLng()));
    }

    /**
     * Switches the calendar to range selection and registers this fragment for range, intercept
     * and month events before setting the labels.
     */
    private void initCanleder() {
        mCalendarView.setSelectRangeMode();
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        updateYearAndMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    void clearCalender() {
        mCalendarView.clearSelectRange();
    }

    /**
     * Month label has the month number followed by a fixed suffix, for example 3 becomes "3" plus
     * the suffix.
     */
    void updateYearAndMonth(int year, int month) {
        tvYear.setText("" + year);
        tvMonth.setText(month + "月");
    }


    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd, int col) {
        String dateString = calendar.getYear() +
                "-" + (calendar.getMonth() > 9 ? calendar.getMonth()
                : "0" + calendar.getMonth()) +
                "-" + (calendar.getDay() > 9 ? calendar.getDay()
                : "0" + calendar.getDay());

        if (isShowHourAndMinuteDialog)
            onTimePicker(dateString, isEnd, col);
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }

    /**
     * Opens an hour and minute picker below the time header for the chosen date. Picking a start
     * fills the start, clears the end and reopens the calendar for the end date. Picking an end
     * fills the end. On dismiss the calendar stays visible until both times are set.
     */
    public void onTimePicker(String dateString, boolean isEnd, int col) {
        llCalendHeader.setVisibility(View.GONE);
        topBgView.setVisibility(View.VISIBLE);

        TrajectTimePicker picker = new TrajectTimePicker(getActivity(), 3);
        picker.setUseWeight(false);

        LogUtil.e("trackLog", "ll_timeheader.getMeasuredHeight()==" + ll_timeheader.getMeasuredHeight());
        picker.getWindow().setDimAmount(0);
        picker.setRootTopMargin(ll_timeheader.getTop() + BGAProgressBar.dp2px(getContext(), 20));
        picker.setCycleDisable(false);
        picker.setCalcleBtnLeftIcon(getResources().getDrawable(R.mipmap.icon_time_left));
        picker.setTopBackgroundColor(getResources().getColor(R.color.app_bg));
        picker.setBackgroundColor(getResources().getColor(R.color.app_bg));
        picker.setCancelTextColor(getResources().getColor(R.color.white));
        picker.setSubmitTextColor(getResources().getColor(R.color.white));
        picker.setDividerColor(getResources().getColor(R.color.date_linecolor));
        picker.setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.text_gray4));
        picker.setLabel("", "");
        picker.setTopLineVisible(false);

        // Selectable times start at 00:00. The end of the range depends on the calendar column the
        // cell was in.
        picker.setRangeStart(0, 0);//00:00  23:59
        // Column 6 caps the range at the last picked hour and minute, which requires a previous
        // pick to have set startHour and startMinute. Other columns allow up to 23:59 and
        // preselect 00:00 for a start or 23:59 for an end.
        if (col == 6) {
            picker.setRangeEnd(Integer.parseInt(startHour), Integer.parseInt(startMinute));
        } else {
            picker.setRangeEnd(23, 59);
            if (!isEnd)
                picker.setSelectedItem(0, 0);
            else
                picker.setSelectedItem(23, 59);
        }
        picker.setTextPadding(ConvertUtils.toPx(getActivity(), 15));
        picker.setOnTimePickListener(new TrajectTimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                startHour = hour;
                startMinute = minute;
                // Produces text such as dateString + " 08:30", written to the start or end fields
                // depending on isEnd.
                String startTime = dateString + " " + hour + ":" + minute.replaceAll("-", "/");
                if (!isEnd) {
                    tvStartTime.setText(startTime);
                    tvStartTimeHeader.setText(startTime);
                    tvEndTime.setText("");
                    tvEndTimeHeader.setText("");
                    llCalendHeader.setVisibility(View.VISIBLE);
                } else {
                    tvEndTime.setText(startTime);
                    tvEndTimeHeader.setText(startTime);
                }
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // On dismiss, the calendar closes only when both times are set, so a lone start
                // time leaves it open for choosing the end date.
                if (!TextUtils.isEmpty(tvStartTime.getText()) && !TextUtils.isEmpty(tvEndTime.getText())) {
                    llCalendHeader.setVisibility(View.GONE);
                } else {
                    llCalendHeader.setVisibility(View.VISIBLE);
                }
                topBgView.setVisibility(View.GONE);
            }
        });
        picker.show();
    }

    /**
     * Both times must match "yyyy-MM-dd HH:mm" ("/" also allowed, as the "today" query writes it). The result is true only when the end is strictly
     * after the start. Equal or earlier times show a message, and unparsable text returns false
     * with no message.
     */
    public static boolean pxTime(String beforeTime, String afterTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startBeforeTime;
        boolean flag = false;
        try {
            // Slashes are turned into dashes so both shown forms parse with the same pattern. For
            // example, start 10:00 and end 09:59 on the same day take the "earlier" branch and
            // return false.
            startBeforeTime = df.parse(beforeTime.replaceAll("/", "-"));
            Date startAfterTime = df.parse(afterTime.replaceAll("/", "-"));
            if (startAfterTime.getTime() < startBeforeTime.getTime()) {
                flag = false;
                RxToast.showToast("结束时间要大于开始时间");
            } else if (startAfterTime.getTime() == startBeforeTime.getTime()) {
                flag = false;
                RxToast.showToast("结束时间不能与开始时间相同");
            } else {
                flag = true;
            }
            return flag;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a date dialog once and shows it on each call. The selected date is reformatted and
     * logged, and the dialog is dismissed.
     */
    private void showDataDialog() {

        if (dataDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity())
                    .setGravity(Gravity.TOP);
            builder.setContentView(R.layout.layout_date);
            dataDialog = builder.create();
            dataDialog.setCancelable(true);
            View view = dataDialog.getContentView();


            RegisterDataUtils addressUtils = new RegisterDataUtils(getActivity(), view, new RegisterDataUtils.OnAddressCListener() {

                @Override
                public void onClick(String year, String month, String day, String strTime, String strDivide) {
                    String yearAndDate = year + month + day;
                    // Replaces the year and month marks with "-" and removes the day mark,
                    // producing a dashed date string.
                    String replaceTime = yearAndDate.replace("年", "-").replace("月", "-").replace("日", "");
                    LogUtil.e("trackLog", "year==" + year + "==month==" + month + "==day==" + day
                            + "==strTime==>" + strTime + "==strDivide==" + strDivide);
                    dataDialog.dismiss();
                }

                @Override
                public void dismis() {
                    dataDialog.dismiss();
                }
            }, false, false, false, true, true, 2019, 9, 9);

        }
        dataDialog.show();

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        RxToast.showToastShort(calendar.toString() + (isClick ? "拦截不可点击" : "拦截设定为无效日期"));
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        RxToast.showToastShort(isOutOfMinRange ? calendar.toString() + "小于最小选择范围" : "只能查询连续7天的轨迹情况");
    }

    @Override
    public void onDestroy() {
        resetMovingPointOverlay();
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
