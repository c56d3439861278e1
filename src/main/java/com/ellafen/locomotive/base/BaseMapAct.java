/*
 * Base activity that hosts an AMap TextureMapView taken from a MapBoxView. It forwards the
 * activity lifecycle to that map view and configures the map once in setUpMap. When isLocation is
 * true, the blue-dot callback stores each fix in the LocationTask singleton. A single locate
 * starts after the map has loaded, and its listener moves the camera to the stored location, then
 * calls onSingleLocateFinish. getMapBoxView must return a ready view by the time super.onCreate
 * has returned, because onCreate reads the map from it right away.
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
 * 地图的基类
 */
public abstract class BaseMapAct<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpAct implements
        AMap.OnMyLocationChangeListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    /**
     * 60 * 1000 milliseconds, which is one minute.
     */
    static final long DEFAULT_LOCATION_INTERVAL = 60 * 1000;
    /**
     * AMap zoom levels, where a larger level shows a smaller area in more detail; of these, 18 is
     * the closest and 2 the widest.
     */
    public static final float DATA_MAP_ZOOM = 14f;
    public static final float DEFAULT_MAP_ZOOM = 15f;
    public static final float DATA_MAP_ZOOM_18 = 18f;
    public static final float DATA_MAP_ZOOM_TRAJ = 4f;
    public static final float DATA_MAP_ZOOM_MIN = 2f;
    public static final float DATA_DETAIL_MAP_ZOOM = 17f;
    public TextureMapView mapViews;
    public MapBoxView mapBoxViews;
    private Bundle savedInstanceState;
    /**
     * 地图View
     */
    private TextureMapView mapView;
    /**
     * 地图控制器
     */
    protected AMap aMap;
    // 位置大小比例
    protected final int mIconRange = DeviceUtils.dipToPX(36);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView.onCreate must receive the saved state before setUpMap calls getMap.
        mapView = getMapBoxView().getMapView();
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        this.savedInstanceState = savedInstanceState;
        setUpMap();
    }

    protected void setUpMap() {
        aMap = mapView.getMap();
        // With isLocation false, neither the location listener nor the camera listener is
        // installed.
        if (isLocation()) {
            getMapBoxView().setOnLocationListener(onLocationListener);
            aMap.setOnMyLocationChangeListener(this);
            //视角变化回调，其实是拖动地图时调用
            aMap.setOnCameraChangeListener(this);
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放空间
        // The map starts at level 15, the same zoom that createCameraUpdate uses later.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_MAP_ZOOM));// 地图缩放级别
        aMap.setMyLocationStyle(getLocationStyle()); // 设置定位蓝点的Style
        aMap.setMyLocationEnabled(isShowMyLocationEnabled()); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMapLoadedListener(this); //地图加载完成
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        // The custom icon is applied after the style from getLocationStyle is set, so it replaces
        // the default icon, but only while the location layer is shown.
        if (isShowMyLocationEnabled())
            setMapLocationIcon();
        initMapCenterPoint();
    }


    @SuppressLint("CheckResult")
    private void setMapLocationIcon() {
        // The icon comes from getCustomBitmapDescriptor; when it is null the style's default icon
        // is kept.
        BitmapDescriptor descriptor = getCustomBitmapDescriptor();

        if (descriptor != null) {
            // Reads the current style back from the map and swaps only the icon, so stroke, fill
            // and location type stay as they were.
            MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
            myLocationStyle.myLocationIcon(descriptor);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }


    /**
     * 设置自定义的定位蓝点样式
     */
    protected BitmapDescriptor getCustomBitmapDescriptor() {
        return null;
    }

    protected boolean isShowMyLocationEnabled() {
        return true;
    }

    protected abstract <T> T getLocationAvatar();

    /**
     * Ignores its argument and moves the camera to the location that LocationTask holds.
     * onMyLocationChange updates that stored value from each blue-dot fix.
     */
    private AMapLocationListener onLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            aMap.animateCamera(createCameraUpdate(LocationTask.getInstance().getLocation()));
            onSingleLocateFinish();
        }
    };


    /**
     * Centers on the given point at DEFAULT_MAP_ZOOM, keeping the zoom steady across relocations.
     */
    protected CameraUpdate createCameraUpdate(LatLng location) {
        return CameraUpdateFactory.newCameraPosition
                (CameraPosition.fromLatLngZoom(location, DEFAULT_MAP_ZOOM));
    }

    public abstract void onSingleLocateFinish();

    @NonNull
    protected abstract MapBoxView getMapBoxView();


    /**
     * 保证触屏坐标等于中心坐标
     */
    private void initMapCenterPoint() {
        // Before layout the map view has a width and height of 0, so this waits for the first
        // global layout and then removes itself to run only once. For a 1080x1920 view, the map's
        // center point becomes the screen point (540, 960).
        this.mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int centerX = mapView.getWidth() / 2;
                int centerY = mapView.getHeight() / 2;
                aMap.setPointToCenter(centerX, centerY);
            }
        });
    }


    /**
     * 定位蓝点样式
     */
    public MyLocationStyle getLocationStyle(){
        // Transparent stroke and fill hide the accuracy circle around the dot, and
        // LOCATION_TYPE_LOCATE asks AMap for a single fix.
        return  new MyLocationStyle()
                .myLocationIcon(BitmapDescriptorFactory.fromResource(getDefaultAvatar()))
                .strokeColor(Color.TRANSPARENT)// 设置圆形的边框颜色
                .strokeWidth(0)// 设置圆形的边框粗细
                .radiusFillColor(Color.TRANSPARENT)// 设置圆形的填充颜色
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
    }

    /*
     * 定位成功后回调函数
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Null fixes are dropped, and nothing is stored when location support is turned off.
        if (location != null && isLocation()) {
            LocationTask.getInstance().setLocation(new LatLng(location.getLatitude(),location.getLongitude()));
        }
    }

    /**
     * onResume, onPause, onSaveInstanceState and onDestroy are all forwarded to the
     * TextureMapView, which AMap needs in order to manage its rendering and state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Also shuts down the shared LocationTask singleton when this activity is destroyed.
        LocationTask.getInstance().onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapLoaded() {
        Log.e("jdoe", "onMapLoad111......");
        // The single locate starts only once the map has loaded, so the camera animation in
        // onLocationListener acts on a ready map.
        if (isLocation())
            LocationTask.getInstance().startSingleLocate(onLocationListener);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks the marker click as handled, so AMap skips its default reaction.
        return true;
    }

    /**
     * Override to return false to turn off the location listeners, the stored fixes and the single
     * locate after the map loads.
     */
    protected boolean isLocation() {
        return true;
    }

    /**
     * Supplies the default dot icon that getLocationStyle uses.
     */
    private int getDefaultAvatar() {
        return R.mipmap.icon_curlocation;
    }

}
