/*
 * Callbacks for the phone-binding screen: token with its echoed action, SMS code reply, WeChat
 * login, and binding done.
 */
package com.ellafen.locomotive.ui.login.view;

import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BindPhoneView extends MvpView {
    void onGetTokenEvent(String token,int action);
    void onFindPswGetCodeEvent(UserInfo userInfo);
    void onLoginWithWx();
    void onBindPhoneEvent();
}
