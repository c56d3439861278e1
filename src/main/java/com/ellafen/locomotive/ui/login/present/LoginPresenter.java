/*
 * Runs the login screen's network calls: token retrieval, push id update, phone and password
 * login, WeChat login, and WeChat unbinding. Each builds a request map, sends it through
 * Api.getInstanceService(), and in onSuccess treats a nonzero code as failure by toasting the
 * message. The token calls save a token-only user and the push id, then hand the token to the
 * view. The two login calls save the full UserInfo and set the logged-in flag only when the
 * account has a default device with a non-empty UPID.
 */
package com.ellafen.locomotive.ui.login.present;

import android.text.TextUtils;
import android.util.Log;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.ApiException;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.TokenInfo;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.view.LoginView;
import com.ellafen.locomotive.utils.MDUtils;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LifePresenter<LoginView> {

    /**
     * 根据jpush得到token
     */
    public void getToken(final String registionId, boolean toLogin, boolean isLoading) {
        // Same token request as getTokenForWechat; the two differ only in which LoginView callback
        // receives the result.
        Map<String, String> maps = new HashMap<>();
        maps.put("jpush_id", registionId);
        maps.put("appid", "moootooo");
        Api.getInstanceService()
                .getToken(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TokenInfo>(isLoading) {
                    // isLoading is given to the BaseSubscriber constructor, while toLogin is just
                    // passed back to the view along with the token.
                    @Override
                    public void onSuccess(TokenInfo response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // The token is saved both inside a new token-only UserInfo and on its own.
                        // The registration id is then stored under registionid before the view is
                        // notified.
                        UserInfo user = new UserInfo();
                        user.token = response.token;
                        Log.e("xlee", "getToken==registionId==" + registionId);
                        UserUtils.getInstance().saveUser(user, false);
                        UserUtils.getInstance().saveUserToken(response.token);
                        SPUtils.put("registionid", registionId);
                        UserUtils.getInstance().isExitPushId(registionId);
                        if (getView() != null) {
                            getView().onGetTokenEvent(user.token, toLogin);
                        }
                    }
                });
    }

    /**
     * 根据jpush得到token
     */
    public void getTokenForWechat(final String registionId, boolean toLogin, boolean isLoading) {
        Map<String, String> maps = new HashMap<>();
        maps.put("jpush_id", registionId);
        maps.put("appid", "moootooo");
        Api.getInstanceService()
                .getToken(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TokenInfo>(isLoading) {
                    @Override
                    public void onSuccess(TokenInfo response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        UserInfo user = new UserInfo();
                        user.token = response.token;
                        Log.e("xlee", "getToken==registionId==" + registionId);
                        UserUtils.getInstance().saveUser(user, false);
                        UserUtils.getInstance().saveUserToken(response.token);
                        SPUtils.put("registionid", registionId);
                        UserUtils.getInstance().isExitPushId(registionId);
                        if (getView() != null) {
                            // Reports through onGetTokenForWechatEvent, so the view can tell this
                            // result apart from a plain getToken.
                            getView().onGetTokenForWechatEvent(user.token, toLogin);
                        }
                    }
                });
    }

    /**
     * 更新jpush id
     *
     * @param registionId
     * @param jpush_id
     * @param token
     */
    public void updateJpushId(final String registionId, String jpush_id, String token) {
        Log.e("xlee", "updateJpushId..");
        // registionId is the new id and goes out as jpush_id. The jpush_id argument is the
        // previous one and goes out as old_jpushid.
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "update");
        maps.put("jpush_id", registionId);
        maps.put("old_jpushid", jpush_id);
        maps.put("token", token);
        Api.getInstanceService()
                .updateJpushId(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>(false) {
                    // The subscriber is built with false. On success the new id replaces the
                    // stored registionid; on failure the old stored value stays.
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        SPUtils.put("registionid", registionId);
                        UserUtils.getInstance().isExitPushId(registionId);
                    }
                });
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param mToken
     */
    public void login(String phone, String password, String mToken) {
        // The password is MD5-hashed before sending, and the same hash is later set as psw on the
        // saved user. Neither the request nor the stored user gets the plain password.
        final String randomMd5 = MDUtils.getMD5Str(password);
        Map<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("mobile", phone);
        map.put("psw", randomMd5);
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
                        // A successful response without a default device, or with one whose UPID
                        // is empty, is rejected locally: a toast asks for a device to be bound and
                        // nothing is saved. For example, code 0 with defaultDevice.UPID set to an
                        // empty string ends here.
                        if (response.defaultDevice == null || TextUtils.isEmpty(response.defaultDevice.UPID)) {
                            RxToast.info("当前无绑定设备，请绑定设备");
                            return;
                        }
                        response.psw = randomMd5;
                        // When a user is already stored, the caller's token and the phone (as
                        // account) overwrite the response fields. With no stored user, the server
                        // values are kept.
                        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                        if (userInfo != null) {
                            response.token = mToken;
                            response.account = phone;
                        }
                        Log.e("xlee", "login..");
                        UserUtils.getInstance().saveUser(response, false);
                        // saveLogin(true) runs only after saveUser, so the flag is set once the
                        // full user record has been stored.
                        UserUtils.getInstance().saveLogin(true);
                        if (getView() != null) {
                            getView().onLoginEvent();
                        }
                    }
                });
    }

    /**
     * 微信 登录
     *
     * @param openId
     * @param mToken
     */
    public void loginWithWechat(String openId, String mToken) {

        // WeChat login identifies the user by the openid alone, plus the current token.
        Map<String, String> map = new HashMap<>();
        map.put("action", "login_wx_openid");
        map.put("openid", openId);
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
                        // Same default-device check as login: no device or an empty UPID stops
                        // here with a toast.
                        if (response.defaultDevice == null || TextUtils.isEmpty(response.defaultDevice.UPID)) {
                            RxToast.info("当前无绑定设备，请绑定设备");
                            return;
                        }
                        // Only the token is taken from the caller. Unlike login, psw and account
                        // are left as the server returned them.
                        if (UserUtils.getInstance().getUserInfo() != null) {
                            response.token = mToken;
                        }
                        Log.e("xlee", "login..");
                        UserUtils.getInstance().saveUser(response, false);
                        UserUtils.getInstance().saveLogin(true);
                        if (getView() != null) {
                            getView().onLoginEvent();
                        }
                    }

                    @Override
                    public boolean onErrorCompose(ApiException ex) {
                        // Only code 1 with exactly the server message compared here routes to
                        // onBindPhoneEvent. The error is still passed to the base handler, so its
                        // usual handling also runs.
                        if (1 == ex.getCode()) {
                            if (TextUtils.equals("请先绑定手机号", ex.getMessage()) && getView() != null) {
                                getView().onBindPhoneEvent();
                            }
                        }
                        return super.onErrorCompose(ex);
                    }

                    @Override
                    public void onComplete() {
                        // Only delegates to the base class; nothing extra happens on completion.
                        super.onComplete();
                    }
                });
    }

    /**
     * Removes the WeChat openid link with action del_wx_openid. On success nothing is stored and
     * no view callback fires; a failure shows only the toast.
     */
    public void unBindWeChat(String openId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "del_wx_openid");
        map.put("openid", openId);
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
                    }
                });
    }
}
