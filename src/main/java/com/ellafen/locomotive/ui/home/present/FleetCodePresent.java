/*
 * Requests the details of one fleet by its id for a given user and passes the returned FleetBean
 * to the fleet-code view. Server errors are shown as a toast instead.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.view.FleetCodeView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

public class FleetCodePresent extends LifePresenter<FleetCodeView> {

    /**
     * uid and token come from the UserInfo argument rather than the UserUtils singleton, so the
     * caller decides which account the request is made for.
     */
    public void getSingleFleetInfo(String fleetId, UserInfo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getsinglemotorcadeinfo");
        map.put("uid", userInfo.uid);
        map.put("token", userInfo.token);
        map.put("motorcade_id", fleetId);
        Api.getInstanceService().getCommMotrocadeBean(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<FleetBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<FleetBean> data) {
                        // A non-zero code shows the server message as a toast and stops there.
                        // Only code 0 reaches the view, and only while a view is still attached.
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowSingleFleetInfo(data.data);
                        }
                    }
                });
    }
}
