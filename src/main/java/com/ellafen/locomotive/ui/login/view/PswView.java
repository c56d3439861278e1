/*
 * Callbacks PswPresenter drives: the SMS code reply, the password reset being done, and the token
 * with getToken's action.
 */
package com.ellafen.locomotive.ui.login.view;

import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PswView extends MvpView {
    void onFindPswGetCodeEvent(UserInfo userInfo);
    void onForgotPswEvent();
    void onGetTokenEvent(String token,int action);
}
