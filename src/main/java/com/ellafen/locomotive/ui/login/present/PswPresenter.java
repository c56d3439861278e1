/*
 * Runs the password-recovery requests for a PswView: fetching a session token, asking for an SMS
 * code and submitting a new password. Each method puts its fields into a string map and passes it
 * through RxGenerRequestMap.getMap before the Api service call. It then applies
 * RxJavaUtils.schedulerThread and subscribes with a BaseSubscriber. A reply with code 0 counts as
 * success and goes to the attached view. Any other code shows the server's msg in a toast. getCode
 * and forgotPsw both take a token argument and send it with the request.
 */
package com.ellafen.locomotive.ui.login.present;

import android.util.Log;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.TokenInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.view.PswView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/****************
 *
 * 密码
 */
public class PswPresenter extends LifePresenter<PswView> {

    //获取token并保存
    public void getToken(final String registionId, boolean show,final int action) {
        // show is only handed to BaseSubscriber and action is never sent; action just comes back
        // unchanged in onGetTokenEvent.
        Map<String, String> maps = new HashMap<>();
        maps.put("jpush_id", registionId);
        maps.put("appid", "YOUR_APP_ID");
        Api.getInstanceService().getToken(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.<TokenInfo>schedulerThread())
                .subscribe(new BaseSubscriber<TokenInfo>(show) {
                    @Override
                    public void onSuccess(TokenInfo bean) {
                        // On success the token is stored before the view hears of it: as the token
                        // of a new UserInfo saved with saveUser(…, false), and again through
                        // saveUserToken. The push id goes under the "registionid" preference key
                        // and is then passed to isExitPushId.
                        if (bean.code == 0) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.token = bean.token;
                            Log.e("xlee", "getToken==registionId==" + registionId);
                            UserUtils.getInstance().saveUser(userInfo, false);
                            UserUtils.getInstance().saveUserToken(bean.token);
                            SPUtils.put("registionid", registionId);
                            UserUtils.getInstance().isExitPushId(registionId);
                            // The view can detach while the request is in flight, so every
                            // callback here checks getView() before using it.
                            if (null != getView()) {
                                getView().onGetTokenEvent(userInfo.token,action);
                            }
                        } else {
                            RxToast.info(bean.msg);
                        }
                    }
                });
    }

    /**
     * Sends action forget_psw with the mobile, the SMS code, the new password and the token;
     * success changes no local state and only notifies the view.
     */
    public void forgotPsw(String mobile ,String code,String newpsw,String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("action","forget_psw");
        maps.put("mobile", mobile);
        maps.put("code", code);
        maps.put("new_psw", newpsw);
        maps.put("token", token);
        Api.getInstanceService().user(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.<UserInfo>schedulerThread())
                .subscribe(new BaseSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo bean) {
                        if (bean.code == 0) {
                            if (null != getView()) {
                                getView().onForgotPswEvent();
                            }
                        } else {
                            RxToast.info(bean.msg);
                        }
                    }
                });
    }

    /**
     * Asks for an SMS code with action get_sms and type "2"; on success the whole UserInfo reply
     * is handed to the view.
     */
    public void getCode(String mobile,String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("type", "2");
        maps.put("action", "get_sms");
        maps.put("token", token);
        Api.getInstanceService().user(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.<UserInfo>schedulerThread())
                .subscribe(new BaseSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo bean) {
                        if (bean.code == 0) {
                            if (null != getView()) {
                                getView().onFindPswGetCodeEvent(bean);
                            }
                        } else {
                            RxToast.info(bean.msg);
                        }
                    }
                });
    }

}
