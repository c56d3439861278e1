/*
 * Loads the dictionary entries of the "INTEGRAL_RULE" group and passes their list to the attached
 * IntegralRuleView.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseDictBean;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.news.minenew.view.IntegralRuleView;
import com.ellafen.locomotive.utils.RxJavaUtils;

public class IntegralRulePresenter extends LifePresenter<IntegralRuleView> {
    public void baseDictList(){
        // The dictionary key is fixed, so every call asks for the same group.
        Api.getInstanceService()
                .baseDictList("INTEGRAL_RULE")
                .compose(RxJavaUtils.<BaseListBean<BaseDictBean>>schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<BaseDictBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<BaseDictBean> obj) {
                        // obj.data goes to the view whatever the response code; nothing is shown
                        // when no view is attached.
                        if(getView() != null){
                            getView().onShowIntegralRule(obj.data);
                        }
                    }
                });
    }
}
