/*
 * Callbacks FleetSettingPresenter invokes after a share, exit or dissolve request succeeds.
 */
package com.ellafen.locomotive.ui.fleet.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FleetSettingView extends MvpView {

    void onSetShareLocationEvent();

    void onDissolutionFleetEvent();
}
