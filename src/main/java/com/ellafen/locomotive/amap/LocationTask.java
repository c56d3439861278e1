/*
 * Wraps one AMapLocationClient behind a lazily created singleton bound to the application context.
 * Each start method switches the shared default option between one-shot and continuous mode before
 * starting. Single-shot starts also show a loading dialog, which the internal listener hides on
 * every callback. That listener records the reported coordinates and, only on error code 0, keeps
 * the full fix and forwards it to the caller's listener. onDestroy releases the client and clears
 * the singleton, so the next getInstance builds a new one.
 */
package com.ellafen.locomotive.amap;

import android.content.Context;
import android.util.Log;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.base.LoadingDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

/**
 * 描述：AMap定位
 */

public class LocationTask {

    private static LocationTask mLocationTask;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mDefaultOptions = new AMapLocationClientOption();
    private AMapLocationListener aMapLocationListener;
    /**
     * Set only by startSingleLocate(listener) and never cleared, so later starts of any kind keep
     * forwarding successful fixes to it.
     */
    private AMapLocationListener locationListener;
    /**
     * Updated on every callback, failed ones included, so it can hold the coordinates of an
     * unsuccessful attempt.
     */
    private LatLng location;//定位的位置
    /**
     * Last successful fix; null until the first callback with error code 0.
     */
    private AMapLocation aMapLocation;
    public AMapLocation getAmapLocation(){
        return aMapLocation;
    }

    private LocationTask(Context context){
        initLocation(context);
    }

    private void initLocation(Context context){
        //定义AMapLocationListener监听获取
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation mapLoction) {

                LoadingDialog.get().hideLoading();
                Log.e("devlog","mapLoction."+mapLoction);
                location = new LatLng(mapLoction.getLatitude(),mapLoction.getLongitude());
                if (mapLoction.getErrorCode()==0){
                    //定位成功
                    aMapLocation = mapLoction;
                    if (null!=locationListener){//如果用户设定了回调就直接执行回调
                        locationListener.onLocationChanged(mapLoction);//定位回调
                    }
                }
            }
        };
        //获取Amap定位对象
        mLocationClient = new AMapLocationClient(context);
        //初始化AMap定位设置参数
        mLocationClient.setLocationOption(initDefaultOptions());
        mLocationClient.setLocationListener(aMapLocationListener);
    }

    /**
     * 定位的参数的配置，这个是我们需要的一些默认定位的项
     */
    private AMapLocationClientOption initDefaultOptions(){
        // Mutates and returns the shared mDefaultOptions object itself, so this high-accuracy mode
        // stays in effect for every later start that reapplies the defaults.
        AMapLocationClientOption defaultOptions = mDefaultOptions;
        //设置定位的模式
        defaultOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        return defaultOptions;
    }

    /**
     * 获取定位单例，首次调用时创建并初始化
     */
    public static LocationTask getInstance(){
        if (mLocationTask==null){
            synchronized (LocationTask.class){
                if (mLocationTask==null){
                    mLocationTask=new LocationTask(App.getAppContext());
                }
            }
        }
        return mLocationTask;
    }

    /**
     * 开始定位，默认只定位一次
     */
    public void startSingleLocate(){
        LoadingDialog.get().showLoading();
        // The shared defaults are switched to one-shot and reapplied; a later startLocate()
        // switches the same object back to continuous.
        mLocationClient.setLocationOption(mDefaultOptions.setOnceLocation(true));
        //开始定位
        mLocationClient.startLocation();

    }

    /**
     * 开始定位，默认只定位一次
     */
    public void startSingleLocate(AMapLocationListener aMapLocationListener) {
        // Replaces any listener passed earlier; passing null stops forwarding.
        this.locationListener=aMapLocationListener;
        LoadingDialog.get().showLoading();
        mLocationClient.setLocationOption(mDefaultOptions.setOnceLocation(true));
        //开始定位
        mLocationClient.startLocation();

    }

    /**
     * 开始定位，非单次连续定位
     */
    public void startLocate(){
        mLocationClient.setLocationOption(mDefaultOptions.setOnceLocation(false));
        //开始定位
        mLocationClient.startLocation();

    }

    /**
     * 自定义配置的启动
     */
    public void startLocate(AMapLocationClientOption options){
        // The custom options go only to the client; mDefaultOptions is unchanged, so the next
        // startSingleLocate or startLocate reapplies the defaults.
        mLocationClient.setLocationOption(options);
        //开始定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void onDestroy(){
        // Nulls this instance's client and options, so callers must get a fresh instance through
        // getInstance instead of reusing a held reference.
        mLocationClient.onDestroy();
        mLocationClient = null;
        mLocationTask = null;
        mDefaultOptions = null;
    }

    /**
     * 获取当前的默认配置信息
     */
    public AMapLocationClientOption getOptions() {
        return mDefaultOptions;
    }
    /**
     * 配置默认配置信息
     */
    public void setOptions(AMapLocationClientOption defaultOptions) {
        // Takes effect only at the next start, and the start methods then change the once-location
        // flag on this same object.
        this.mDefaultOptions = defaultOptions;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

}
