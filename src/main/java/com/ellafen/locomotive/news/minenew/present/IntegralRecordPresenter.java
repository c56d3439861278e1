/*
 * Fetches a user's integral record list and forwards its data list to the attached
 * IntegralRecordView.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.IntegralBean;
import com.ellafen.locomotive.news.minenew.view.IntegralRecordView;
import com.ellafen.locomotive.utils.RxJavaUtils;

public class IntegralRecordPresenter extends LifePresenter<IntegralRecordView>{
    public void getUserIntegalRecord(String uid){
        Api.getInstanceService()
                .getUserIntegalRecord(uid)
                .compose(RxJavaUtils.<BaseListBean<IntegralBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<IntegralBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<IntegralBean> obj) {
                        // No response-code check is made here: obj.data is handed over as
                        // received, and delivery is skipped when getView() returns null.
                        if(getView() != null){
                            getView().onShowIntegralList(obj.data);
                        }
                    }
                });
    }
}
