/*
 * View callbacks for the "mine" screen: user info, flags for showing the message and alarm
 * markers, and the used-integral and share replies.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 我的
 */
public interface MineView extends MvpView {
    void onShowUserInfoEvent(UserInfo userInfo);
    //消息
    void onShowMsg(boolean show);
    //报警
    void onShowPolice(boolean show);
    void onGetUsedIntegralEvent(BaseResponse response);
    void onShareCallBack(BaseResponse response);
}
