/*
 * Callback the chat member screen receives with the list of fleet entries.
 */
package com.ellafen.locomotive.ui.fleet.view;

import com.ellafen.locomotive.bean.FleetBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ChatMemberView extends MvpView {

    void onGetFleetDetailEvent(List<FleetBean> fleetBeans);
}
