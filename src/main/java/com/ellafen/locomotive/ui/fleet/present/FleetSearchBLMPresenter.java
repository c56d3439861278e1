/*
 * Searches fleets by keyword one page at a time and shows the merged results in a load-more view.
 */
package com.ellafen.locomotive.ui.fleet.present;

import android.text.TextUtils;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FleetSearchBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<FleetBean>> {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void loadData(int page, int pageSize, final boolean pullToRefresh) {
        // With no key, no request is made: the loading dialog is hidden here directly, and setData
        // is not called.
        if (TextUtils.isEmpty(key)) {
            LoadingDialog.get().hideLoading();
            return;
        }

        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "search");
        responseMap.put("key", key);
        responseMap.put("page", page + "");
        responseMap.put("uid", UserUtils.getInstance().getUserInfo().uid);
        responseMap.put("token", UserUtils.getInstance().getUserInfo().token);
        // The reply is a single FleetBean whose other and ijoin lists hold the results, not a list
        // of fleets.
        Api.getInstanceService()
                .getCommMotrocadeBean(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<FleetBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<FleetBean> response) {
                        if (getView() != null) {
                            // Builds one flat list with the other entries first and the ijoin
                            // entries after them. For example, 2 and 3 entries give 5 items, and
                            // only the last 3 are marked isCanJoin.
                            List<FleetBean> data = new ArrayList<>();
                            if(response.data!=null){
                                List<FleetBean> other = response.data.other;
                                data.addAll(other==null?new ArrayList():other);//不能加入的车队
                                List<FleetBean> ijoin = response.data.ijoin;
                                if(ijoin!=null){//可以加入的车队
                                    for (int i = 0; i < ijoin.size(); i++) {
                                        // Sets the flag on the reply's own objects, which are then
                                        // added to the list.
                                        ijoin.get(i).isCanJoin=true;
                                    }
                                    data.addAll(ijoin);
                                }
                            }
                            // Called even when response.data is null, so the view gets an empty
                            // list instead of no update.
                            getView().setData(data, pullToRefresh);
                        }
                    }
                });

    }
}
