/*
 * Sends fleet setting requests for the settings screen and reports the results to a
 * FleetSettingView. Each public method builds a string map of form fields: an action name, the
 * fleet id, a uid and the user's token. It wraps the map with RxGenerRequestMap.getMap, posts it
 * through the shared motorcade endpoint and applies the thread scheduler from RxJavaUtils. A
 * response code of 0 counts as success and triggers a view callback; any other code shows the
 * server message as a toast and stops there.
 */
package com.ellafen.locomotive.ui.fleet.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.view.FleetSettingView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; every request reads the token from the UserInfo passed in, so callers
 * must pass a non-null user.
 */
public class FleetSettingPresenter extends LifePresenter<FleetSettingView> {

    /**
     * 设置位置共享
     *
     * @param uid
     * @param motorcade_id
     * @param isshare
     * @param userInfo
     */
    public void setIsShareLocation(String uid, String motorcade_id, String isshare, UserInfo userInfo) {
        // Unlike the other two requests, the uid here comes from the argument rather than from
        // userInfo, while the token still comes from userInfo.
        Map<String, String> params = new HashMap<>();
        params.put("action", "setisshare");
        params.put("motorcade_id", motorcade_id);
        params.put("uid", uid);
        params.put("token", userInfo.token);
        params.put("isshare", isshare);

        Api.getInstanceService()
                .getCommMotrocadeResponse(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Non-zero codes are handled as failures: only the toast is shown and the
                        // view is not notified.
                        if (baseResponse.code != 0) {
                            RxToast.info(baseResponse.msg);
                            return;
                        }
                        // The response arrives asynchronously, so the view may already be detached
                        // and getView() may return null.
                        if (getView() != null)
                            getView().onSetShareLocationEvent();
                    }
                });
    }

    /**
     * 解散车队
     */
    public void dissolution(String motorcade_id, UserInfo userInfo) {
        // Same request shape as the share request except for the action, and the uid is taken from
        // userInfo.
        Map<String, String> params = new HashMap<>();
        params.put("action", "dissolution");
        params.put("motorcade_id", motorcade_id);
        params.put("uid", userInfo.uid);
        params.put("token", userInfo.token);

        Api.getInstanceService()
                .getCommMotrocadeResponse(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.code != 0) {
                            RxToast.info(baseResponse.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().onDissolutionFleetEvent();
                    }
                });
    }

    /**
     * 退出车队
     */
    public void signOutFleet(String motorcade_id, UserInfo userInfo) {
        // Uses the action "exit" with the same fields as dissolution.
        Map<String, String> params = new HashMap<>();
        params.put("action", "exit");
        params.put("motorcade_id", motorcade_id);
        params.put("uid", userInfo.uid);
        params.put("token", userInfo.token);

        Api.getInstanceService()
                .getCommMotrocadeResponse(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.code != 0) {
                            RxToast.info(baseResponse.msg);
                            return;
                        }
                        // Success is reported through the same onDissolutionFleetEvent callback
                        // that dissolution uses, so the view handles both with one method.
                        if (getView() != null)
                            getView().onDissolutionFleetEvent();
                    }
                });
    }


}
