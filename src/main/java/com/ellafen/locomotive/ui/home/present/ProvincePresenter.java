/*
 * Fetches the province list (action getprovince) with the caller's token and passes
 * getProvinceAll() of the reply to the view's onShowProvince. A non-zero code only shows the
 * server message.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.adapter.areaset.ProvinceBean2;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.ui.home.view.ProvinceView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 *
 * 获取省份相关数据的接口
 */
public class ProvincePresenter extends LifePresenter<ProvinceView> {
    public void getProvince(String token){
        Map<String,String> mParams = new HashMap<>();
        mParams.put("action","getprovince");
        // The token comes from the caller rather than UserUtils, so the caller decides which
        // session is used.
        mParams.put("token",token);
        Api.getInstanceService().getProvinceCommBean(RxGenerRequestMap.getMap(mParams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<ProvinceBean2>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProvinceBean2> response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                // On a zero code, response.data is dereferenced without a check,
                                // so a successful reply must carry a ProvinceBean2 body.
                                getView().onShowProvince(response.data.getProvinceAll());
                            }
                        }
                    }
                });
    }
}
