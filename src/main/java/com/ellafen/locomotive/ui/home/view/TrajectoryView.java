/*
 * View contract for the trajectory screen: it receives a trace or a no-trajectory signal, batches
 * of location strings, device locations and details, and the results of image uploads by position.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 轨迹页面
 */
public interface TrajectoryView extends MvpView {
    void onShowTraceEvent(TraceBean traceBean);
    void onNoTraject();
    void onShowLatLngBatch(String[] locations);
    void onShowDeviceLocation(DeviceBean deviceBeanList);

    //上传图片
    void uploadImgsEvent(int position,String url);
    //获取车辆详情
    void onShowDeviceDetailEvent(DeviceBean carumsg);
    //显示车辆位置
    void onShowDeviceSiteLocation(DeviceBean deviceBean);
}
