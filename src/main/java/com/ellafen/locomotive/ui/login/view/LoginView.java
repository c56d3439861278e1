/*
 * Login screen callbacks: token delivery for normal or WeChat login, flagged by forwechat, then
 * login and binding done.
 */
package com.ellafen.locomotive.ui.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
    void onGetTokenEvent(String token, boolean forwechat);
    void onGetTokenForWechatEvent(String token ,boolean forwechat);
    void onLoginEvent();
    void onBindPhoneEvent();
}
