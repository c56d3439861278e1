/*
 * Sends the two requests of a password change by SMS code: getCode asks for an SMS to a mobile
 * number, and updatePwd submits the mobile, a code and the new password. Both build a plain string
 * map holding an action key and the caller's token, and pass it through RxGenerRequestMap.getMap.
 * A non-zero response code is toasted instead of notifying the attached UpdatePwdView.
 */
package com.ellafen.locomotive.news.minenew.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.news.minenew.view.UpdatePwdView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdPresenter extends LifePresenter<UpdatePwdView> {

    public void updatePwd(String mobile, String token, String code, String newPsw) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "edit_psw");
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("new_psw", newPsw);
        map.put("token", token);
        // The result reaches onUpdatePwdEvent only on code 0 and when a view is attached.
        Api.getInstanceService().updatePwd(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<BaseResponse>schedulerThread()).subscribe(
                new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().onUpdatePwdEvent(obj);
                    }
                });
    }

    public void getCode(String mobile, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_sms");
        map.put("mobile", mobile);
        // The SMS request goes through the general user endpoint with type "3", and its reply is
        // parsed as UserInfo.
        map.put("type", "3");
        map.put("token", token);
        Api.getInstanceService().user(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<UserInfo>schedulerThread()).subscribe(
                new BaseSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo obj) {
                        if (obj.code != 0) {
                            RxToast.info(obj.msg);
                            return;
                        }
                        // A successful code request is reported through onAddDeviceGetCodeEvent.
                        if (getView() != null)
                            getView().onAddDeviceGetCodeEvent(obj);
                    }
                });
    }
}
