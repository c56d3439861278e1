/*
 * Backs the device list screen: it fetches a push-based token, requests an SMS code, and registers
 * a new device. All three post a map through Api.getInstanceService(), toast the message on a
 * nonzero response code, and on code 0 call the DevicesView if one is attached. getToken stores
 * the token and registration id in the same way as the other presenters' getToken methods. It also
 * echoes requestCode back, so the caller can resume the step that needed a token.
 */
package com.ellafen.locomotive.ui.login.present;

import android.util.Log;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.TokenInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.view.DevicesView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class DevicesPresenter extends LifePresenter<DevicesView>{


    /**
     * 根据jpush得到token
     */
    public void getToken(final String registionId, boolean isLoading, boolean toLogin, final int requestCode) {
        // Uses the same request fields as the other token requests: the registration id as
        // jpush_id and a fixed appid.
        Map<String, String> maps = new HashMap<>();
        maps.put("jpush_id", registionId);
        maps.put("appid", "moootooo");
        Api.getInstanceService()
                .getToken(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TokenInfo>(toLogin) {
                    // toLogin goes to the BaseSubscriber constructor. requestCode is passed back
                    // untouched in onGetTokenEvent.
                    @Override
                    public void onSuccess(TokenInfo response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // The saved user holds only the token. The token itself, the registration
                        // id under registionid, and the isExitPushId call are all recorded before
                        // the view is told.
                        UserInfo user = new UserInfo();
                        user.token = response.token;
                        Log.e("xlee", "getToken==registionId==" + registionId);
                        UserUtils.getInstance().saveUser(user, false);
                        UserUtils.getInstance().saveUserToken(response.token);
                        SPUtils.put("registionid", registionId);
                        UserUtils.getInstance().isExitPushId(registionId);
                        if (getView() != null) {
                            getView().onGetTokenEvent(user.token, requestCode);
                        }
                    }
                });
    }

    /**
     * 添加设备
     *
     * @param name
     * @param macId
     * @param pass
     * @param phone
     * @param code
     * @param token
     */
    public void addDevice(String name, String macId, String pass, String phone, String code, String token) {
        // Adding a device is a reg request on the user endpoint. It carries name as nickname,
        // macId as mid, pass as psw, phone as mobile, the code argument, and the token.
        Map<String, String> map = new HashMap<>();
        map.put("action", "reg");
        map.put("nickname", name);
        map.put("mid", macId);
        map.put("psw", pass);
        map.put("mobile", phone);
        map.put("code", code);
        map.put("token", token);
        Api.getInstanceService()
                .user(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // The UserInfo returned on success is not read; only onAddDeviceEvent
                        // fires.
                        if (getView() != null) {
                            getView().onAddDeviceEvent();
                        }

                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public void getCode(String phone, String token) {
        // SMS request with action get_sms and type 1. BindPhonePresenter.getCode uses type 4 for
        // the same action.
        Map<String, String> map2 = new HashMap<>();
        map2.put("action", "get_sms");
        map2.put("mobile", phone);
        map2.put("type", "1");
        map2.put("token", token);
        Api.getInstanceService()
                .user(RxGenerRequestMap.getMap(map2))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // The full response is passed to onAddDeviceGetCodeEvent without being
                        // stored.
                        if (getView() != null) {
                            getView().onAddDeviceGetCodeEvent(response);
                        }
                    }

                });
    }
}
