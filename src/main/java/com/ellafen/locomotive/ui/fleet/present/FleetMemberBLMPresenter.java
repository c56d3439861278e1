/*
 * Pages through a fleet's member list and deletes members. Members come from the motorcade detail
 * action and go to the load-more view through setData; delete results go to a separate
 * FleetMemberView held in a field. setFleetId must be called before loading, because loadData does
 * nothing while the fleet id is empty. setView must be called before a delete succeeds, because
 * the success branch calls mFleetMemberView directly.
 */
package com.ellafen.locomotive.ui.fleet.present;

import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.fleet.view.FleetMemberView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FleetMemberBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<FleetBean>> {
    /**
     * A second view, set only through setView. It receives delete results, while the generic view
     * receives member pages.
     */
    private FleetMemberView mFleetMemberView;

    private String motorcade_id;

    public void setFleetId(String motorcade_id) {
        this.motorcade_id = motorcade_id;
    }

    @Override
    protected void loadData(int page, int pageSize, final boolean pullToRefresh) {
        // A null or empty id returns without making a request or calling setData.
        if (TextUtils.isEmpty(motorcade_id)){
            return;
        }
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "detail");
        // Credentials are read from UserUtils.getUserInfo() at load time. page and pageSize are
        // not put into the request.
        responseMap.put("uid", UserUtils.getInstance().getUserInfo().uid);
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("token", UserUtils.getInstance().getUserInfo().token);
        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        if(response.code==0){
                            if (getView() != null) {
                                getView().setData(response.data,pullToRefresh);
                            }
                        }else {
                            RxToast.info(response.msg);
                        }
                    }
                });

    }

    /**
     * 删除成员
     *
     * @param motorcade_id
     * @param uids
     * @param info
     */
    public void deleteMembers(String motorcade_id, String uids, UserInfo info) {
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "delete");
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("uids", uids);
        // The acting user is sent as operator_id rather than uid. uids carries the members to
        // remove as a single string, in whatever format the caller built.
        responseMap.put("operator_id", info.uid);
        responseMap.put("token", info.token);
        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                // getView() is checked here, but the callback goes to
                                // mFleetMemberView.
                                mFleetMemberView.onDeleteMemberEvent();
                            }
                        } else {
                            RxToast.info(response.msg);
                        }

                    }
                });

    }

    public void setView(FleetMemberView fleetMemberView) {
        mFleetMemberView = fleetMemberView;
    }

}
