/*
 * Shows a device's recorded route on an AMap map and can replay it with a moving car marker.
 * initEvent must run first: it obtains the map, builds the TrajectMapUtils helper and starts a
 * one-off location fix. The query buttons read the calendar range, or today's date, and start
 * MyThread, which asks the presenter for the trace. A TraceBean passed to onShowTraceEvent fills
 * the point, colour and marker lists and draws them. The playback buttons then use those lists in
 * startMove, so a trace must be shown before playback.
 */
package com.ellafen.locomotive.ui.trajectory;

import android.location.Location;
import android.support.annotation.NonNull;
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
import com.ellafen.locomotive.testmap.MovingPointOverlay;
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
import com.amap.api.maps.AMapUtils;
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
import com.amap.api.maps.model.PolylineOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TraJectoryFra2 extends BaseMvpFragment<TrajectoryView, TrajectoryPresenter>
        implements TrajectoryView, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, AMapLocationListener
        , CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener
{

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.emlAveSpeed)
    ExtraMapSpeedLayout emlAveSpeed;
    @BindView(R.id.emlDriveTime)
    ExtraMapSpeedLayout emlDriveTime;
    @BindView(R.id.emlExtremeSpeed)
    ExtraMapSpeedLayout emlExtremeSpeed;
    @BindView(R.id.emlMile)
    ExtraMapSpeedLayout emlMile;
    private AMap mAMap;
    UserInfo userInfo;
    /**
     * Animates playMarker along mLatLngList; startMove removes its marker and detaches its
     * listener before it is replaced.
     */
    private MovingPointOverlay movingPointOverlay;


    /**
     * True until the first successful location fix, so the location marker is added only once
     * while the circle is redrawn on every fix.
     */
    private boolean isLoadMap=true;

    /**
     * Car icon driven by movingPointOverlay; startMove replaces it with a new marker each time.
     */
    private Marker playMarker;

    // 起点终点数据源
    private List<MarkerBean> mStartAndStopMarkerList = new ArrayList<>();
    // 停止marker数据源
    private List<MarkerBean> mStopLatLngList = new ArrayList<>();
    // 所有marker
    private List<MarkerBean> mMarkerLatLngList = new ArrayList<>();
    // 所有经纬度坐标
    private List<LatLng> mLatLngList = new ArrayList<>();

    //绘制轨迹
    private PolylineOptions mPolyline;
    // 轨迹各点的颜色集合
    private List<Integer> mTempColor = new ArrayList<>();

    private TraceBean mDatas;
    private TrajectMapUtils mMarkerUtils;
    private DeviceBean userDefaultDevice;
    /**
     * Set on the main thread before MyThread starts and read by that thread, so both values must
     * be assigned before start() is called.
     */
    private String queryStartTime;
    private String queryEndTime;
    private AllBean maxSpeedBean;
    /**
     * Sum of straight-line distances in metres between consecutive points, counting interpolated
     * midpoints; startMove passes it to the duration setup.
     */
    private double mTotalDistance;

    public static TraJectoryFra2 newInstance() {
        return new TraJectoryFra2();
    }


    @BindView(R.id.llHeaderView)
    LinearLayout llHeaderView;
    @BindView(R.id.tvStartTimeHeader)
    TextView tvStartTimeHeader;
    @BindView(R.id.tvEndTimeHeader)
    TextView tvEndTimeHeader;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.llCalendHeader)
    LinearLayout llCalendHeader;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Order matters here: mAMap must exist before the UI settings, listeners and mMarkerUtils are
     * set up, and the header margin needs llHeaderView already bound.
     */
    @Override
    protected void initEvent() {
        userInfo = UserUtils.getInstance().getUserInfo();
        userDefaultDevice = UserUtils.getInstance().getUserHomeDevice();
        // Looked up lazily from the child TextureSupportMapFragment, so a repeat call reuses the
        // existing map.
        if (mAMap == null) {
            mAMap = ((TextureSupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map_view)).getMap();
        }

        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setGestureScaleByMapCenter(false);
        mUiSettings.setRotateGesturesEnabled(false);

        // 显示当前位置
        mAMap.setOnMyLocationChangeListener(this);

        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mAMap.setOnMapLoadedListener(this);

        // Passes this fragment as the listener, so the result arrives in onLocationChanged.
        LocationTask.getInstance().startSingleLocate(this);

        mMarkerUtils = new TrajectMapUtils(mAMap);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)llHeaderView.getLayoutParams();
        // Pushes the header below the status bar: for example, a 24 px status bar plus 12 dp at
        // density 3 (36 px) gives a 60 px top margin.
        layoutParams.topMargin = (BarUtils.getStatusBarHeight(getActivity()) + DeviceUtils.dipToPX(12));
        llHeaderView.setLayoutParams(layoutParams);
        initCanleder();
    }



    // 展示轨迹-画轨迹线和出来marker
    @Override
    public void onShowTraceEvent(TraceBean datas) {
        // Every list and the map itself are emptied first, so markers and lines from the previous
        // query never stay on screen.
        mDatas = datas;
        mStartAndStopMarkerList.clear();
        mStopLatLngList.clear();
        mLatLngList.clear();
        mMarkerLatLngList.clear();
        mTempColor.clear();
        mAMap.clear();

        if (mDatas != null) {
            List<AllBean> all = datas.all;
            MarkerBean markerBean;
            // The first point becomes the start marker and the last becomes the end marker. Inner
            // points flagged isStop also get a stop marker. With a single point, only the start
            // marker is added, because the end check is an else-if.
            for (int i = 0; i < all.size(); i++) {
                markerBean = new MarkerBean(all.get(i).lat, all.get(i).lng, all.get(i).time);
                if (i == 0)
                {
                    markerBean.setIsStartMarker(true);
                    //起点marker
                    mStartAndStopMarkerList.add(new MarkerBean(all.get(0).lat, all.get(0).lng, R.mipmap.icon_map_start, all.get(0).time));
                } else if (i == all.size() - 1)
                {
                    markerBean.setIsEndMarker(true);
                    //终点marker
                    mStartAndStopMarkerList.add(new MarkerBean(all.get(i).lat, all.get(i).lng, R.mipmap.icon_map_end, all.get(i).time));
                }

                if (i == 0 || i == all.size() - 1)
                {

                } else
                {
                    if (all.get(i).isStop())
                    {
                        markerBean.setStop(true);
                        markerBean.setMarker(R.mipmap.icon_stop);
                        // 停车marker
                        mStopLatLngList.add(new MarkerBean(all.get(i).lat, all.get(i).lng, R.mipmap.icon_stop, all.get(i).time));
                    }
                }
                // The speed field carries the value from getSpeedColor, which later becomes the
                // colour of this point on the polyline.
                markerBean.setSpeed(all.get(i).getSpeedColor());
                mMarkerLatLngList.add(markerBean);
            }
        }
        Log.e("xlee","添加数据之前...mMarkerLatLngList.size："+mMarkerLatLngList.size());
        // Runs before the LatLng and colour lists are built, so the inserted midpoints get their
        // own positions and colours in the drawn line.
        processData(mMarkerLatLngList, 0);
        // mLatLngList and mTempColor are filled from the same loop, so they stay the same length,
        // one colour for each vertex.
        for (MarkerBean markerBean : mMarkerLatLngList)
        {
            mLatLngList.add(new LatLng(markerBean.getLat(), markerBean.getLng()));
            mTempColor.add(markerBean.getSpeed());
        }


        mTotalDistance = 0f;
        // Pairs each point with the next one; for n points there are n-1 segments, and a list of
        // one point adds nothing.
        for (int i = 0; i < mMarkerLatLngList.size() - 1; i++)
        {
            mTotalDistance += AMapUtils.calculateLineDistance(mLatLngList.get(i), mLatLngList.get(i + 1));
        }

        // Average metres per point, used only in the log below; for example, 1000 m over 5 points
        // gives 200.
        double distanceUnit = mTotalDistance/mLatLngList.size();

        Log.e("xlee", "总距离totalDistance：" + mTotalDistance + "   distanceUnit："+distanceUnit);
        Log.e("xlee"," mLatLngList.size："+mLatLngList.size()+"   mMarkerLatLngList.size："+mMarkerLatLngList.size()+"==mTempColor=="+mTempColor.size());
        mPolyline = new PolylineOptions();
        // The per-vertex colours with useGradient make the colour blend between points instead of
        // changing in steps.
        mPolyline.addAll(mLatLngList).width(10f).colorValues(mTempColor).visible(true).useGradient(true);
        mAMap.addPolyline(mPolyline);

        // Centres the camera on the first point at zoom 14. This assumes the trace produced at
        // least one point.
        mMarkerUtils.moveMap(mMarkerLatLngList.get(0).getLatLng(), 14);
        mMarkerUtils.setBottomData(llBottom, emlExtremeSpeed, emlMile, emlDriveTime, emlAveSpeed, datas.other);

        // 显示起点和终点和停车标志
        mMarkerUtils.addMarkersFromResource(mStartAndStopMarkerList);
        mMarkerUtils.addMarkersFromResource(mStopLatLngList);
        // 添加最大marker
        if(datas.max_speed==null){
            return;
        }
        maxSpeedBean = datas.max_speed;
        mMarkerUtils.addMaxSpeedMarkers2(maxSpeedBean);
    }

    /**
     * 自动插值，当前两点距离过远时，取中间点插入
     *
     * @param list
     * @param firstPosition
     */
    private void processData(List<MarkerBean> list, int firstPosition)
    {
        // The list passed in grows as midpoints are added, so list.size() is read again on every
        // pass. For example, latitudes 30.000 and 30.002 differ by 0.002, above the 0.0008 limit.
        // Inserting 30.001, then 30.0005, then 30.0015 ends with five points, each gap 0.0005.
        for (int i = firstPosition; i < list.size(); i++)
        {
            if (i < list.size() - 1)
            {
                MarkerBean itemData1 = list.get(i + 1);
                MarkerBean itemData2 = list.get(i);

                double d1 = itemData1.getLat() - itemData2.getLat();
                double d2 = itemData1.getLng() - itemData2.getLng();

                if (Math.abs(d1) > 0.0008 || Math.abs(d2) > 0.0008)
                {

                    double lat = (itemData1.getLat() + itemData2.getLat()) / 2.0d;
                    lat = format6(lat);
                    double lng = (itemData1.getLng() + itemData2.getLng()) / 2.0d;
                    lng = format6(lng);
                    MarkerBean handleData = new MarkerBean(lat, lng);
                    // Integer average of the two neighbours' values, so 3 and 4 give 3.
                    handleData.setSpeed((itemData1.getSpeed() + itemData2.getSpeed())/2);

                    // The list grows in place. Stepping i back keeps the loop on the same point, so the new,
                    // shorter gap to the midpoint is checked again before moving on. One long jump
                    // can therefore add many points.
                    list.add(i + 1, handleData);
                    i--;
                }

            }
        }
    }

    /**
     * Rounds half-up to six decimals through BigDecimal, for example 30.00012345 becomes
     * 30.000123, so midpoint coordinates keep a fixed precision.
     */
    private double format6(double d)
    {
        BigDecimal b = new BigDecimal(d);
        return b.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * clear() removes the polyline and every marker, so during playback only the start marker and
     * the car stay on the map. The previous overlay loses its marker and listener first, so an
     * earlier animation cannot keep moving a marker. This relies on onShowTraceEvent having filled
     * mLatLngList and mStartAndStopMarkerList.
     */
    public void startMove(float duration){

        mAMap.clear();
        cnt=0;
        if(playMarker!=null){
            playMarker.setPosition(mLatLngList.get(0));
        }

        if(movingPointOverlay!=null){
            movingPointOverlay.removeMarker();
            movingPointOverlay.setMoveListener(null);
        }


        mMarkerUtils.addStartOrEndOrStopMarker(mStartAndStopMarkerList.get(0));

        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.mipmap.car);

        // Anchor 0.5,0.5 centres the car icon on each route point instead of placing its bottom
        // edge there.
        MarkerOptions markerOption = new MarkerOptions().icon(bd).anchor(0.5f,0.5f);
        playMarker = mAMap.addMarker(markerOption);


        movingPointOverlay = new MovingPointOverlay(mAMap, playMarker);
        movingPointOverlay.setPoints(mLatLngList);
        // The chosen speed factor and the total distance both go to the helper, which configures
        // the overlay before the move starts.
        mMarkerUtils.setDuration(duration,mTotalDistance,movingPointOverlay);
        movingPointOverlay.startSmoothMove();


    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_trajectory;
    }

    @Override
    public void uploadImgsEvent(int state, String info) {

    }

    @Override
    public void onNoTraject() {

    }

    @Override
    public void onShowDeviceLocation(DeviceBean data) {

    }

    @Override
    public void onSubRightClick(View view) {

    }

    @Override
    public void onShowDeviceSiteLocation(DeviceBean data) {

    }

    @Override
    public void onShowLatLngBatch(String[] datas) {

    }

    @Override
    public void onShowDeviceDetailEvent(DeviceBean mDefaultDeviceBean) {

    }

    @Override
    @NonNull
    public TrajectoryPresenter createPresenter() {
        return new TrajectoryPresenter();
    }


    /**
     * Ignored while the fragment is not visible. Otherwise the position is stored in the shared
     * LocationTask, and the map and markers are left unchanged.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (!isSupportVisible())
        {
            return;
        }
        if (location != null) {

            // 设置当前地图显示为当前位置
            LatLng centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LocationTask.getInstance().setLocation(centerLatLng);

            if (location instanceof AMapLocation) {
            }
        }
    }
    @Override
    public void onMapLoaded() {
        Log.e("xlee","onMapLoaded...");
    }


    /**
     * An error code other than 0 means the fix failed, and such callbacks are dropped along with
     * null ones. A good fix draws a circle there and moves the camera to it at zoom 15.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.e("xlee","onLocationChanged...");
        if (location == null || location.getErrorCode() != 0)
            return;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        String address = location.getAddress();
        LatLng data = new LatLng(lat, lng);
        if(isLoadMap)
            mMarkerUtils.addLocationMarker(data);
        mMarkerUtils.drawSignCircle(data);
        isLoadMap = false;
        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(data, 15);
        mAMap.moveCamera(mUpdate);
    }


    /**
     * Registers this fragment for range and intercept callbacks, and sets the year and month
     * labels once at start-up.
     */
    private void initCanleder(){
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        updateYearAndMonth();
    }
    void clearCalender(){
        mCalendarView.clearSelectRange();
    }
    /**
     * Reads the month the calendar is showing, so it must run after each scrollToPre or
     * scrollToNext call to keep the labels in step.
     */
    void updateYearAndMonth(){
        tvYear.setText(""+mCalendarView.getCurYear());
        tvMonth.setText(""+mCalendarView.getCurMonth()+"月");
    }


    /**
     * Both start and end buttons, in each header, only toggle the calendar panel; the dates
     * themselves come from onCalendarRangeSelect.
     */
    @OnClick({R.id.tvStartTime, R.id.tvStartTimeHeader, R.id.tvEndTime, R.id.tvEndTimeHeader, R.id.tvQuery,R.id.tvQueryHeader, R.id.ivPreMonth, R.id.ivNextMonth,R.id.ivPlusMap,R.id.ivReduceMap,
            R.id.tvAtellite,R.id.tvGeneral, R.id.tvThreeD, R.id.iv_locate, R.id.iv_xh, R.id.iv_refresh,R.id.tvQueryCurDay,R.id.tvQueryCurDayHeader,
            R.id.tvTrajectPlay,R.id.tvSpeedNormal,R.id.tvSpeedMiddle,R.id.tvSpeedFast})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.tvStartTimeHeader:
            case R.id.tvStartTime:
                llCalendHeader.setVisibility(llCalendHeader.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.tvEndTime:
            case R.id.tvEndTimeHeader:
                llCalendHeader.setVisibility(llCalendHeader.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.tvQuery:
            case R.id.tvQueryHeader:
            {
                // The start date is checked first, so if both are empty the toast asks for the
                // start time.
                if(TextUtils.isEmpty(tvStartTime.getText())||TextUtils.isEmpty(tvEndTime.getText())){
                    RxToast.showToastShort(TextUtils.isEmpty(tvStartTime.getText())?"请选择开始时间":"请选择结束时间");
                    return ;
                }
                llCalendHeader.setVisibility(View.GONE);
                queryStartTime = tvStartTime.getText().toString();
                queryEndTime = tvEndTime.getText().toString();

                // Checked here before the loading dialog appears, so a missing device never leaves
                // the dialog showing.
                if (userDefaultDevice == null || TextUtils.isEmpty(userDefaultDevice.IMEI))
                {
                    RxToast.showToastShort("暂无设备信息");
                    return;
                }
                LoadingDialog.get().showLoading();
                MyThread twoThread = new MyThread();
                twoThread.start();
            }
                break;
            case R.id.ivPreMonth:
                mCalendarView.scrollToPre();
                updateYearAndMonth();
                break;
            case R.id.ivNextMonth:
                mCalendarView.scrollToNext();
                updateYearAndMonth();
                break;
            // Zooms in by one level around the current camera centre; the zoom-out case below does
            // the same with minus one.
            case R.id.ivPlusMap: {
                float level = 0;
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                level = cameraPosition.zoom;
                LatLng mNowCenter = cameraPosition.target;
                Log.d(TAG, "onClick: large" + cameraPosition.target.latitude + ":" + level);
                scaleLargeMap(mNowCenter, level + 1);
            }
                break;
            case R.id.ivReduceMap:{
                float level = 0;
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                level = cameraPosition.zoom;
                LatLng mNowCenter = cameraPosition.target;
                Log.d(TAG, "onClick: small" + cameraPosition.target.latitude + ":" + level);
                scaleLargeMap(mNowCenter, level - 1);
            }
                break;
            case R.id.tvAtellite://卫星
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.tvGeneral://普通
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.tvThreeD://3D
                mAMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            case R.id.iv_locate:
                LocationTask.getInstance().startSingleLocate();
                break;
            case R.id.iv_xh:
                // Both of these buttons animate to the same fixed coordinate at zoom 14 through
                // createCameraUpdate.
                mAMap.animateCamera(createCameraUpdate(new LatLng(31.188523, 121.436525)));
                break;
            case R.id.iv_refresh:
                mAMap.animateCamera(createCameraUpdate(new LatLng(31.188523, 121.436525)));
                break;
            case R.id.tvQueryCurDayHeader:
            case R.id.tvQueryCurDay:
                llCalendHeader.setVisibility(View.GONE);
                // Today's date is used as both start and end, so this query skips the calendar
                // checks.
                queryStartTime = DateUtils.getCurYearMonthDay();
                queryEndTime = queryStartTime;

                if (userDefaultDevice == null || TextUtils.isEmpty(userDefaultDevice.IMEI))
                {
                    RxToast.showToastShort("暂无设备信息");
                    return;
                }
                LoadingDialog.get().showLoading();
                MyThread thread = new MyThread();
                thread.start();
                break;
            case R.id.tvTrajectPlay://播放
                // The play button and the normal-speed button both pass 0; middle passes 1.5 and
                // fast passes 2.
                dealMoveTraject(tvTrajectPlay,0f);
                break;
            case R.id.tvSpeedNormal:
                dealMoveTraject(tvSpeedNormal,0f);
                break;
            case R.id.tvSpeedMiddle:
                dealMoveTraject(tvSpeedMiddle,1.5f);
                break;
            case R.id.tvSpeedFast:
                dealMoveTraject(tvSpeedFast,2f);
                break;
        }
    }


    /**
     * Playback needs at least one route point and a built polyline, and both are set only by
     * onShowTraceEvent. The button is marked selected only after both checks pass.
     */
    void dealMoveTraject(TextView textView,float duration){
        if(mLatLngList!=null&&mLatLngList.size()!=0){

        }else{
            RxToast.showToastShort("当前没有轨迹");
            return;
        }
        if(mPolyline!=null)
        {
            updateSpeedState(textView);
            startMove(duration);
        }
        else
            RxToast.showToastShort("请先设置路线");
    }

    @BindView(R.id.tvTrajectPlay)
    TextView tvTrajectPlay;
    @BindView(R.id.tvSpeedNormal)
    TextView tvSpeedNormal;
    @BindView(R.id.tvSpeedMiddle)
    TextView tvSpeedMiddle;
    @BindView(R.id.tvSpeedFast)
    TextView tvSpeedFast;
    /**
     * Exactly one of the four playback buttons ends up selected; any other view id leaves all four
     * unchanged.
     */
    private void updateSpeedState(TextView textView){
        switch (textView.getId()){
            case R.id.tvTrajectPlay:
                tvTrajectPlay.setSelected(true);
                tvSpeedNormal.setSelected(false);
                tvSpeedMiddle.setSelected(false);
                tvSpeedFast.setSelected(false);
                break;
            case R.id.tvSpeedNormal:
                tvTrajectPlay.setSelected(false);
                tvSpeedNormal.setSelected(true);
                tvSpeedMiddle.setSelected(false);
                tvSpeedFast.setSelected(false);
                break;
            case R.id.tvSpeedMiddle:
                tvTrajectPlay.setSelected(false);
                tvSpeedNormal.setSelected(false);
                tvSpeedMiddle.setSelected(true);
                tvSpeedFast.setSelected(false);
                break;
            case R.id.tvSpeedFast:
                tvTrajectPlay.setSelected(false);
                tvSpeedNormal.setSelected(false);
                tvSpeedMiddle.setSelected(false);
                tvSpeedFast.setSelected(true);
                break;
        }

    }

    /**
     * Animates to the given centre and zoom level; the zoom buttons pass the current level plus or
     * minus one.
     */
    public void scaleLargeMap(LatLng mNowCenter, float level) {
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mNowCenter, level));
    }

    /**
     * Fixed zoom of 14, the same level onShowTraceEvent uses when centring on a route.
     */
    protected CameraUpdate createCameraUpdate(LatLng latLng) {
        return CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 14));
    }

    /**
     * The message depends on which end of the allowed range was passed; the other message says
     * only seven consecutive days can be queried.
     */
    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        RxToast.showToastShort(isOutOfMinRange?calendar.toString()+"小于最小选择范围":"只能查询连续7天的轨迹情况");

    }
    /**
     * Writes the day into both the panel and header labels, so either copy can be read later.
     * Month and day are not zero-padded, so month 3 and day 5 appear as 3 and 5, not 03 and 05.
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd)
    {
        if(!isEnd){
            tvStartTime.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            tvStartTimeHeader.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
        }else{
            tvEndTime.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            tvEndTimeHeader.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
        }

    }
    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    /**
     * Same formatting as the two-argument overload; the extra day argument is not used.
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd, int day)
    {
        if(!isEnd){
            tvStartTime.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            tvStartTimeHeader.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
        }else{
            tvEndTime.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            tvEndTimeHeader.setText(""+calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
        }
    }
    /**
     * Any day that has a scheme is blocked from selection, and such taps are reported in
     * onCalendarInterceptClick.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        RxToast.showToastShort(calendar.toString()+(isClick? "拦截不可点击":"拦截设定为无效日期"));
    }


    /**
     * Runs the trace request off the main thread. It checks the device again before using its
     * IMEI, and reads the query times and user token set just before start().
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            if (userDefaultDevice == null || TextUtils.isEmpty(userDefaultDevice.IMEI))
            {
                RxToast.showToastShort("暂无设备信息");
                return;
            }
            getPresenter().getTrace(userDefaultDevice.IMEI, queryStartTime, queryEndTime, userInfo.token, false);
        }

    }
    private int cnt = 0;

}
