/*
 * Sends a nickname change for the nickname screen: updateUserInfo posts the edituserinfo action
 * with the caller's uid and token, and on code 0 gives the whole response to the attached
 * UpdateNickNameView, while other codes only show the server message.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.ui.home.view.UpdateNickNameView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickNamePresenter extends LifePresenter<UpdateNickNameView> {
    /**
     * All three values come from the caller, unlike UpdateUserInfoPresenter.updateUserInfo, which
     * reads uid and token from the stored session.
     */
    public void updateUserInfo(String uid,String username,String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action","edituserinfo");
        map.put("uid",uid);
        map.put("username", username);
        map.put("token", token);
        Api.getInstanceService().user(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUpdateInfoEvent(response);
                        }
                    }
                });
    }
}
