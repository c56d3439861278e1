/*
 * Loads pages of the fleet list for a load-more view, filtered by the type given at construction
 * and by a province that can be set later.
 */
package com.ellafen.locomotive.ui.fleet.present;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FleetPresenter  extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Sent as a string with each request. Both constructors overwrite it, so the initial value of
     * 1 never takes effect.
     */
    private int type=1;
    private String province;
    private boolean isSearchAll;

    public FleetPresenter(int type){
        this.type = type;
    }
    public FleetPresenter(int type,boolean isSearchAll){
        this.type = type;
        this.isSearchAll=isSearchAll;
    }


    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    protected void loadData(int page, int pageSize, final boolean pullToRefresh) {
       Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "getlist");
        responseMap.put("uid", UserUtils.getInstance().getUserInfo().uid);
        // page is sent, but pageSize is not.
        responseMap.put("page", page+"");
        // province stays null until setProvince is called, and it goes into the map as it is.
        responseMap.put("province", province);
        responseMap.put("type", type+"");
        responseMap.put("token", UserUtils.getInstance().getUserInfo().token);

        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>(false) {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        // response.code is not checked here, so whatever reaches onSuccess goes
                        // straight to setData, including null data.
                        if (getView() != null) {
                            getView().setData(response.data,pullToRefresh);
                        }
                    }
                });

    }
}
