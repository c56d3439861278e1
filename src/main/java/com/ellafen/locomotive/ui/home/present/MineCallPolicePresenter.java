/*
 * Supplies the alarm list (action getalarm) for the user's home device to a load-more list view.
 * The PoliceBean list from the reply goes to setData along with the pullToRefresh flag.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.PoliceBean;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 *
 * 打警情的接口
 */
public class MineCallPolicePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<PoliceBean>> {

    @Override
    protected void loadData(int pageNum, int pageSize, final boolean pullToRefresh) {
        UserUtils.getInstance().getUserInfo();
        Map<String,String> mParams = new HashMap<>();
        mParams.put("action","getalarm");
        // Token comes from getUserToken and upid from the home device's UPID field, so a home
        // device must be set before the list loads. pageNum and pageSize are not sent.
        mParams.put("token",UserUtils.getInstance().getUserToken());
        mParams.put("upid",UserUtils.getInstance().getUserHomeDevice().UPID);
        Api.getInstanceService().getMineCallPolice(RxGenerRequestMap.getMap(mParams))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<PoliceBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<PoliceBean>> response) {
                        // The reply's code is not checked; response.data reaches setData as
                        // received whenever a view is attached.
                        if (getView()!=null){
                            getView().setData(response.data,pullToRefresh);
                        }
                    }
                });
    }
}
