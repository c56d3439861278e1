/*
 * Draws one map marker per FleetBean, with an icon chosen by the stored zoom band: below 14 the
 * bean's own drawable, from 14 up to 17 a view with creation time and nickname, from 17 an avatar
 * view. The constructor registers this object for camera, marker and map events, and a camera move
 * ending in another band redraws the last list. A click raises a marker and swaps in a detail
 * icon; an id from setBoundsDetailId centers and selects that bean on the next draw.
 */
package com.ellafen.locomotive.utils;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.common.utils.RxDataUtils;
import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.Location;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

public class MarkerUtils implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    //高德地图缩放等级
    private float aMapZoom = 15;
    /**
     * Last non-empty list drawn; a null or empty call clears the map but leaves this unchanged,
     * and camera refreshes redraw from it.
     */
    private List<FleetBean> data;
    private final AMap aMap;
    /**
     * Bean id to focus on the next draw; -1 means none, and addRiverBean resets it to -1 after one
     * pass.
     */
    private int mDetailSiteId = -1;

    public MarkerUtils(AMap aMap) {
        this.aMap = aMap;
        this.aMap.setOnCameraChangeListener(this);
        this.aMap.setOnMarkerClickListener(this);
        this.aMap.setOnMapClickListener(this);
    }

    public void updateRiverCategory(int category) {

    }

    public void addRiverBean(List<FleetBean> list) {
        addRiverBean(list, false);
    }

    /**
     * 添加标记数据
     */
    public void addRiverBean(List<FleetBean> list, boolean isUpdateBounds) {

        Log.e("xlee", "addRiverBean.." + isUpdateBounds);
        // Resetting to 15 puts the draw in the middle band, so icons show time and nickname
        // whatever the old stored zoom was.
        if (isUpdateBounds) {
            aMapZoom = 15;
        }
        // Markers are cleared before the null and empty checks, so either input leaves the map
        // empty.
        removeMarker();
        if (list == null) {
            return;
        }

        if (list.size() == 0) {
            return;
        }
        this.data = list;
        for (FleetBean riverEntry : data) {
            Location latLngEntity = riverEntry.location;
            if (latLngEntity.getLatlng() == null) {
                continue;
            }
            MarkerOptions avcarMarkerOption = new MarkerOptions()
                    /*设置锚点50%,100%*/
                    .anchor(0.5f, 1.0f)
                    .icon(getMarkerIcon(riverEntry))
                    .position(latLngEntity.getLatlng());
            Marker marker = aMap.addMarker(avcarMarkerOption);
            // getMarkerIcon has already run for this bean and raises aMapZoom to 14 while a focus
            // id is pending, so a pending focus always passes here; markers drawn below 14 carry
            // no bean and clicks on them do nothing.
            if (aMapZoom >= 14.0f) {
                marker.setObject(riverEntry);
                if (mDetailSiteId == riverEntry.id) {
                    // The focused bean is centered and then handled as if clicked, which gives it
                    // the detail icon unless it is in the avatar band.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                    onMarkerClick(marker);
                }
            }
            if (aMapZoom >= 17.0f) {
                // The DETAIL title marks avatar-band markers so onMarkerClick keeps their icon.
                marker.setTitle("DETAIL");
            }
        }
        mDetailSiteId = -1;
    }

    private BitmapDescriptor getMarkerIcon(FleetBean bean) {
        Log.e("xlee", "getMarkerIcon..");
        // A pending focus request (any mDetailSiteId other than the default -1) raises the stored
        // zoom to at least 14.
        if (mDetailSiteId != -1) {
            if (aMapZoom < 14f) {
                aMapZoom = 14;
            }

        }
        if (aMapZoom < 14f) {
            return BitmapDescriptorFactory.fromResource(bean.getMarkerRes());
        }

        if (aMapZoom < 17) {
            View view1 = View.inflate(App.getAppContext(), R.layout.fleet_detail_dialog_map, null);
            TextView tvTime = view1.findViewById(R.id.tvTime);
            TextView tvAddress = view1.findViewById(R.id.tvAddress);
            tvTime.setText(bean.TIMECREATE);
            tvAddress.setText(bean.NICKNAME);
            return BitmapDescriptorFactory.fromView(view1);
        }

        return getMarkerAvarDetail(bean);
    }

    private BitmapDescriptor getMarkerAvarDetail(FleetBean bean) {
        Log.e("xlee", "getMarkerAvarDetail..");
        View view1 = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fleet_detail_avar_dialog_map, null);
        CircleImageView cirAvar = view1.findViewById(R.id.cirAvar);
        ImageView ivFleeter = view1.findViewById(R.id.ivFleeter);

        GlideUtils.load(bean.AVATOR, cirAvar, R.mipmap.icon_avar);
        // The fleeter badge shows only when isFleeter is true; the view is measured before
        // fromView renders it.
        ivFleeter.setVisibility(bean.isFleeter() ? View.VISIBLE : View.GONE);

        view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        return BitmapDescriptorFactory.fromView(view1);
    }

    /**
     * Detail icon set on click; it shows the current date from DateUtils instead of the bean's
     * creation time.
     */
    private BitmapDescriptor getMarkerDetail(FleetBean bean) {
        Log.e("xlee", "getMarkerDetail..");
        View view1 = LayoutInflater.from(App.getAppContext()).inflate(R.layout.fleet_detail_dialog_map, null);
        TextView tvTime = view1.findViewById(R.id.tvTime);
        TextView tvAddress = view1.findViewById(R.id.tvAddress);
        tvTime.setText(DateUtils.getCurDate());
        tvAddress.setText(bean.NICKNAME);

        view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        return BitmapDescriptorFactory.fromView(view1);
    }

    /**
     * 移除已有标记
     */
    private void removeMarker() {
        aMap.clear(true);
        mDetailMarker = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // aMapZoom holds the zoom of the last redraw, not the live one: from 15, moving to 16.5
        // stores nothing, while moving to 17.2 crosses 17, stores 17.2 and redraws.
        if (aMapZoom == cameraPosition.zoom) {
            return;
        }
        if (isNeedRefresh(cameraPosition.zoom)) {
            aMapZoom = cameraPosition.zoom;
            addRiverBean(data);
        }
    }

    /**
     * 地图缩放等级是否跨区间
     *
     * @param zoomLevel 当前地图缩放等级
     * @return 缩放等级跨区间
     */
    public boolean isNeedRefresh(float zoomLevel) {
        if (RxDataUtils.isEmpty(data)) {
            return false;
        }

        // Boundaries are 14 and 17; true when the new and stored zoom lie on different sides of
        // either, e.g. 13 against a stored 15.
        if (zoomLevel >= 17 && aMapZoom < 17) {
            return true;
        }
        if (zoomLevel < 17 && aMapZoom >= 17) {
            return true;
        }
        if (zoomLevel >= 14 && aMapZoom < 14) {
            return true;
        }
        if (zoomLevel < 14 && aMapZoom >= 14) {
            return true;
        }
        return false;
    }

    /**
     * Marker that last got the detail icon from a click; removeMarker sets it back to null.
     */
    private Marker mDetailMarker;

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.e("xlee", "onMarkerClick..");
        // Only markers drawn at zoom 14 or more carry a FleetBean; true is returned for every
        // marker either way.
        if (marker.getObject() instanceof FleetBean) {
            RxToast.showToastShort("marker click...");
            // Lowering the previous selection and raising this one keeps the latest click drawn on
            // top.
            if (mDetailMarker != null) {
                mDetailMarker.setZIndex(mDetailMarker.getZIndex() - 1);
            }
            marker.setZIndex(marker.getZIndex() + 1);
            FleetBean riverEntry = (FleetBean) marker.getObject();
            if (!"DETAIL".equals(marker.getTitle())) {
                checkDetailMarker(false);
                marker.setIcon(getMarkerDetail(riverEntry));
                mDetailMarker = marker;
            }
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Log.e("xlee", "onMapClick..");
        checkDetailMarker(false);
    }

    /**
     * Clears only the selected marker's title; its icon is not restored, and the reference is kept
     * unless isClearMarker is true, which no shown caller passes.
     */
    private void checkDetailMarker(boolean isClearMarker) {
        Log.e("xlee", "checkDetailMarker.." + isClearMarker);
        if (mDetailMarker != null) {
            FleetBean riverEntry = (FleetBean) mDetailMarker.getObject();
            if (riverEntry != null) {
                mDetailMarker.setTitle("");
                if (isClearMarker) {
                    mDetailMarker = null;
                }
            }
        }

    }

    public void setBoundsDetailId(int id) {
        this.mDetailSiteId = id;
    }
}
