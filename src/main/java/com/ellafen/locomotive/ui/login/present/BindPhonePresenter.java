/*
 * Drives the phone-binding and WeChat login screen. Each public method builds a string map of
 * request fields, wraps it with RxGenerRequestMap.getMap, calls the shared Api service, and
 * subscribes with a BaseSubscriber whose onSuccess checks the response code. A nonzero code shows
 * the server message as a toast and stops. Code 0 stores results through UserUtils or SPUtils and
 * then notifies the attached BindPhoneView, if any. getToken obtains a token and hands it to the
 * view, while bindPhone, wxLogin and getCode each take a token as their last argument.
 */
package com.ellafen.locomotive.ui.login.present;

import android.util.Log;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.ApiException;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.TokenInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.view.BindPhoneView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends LifePresenter<BindPhoneView> {

    /**
     * 根据jpush得到token
     *
     * @param registionId
     */
    public void getToken(final String registionId, boolean toLogin, final int index) {
        // The request carries the push registration id plus a fixed appid, the same two fields the
        // getToken methods in DevicesPresenter and LoginPresenter send.
        Map<String, String> maps = new HashMap<>();
        maps.put("jpush_id", registionId);
        maps.put("appid", "moootooo");
        Api.getInstanceService()
                .getToken(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TokenInfo>(toLogin) {
                    // toLogin is handed to the BaseSubscriber constructor and is not read by this
                    // callback. index is echoed to the view unchanged, so the caller can tell
                    // which pending action asked for the token.
                    @Override
                    public void onSuccess(TokenInfo response) {
                        // Any nonzero code is treated as failure: the server message is shown and
                        // nothing is stored or reported to the view.
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // A new UserInfo holding only the returned token is saved, and the token
                        // is also saved on its own, so both stored forms agree before the view is
                        // told.
                        UserInfo user = new UserInfo();
                        user.token = response.token;
                        Log.e("xlee", "getToken==registionId==" + registionId);
                        UserUtils.getInstance().saveUser(user, false);
                        UserUtils.getInstance().saveUserToken(response.token);
                        // The registration id is kept under the key registionid, the same key
                        // LoginPresenter.updateJpushId writes, and is then passed to isExitPushId.
                        SPUtils.put("registionid", registionId);
                        UserUtils.getInstance().isExitPushId(registionId);
                        // getView() can return null by the time the asynchronous response arrives;
                        // the callback is skipped in that case.
                        if (getView() != null) {
                            getView().onGetTokenEvent(user.token, index);
                        }
                    }
                });
    }


    /**
     * 绑定手机号
     *
     * @param phone
     * @param psw
     * @param openid
     * @param token
     */
    public void bindPhone(String phone, String psw, String openid, String token) {
        // Sends the phone, the password as passed in (no hashing happens here, unlike
        // LoginPresenter.login), the WeChat openid and the token under the bind_wx_mobile action.
        Map<String, String> map = new HashMap<>();
        map.put("action", "bind_wx_mobile");
        map.put("mobile", phone);
        map.put("openid", openid);
        map.put("password", psw);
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
                        // The caller's token is copied onto the response only when UserUtils
                        // already holds a user. Otherwise the saved user keeps whatever token the
                        // server returned.
                        if (UserUtils.getInstance().getUserInfo() != null) {
                            response.token = token;
                        }
                        Log.e("xlee", "login..");
                        UserUtils.getInstance().saveUser(response, false);
                        // A successful bind counts as a WeChat login: the user is saved, the
                        // logged-in flag is set, and onLoginWithWx fires.
                        UserUtils.getInstance().saveLogin(true);
                        if (getView() != null) {
                            getView().onLoginWithWx();
                        }
                    }

                    // Any error with a nonzero code sends the view to onBindPhoneEvent, and a zero
                    // code does nothing here. Either way the method returns true instead of
                    // deferring to the base class.
                    @Override
                    public boolean onErrorCompose(ApiException ex) {
                        if (ex.getCode() != 0) {
                            if (getView() != null) {
                                getView().onBindPhoneEvent();
                            }
                        }

                        return true;

                    }
                });
    }

    /**
     * 微信登录
     *
     * @param wxName
     * @param openid
     * @param mToken
     */
    public void wxLogin(String wxName, String headUrl, String openid, String mToken) {
        // Uses action login_wx_demo, with wxName sent under the mobile key and headUrl under the
        // code key.
        Map<String, String> map = new HashMap<>();
        map.put("action", "login_wx_demo");
        map.put("mobile", wxName);
        map.put("code", headUrl);
        map.put("openid", openid);
        map.put("token", mToken);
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
                        // With a stored user present, the caller's token and wxName replace the
                        // response's token and MOBILE before saving. This is the only method in
                        // the file that overwrites MOBILE.
                        if (UserUtils.getInstance().getUserInfo() != null) {
                            response.token = mToken;
                            response.MOBILE = wxName;
                        }
                        Log.e("xlee", "login..");
                        UserUtils.getInstance().saveUser(response, false);
                        UserUtils.getInstance().saveLogin(true);
                        if (getView() != null) {
                            getView().onLoginWithWx();
                        }
                    }
                });
    }


    /**
     * 获取短信验证码
     */
    public void getCode(String phone, String token) {
        // Requests an SMS code with action get_sms and type 4. DevicesPresenter.getCode sends the
        // same action with type 1.
        Map<String, String> map2 = new HashMap<>();
        map2.put("mobile", phone);
        map2.put("type", "4");
        map2.put("action", "get_sms");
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

                        // The whole UserInfo response goes to onFindPswGetCodeEvent; nothing is
                        // stored locally.
                        if (getView() != null) {
                            getView().onFindPswGetCodeEvent(response);
                        }


                    }

                });
    }
}
