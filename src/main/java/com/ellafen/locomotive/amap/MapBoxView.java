/*
 * Custom layout that inflates an AMap TextureMapView and a locate button, binding them with
 * ButterKnife in every constructor. Tapping the button checks connectivity and then starts a
 * one-shot location through the shared LocationTask, passing along the listener set on this view.
 * Bindings are released when the view leaves the window and recreated when it is attached again.
 */
package com.ellafen.locomotive.amap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.receiver.NetworkReceiver;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.TextureMapView;

/**
 * @Description 地图自定义view
 */
public class MapBoxView extends RelativeLayout {

    private Unbinder unbinder;

    @BindView(R.id.map_view)
    TextureMapView mapView;
    private AMapLocationListener mLocationListener;

    public MapBoxView(Context context) {
        super(context);
        initMapView();
    }

    public MapBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMapView();
    }

    public MapBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMapView();
    }

    private void initMapView() {
        // Inflating with this as the root attaches the layout's children directly to this view.
        View.inflate(getContext(), R.layout.map_box_view, this);
        unbinder=ButterKnife.bind(this, this);
    }

    @OnClick(R.id.cv_map_locate)
    public void onClick() {
        if (!NetworkReceiver.isConnect()) {
            RxToast.showToastShort("网络连接失败,请检查你的网络");
            return;
        }
        // The listener may still be null here; LocationTask stores it as its callback either way.
        LocationTask.getInstance().startSingleLocate(mLocationListener);
    }

    public void setOnLocationListener(AMapLocationListener mLocationListener) {
        this.mLocationListener=mLocationListener;
    }

    /**
     * 返回map view
     */
    public TextureMapView getMapView() {
        return mapView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Asks every ancestor not to intercept this gesture, so pans and zooms reach the map
        // rather than an enclosing scrolling container.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after onDetachedFromWindow cleared the binding; the first attach keeps the
        // binding made in the constructor.
        if (null==unbinder) {
            unbinder=ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null!=unbinder) {
            unbinder.unbind();
            unbinder=null;
        }
        super.onDetachedFromWindow();
    }
}
