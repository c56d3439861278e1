/*
 * Supplies the user's message list (action mymsg) to a load-more list screen through the loadData
 * override of BaseLoadMorePresenter. The FleetBean list from the reply goes to the view's setData
 * together with the pullToRefresh flag the call was made with.
 */
package com.ellafen.locomotive.ui.home.present;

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

/**
 * Description:
 *
 * 单独封装的MessageBLM
 */
public class MessageBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<FleetBean>> {

    @Override
    protected void loadData(int pageNum, int pageSize, final boolean pullToRefresh) {
        // The request carries action, uid and token only; pageNum and pageSize are not put into
        // it.
        Map<String,String> mParams = new HashMap<>();
        mParams.put("action","mymsg");
        // uid and token are read from the cached UserInfo object, so getUserInfo() must return a
        // non-null value whenever a page is loaded.
        mParams.put("uid", UserUtils.getInstance().getUserInfo().uid);
        mParams.put("token",UserUtils.getInstance().getUserInfo().token);
        Api.getInstanceService().getCommMotrocadeList(RxGenerRequestMap.getMap(mParams))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        // pullToRefresh is declared final so the anonymous subscriber can read it.
                        // response.code is not checked here, so response.data is passed on
                        // whatever the code.
                        if (getView()!=null){
                            getView().setData(response.data,pullToRefresh);
                        }
                    }
                });
    }
}
