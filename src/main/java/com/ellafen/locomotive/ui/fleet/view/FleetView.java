/*
 * Callbacks for a fleet creation screen, receiving the raw responses for creation and for
 * create-team points.
 */
package com.ellafen.locomotive.ui.fleet.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FleetView extends MvpView {
    void onCreateFleetEvent(BaseResponse baseResponse);

    void onAddCreateTeamIntegralEvent(BaseResponse baseResponse);

}
