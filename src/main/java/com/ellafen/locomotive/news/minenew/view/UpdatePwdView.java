/*
 * Mosby view callbacks for a password screen: one receives the update result as a BaseResponse,
 * the other a UserInfo from the device code request.
 */
package com.ellafen.locomotive.news.minenew.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface UpdatePwdView extends MvpView {

    void onUpdatePwdEvent(BaseResponse userInfo);
    void onAddDeviceGetCodeEvent(UserInfo userInfo);

}
