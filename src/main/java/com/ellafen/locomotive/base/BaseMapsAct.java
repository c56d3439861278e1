/*
 * Base screen for pages that show an AMap map and locate the user. onCreate takes one
 * TextureMapView from each of two subclass-supplied MapBoxViews and forwards every lifecycle call
 * to both, but only the first map gets set up by setUpMap. Once that map reports it has loaded, a
 * single location request starts through the LocationTask singleton. When the result arrives, the
 * camera animates to the position stored in LocationTask and subclasses are told through
 * onSingleLocateFinish. Meanwhile, onMyLocationChange keeps writing the blue-dot position into
 * that same singleton, and subclasses steer the behaviour through hooks such as isLocation,
 * isShowMyLocationEnabled, getCustomBitmapDescriptor and createCameraUpdate.
 */
package com.ellafen.locomotive.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.amap.LocationTask;
import com.ellafen.locomotive.amap.MapBoxView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 抽象类  为所有需要定位的 页面所用
 *
 * @param <V> mvpview
 * @param <P> presenter
 */
public abstract class BaseMapsAct<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpAct
        implements AMap.OnMyLocationChangeListener
        , AMap.OnCameraChangeListener
        , AMap.OnMapLoadedListener
        , AMap.OnMapClickListener
        , AMap.OnMarkerClickListener {
    /**
     * 个人轨迹详情界面 定位时地图缩放等级
     */
    public static final float DATA_DETAIL_MAP_ZOOM = 17.0f;

    /**
     * 地图 最小缩放等级
     */
    public static final float DATA_MAP_ZOOM_MIN = 2.0f;
    /**
     * 个人轨迹 地图缩放等级
     */
    public static final float DATA_MAP_ZOOM = 14.0f;

    /**
     * 司机 轨迹 地图 缩放等级
     */

    public static final float DATA_MAP_ZOOM_TRAJ = 4.0f;
    /**
     * Zoom level 18, named only by its value.
     */
    public static final float DATA_MAP_ZOOM_18 = 18.0f;

    /**
     * 地图 默认缩放等级
     */
    public static final float DEFAULT_MAP_ZOOM = 15f;
    /**
     * 单次定位间隔
     */
    static final long DEFAULT_LOCATION_INTERVAL = 60 * 1000;
    public MapBoxView mapBoxViews;
    /**
     * Controller of the primary map; null until setUpMap assigns it inside onCreate, so map work
     * must wait until after super.onCreate.
     */
    protected AMap aMap;
    /**
     * 位置大头针的范围
     */
    protected final int mIconRange = DeviceUtils.dipToPX(36.0f);
    /**
     * Primary map view; the only one whose map is configured and given listeners.
     */
    private TextureMapView mapView;
    /**
     * Second map view, taken from getMapBoxViews; here it only receives lifecycle calls.
     */
    private TextureMapView mapViews;
    /**
     * One listener serves both the MapBoxView's location callback and
     * LocationTask.startSingleLocate, so both paths end in the same camera move and
     * onSingleLocateFinish call.
     */
    private AMapLocationListener onLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The camera target is read from LocationTask (filled by onMyLocationChange), not from
            // the aMapLocation argument, so the move goes to whatever position the singleton last
            // stored.
            aMap.animateCamera(createCameraUpdate(LocationTask.getInstance().getLocation()));
            onSingleLocateFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view, which getMapBoxView and getMapBoxViews need in
        // order to find their map views.
        super.onCreate(savedInstanceState);
        // 地图获取
        mapView = getMapBoxView().getMapView();
        // 地图加载
        mapView.onCreate(savedInstanceState);
        mapViews = getMapBoxViews().getMapView();
        // 地图加载
        mapViews.onCreate(savedInstanceState);
        // Runs after both map views have received onCreate, because setUpMap calls getMap on the
        // primary one.
        setUpMap();
    }

    /**
     * 获取控件视图
     *
     * @return
     */
    @NonNull
    protected abstract MapBoxView getMapBoxView();

    @NonNull
    protected abstract MapBoxView getMapBoxViews();

    /**
     * 设置定位服务
     */
    protected void setUpMap() {
        aMap = mapView.getMap();
        // When isLocation is false, no position is written to LocationTask and no camera listener
        // is attached.
        if (isLocation()) {
            getMapBoxView().setOnLocationListener(onLocationListener);
            // 设置监听位置改变
            aMap.setOnMyLocationChangeListener(this);
            // 设置监听地图位置
            aMap.setOnCameraChangeListener(this);
        }
        // 隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置地图暂缩放程度
        aMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));

        // 定位蓝点设置
        aMap.setMyLocationStyle(getLocationStyle());
        // 设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景
        aMap.setMyLocationEnabled(isShowMyLocationEnabled());
        // These three listeners are registered whatever isLocation returns; onMapLoaded still
        // checks isLocation itself.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        // Runs after setMyLocationStyle, so a custom icon replaces the default avatar set by
        // getLocationStyle.
        if (isShowMyLocationEnabled()) {
            // 设置自定义的图标在定位的蓝点位置。
            setMapLocationIcon();
        }
        // Deferred until layout, since the view has no size yet during onCreate.
        initMapCenterPoint();
    }

    /**
     * 自定义 定位时小蓝点的图标
     */
    @SuppressLint("CheckResult")
    private void setMapLocationIcon() {
        BitmapDescriptor descriptor = getCustomBitmapDescriptor();
        // With the default null descriptor, the style from getLocationStyle is left unchanged.
        if (descriptor != null) {
            MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
            myLocationStyle.myLocationIcon(descriptor);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * 获取地图状态变化更新 对象
     * 可根据子类位置定位类型 的不同 重写获取地图中心变化的所标记点
     *
     * @return CameraUpdate
     */
    protected CameraUpdate createCameraUpdate(LatLng latLng) {
        // Zoom is fixed at DEFAULT_MAP_ZOOM (15) whatever the current zoom is; subclasses override
        // this to change the target.
        return CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, DEFAULT_MAP_ZOOM));
    }

    /**
     * Makes the map's screen anchor point the centre of the view once its size is known.
     */
    private void initMapCenterPoint() {
        ViewTreeObserver vto = mapView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the block run on the first layout pass only;
                // the older method name is used below API 16.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                else
                    mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mapWidth = mapView.getWidth();
                int mapHeight = mapView.getHeight();
                // For a 1080x1920 view, this gives the anchor (540, 960).
                float x = mapWidth / 2.0f;
                float y = mapHeight / 2.0f;
                aMap.setPointToCenter((int) x, (int) y);
            }
        });
    }

    /**
     * 设置定位样式 并获取其对象
     *
     * @return
     */
    public MyLocationStyle getLocationStyle() {
        // A transparent accuracy circle with zero stroke leaves only the icon visible, and
        // LOCATION_TYPE_LOCATE asks for a single fix rather than continuous following.
        return new MyLocationStyle()
                .myLocationIcon(BitmapDescriptorFactory.fromResource(getDefaultAvatar()))
                .strokeColor(Color.TRANSPARENT)
                .strokeWidth(0)
                .radiusFillColor(Color.TRANSPARENT)
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
    }

    /**
     * 位置变化回调方法，用于存储经纬度
     *
     * @param location
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Only non-null fixes are stored, and only when isLocation allows locating.
        if (location != null) {
            if (isLocation()) {
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                LocationTask.getInstance().setLocation(latlng);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both map views must follow the activity lifecycle, or their rendering and resources are
        // not paused and resumed with it.
        mapView.onResume();
        mapViews.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        mapViews.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapViews.onDestroy();
        // The LocationTask singleton is shut down along with this activity.
        LocationTask.getInstance().onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets both maps store their state in the same bundle that onCreate later passes back to
        // them.
        mapView.onSaveInstanceState(outState);
        mapViews.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // 地图加载完成后 定位开始
        Log.e("applog", "onMapLoad111......");
          if (isLocation()) {

              // The single locate starts only after the map has loaded, so the camera animation in
              // onLocationListener has a ready map.
              LocationTask.getInstance().startSingleLocate(onLocationListener);
          }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图中心点变化结束回调，默认不处理
     *
     * @param cameraPosition 地图中心点坐标
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * Returning true marks the click as handled, so AMap skips its default marker behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        //交给子类处理或默认不处理
        return true;
    }

    /**
     * 是否定位
     *
     * @return boolean
     */
    protected boolean isLocation() {
        // Default hook: locating is on; subclasses return false to skip location listeners and the
        // single locate.
        return true;
    }

    /**
     * 默认头像
     *
     * @return
     */
    private int getDefaultAvatar() {
        return R.mipmap.icon_curlocation;
    }

    /**
     * Generic hook that every subclass must implement; the caller picks the result type.
     */
    protected abstract <T> T getLocationAvatar();

    /**
     * 获取自定义 的bitMap 在子类去获取
     *
     * @return BitmapDescriptor 返回 对象
     */
    protected BitmapDescriptor getCustomBitmapDescriptor() {
        // Default null means the default location avatar is kept.
        return null;
    }

    /**
     * Called right after the camera animation to the located position has started.
     */
    public abstract void onSingleLocateFinish();

    /**
     * 是否显示定位的蓝点
     *
     * @return boolean
     */
    protected boolean isShowMyLocationEnabled() {
        // Read twice in setUpMap: once to show the blue dot, once to decide whether to apply a
        // custom icon.
        return true;
    }
}
