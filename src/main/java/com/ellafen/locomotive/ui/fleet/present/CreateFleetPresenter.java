/*
 * Creates or edits a fleet and awards points for creating one, reporting each result to a
 * FleetView. Create and edit send their form fields to the shared getCommMotrocadeResponse
 * endpoint with action create or edit. Points go to a separate endpoint keyed only by the current
 * user id. Code 0 is passed on as the raw BaseResponse; any other code shows msg as a toast. No
 * state is kept between calls, so the caller decides whether to award points after a create
 * succeeds.
 */
package com.ellafen.locomotive.ui.fleet.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.view.FleetView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class CreateFleetPresenter extends LifePresenter<FleetView> {

    /**
     * Creates a fleet with the "create" action. On code 0 the whole response goes to
     * onCreateFleetEvent.
     */
    public void createFleet(String name, String desc, String province, UserInfo info) {
        // Fields are put into the map as given, so a null name, desc or province goes in unchanged
        // and RxGenerRequestMap.getMap decides how it is handled.
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "create");
        responseMap.put("uid", info.uid);
        responseMap.put("name", name);
        responseMap.put("desc", desc);
        responseMap.put("province", province);
        responseMap.put("token", info.token);
        Api.getInstanceService()
                .getCommMotrocadeResponse(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                getView().onCreateFleetEvent(response);
                            }

                        } else {
                            // Failures never reach the view. The toast is the only feedback, so a
                            // view waiting on onCreateFleetEvent hears nothing.
                            RxToast.info(response.msg);
                        }
                    }
                });

    }

    /**
     * Edit sends name, desc and province. It reports through the same
     * onCreateFleetEvent as create, so that callback alone does not say which call finished.
     */
    public void editFleet(String motorcade_id, String name, String desc, String province, UserInfo info) {
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "edit");
        responseMap.put("uid", info.uid);
        // motorcade_id picks the fleet to edit; apart from it and the action, the map holds the
        // same keys as createFleet's.
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("name", name);
        responseMap.put("desc", desc);
        responseMap.put("province", province);
        responseMap.put("token", info.token);
        Api.getInstanceService()
                .getCommMotrocadeResponse(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                getView().onCreateFleetEvent(response);
                            }

                        } else {
                            RxToast.info(response.msg);
                        }
                    }
                });

    }

    /**
     * Awards team-creation points using the UserUtils user id, not a passed UserInfo. Success goes
     * to onAddCreateTeamIntegralEvent, a callback separate from the one create and edit use.
     */
    public void addCreateTeamIntegral() {
        Api.getInstanceService()
                .addCreateTeamIntegral(UserUtils.getInstance().getUserId())
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                getView().onAddCreateTeamIntegralEvent(response);
                            }
                        } else {
                            RxToast.info(response.msg);
                        }
                    }
                });
    }
}
