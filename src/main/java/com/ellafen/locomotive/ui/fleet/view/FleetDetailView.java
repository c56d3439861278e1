/*
 * Callbacks a fleet detail screen receives: the member list with a success flag, member approval
 * results, a device location on the map or its absence, join-team points, dissolution and a room
 * id update.
 */
package com.ellafen.locomotive.ui.fleet.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.FleetBean;
import com.amap.api.maps.model.LatLng;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface FleetDetailView extends MvpView {

    void onGetFleetDetailEvent(List<FleetBean> fleetBeans,boolean isSuccess);

    void onVerifyMemberEvent(boolean isAgree, int position, String id);

    void onShowDeviceLocation(DeviceBean deviceBean, LatLng position);
    void onNoDeviceLocation(LatLng position);

    void onAddJoinTeamIntegralEvent(BaseResponse baseResponse);

        void  onDisslutionFleet();
    void  onUpdateRoomId(int roomId);

}
