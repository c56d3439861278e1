/*
 * Callbacks for adding a device: token with its echoed action, SMS code reply, and device added.
 */
package com.ellafen.locomotive.ui.login.view;

import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface DevicesView extends MvpView{
    void onGetTokenEvent(String token,int action);
    void onAddDeviceGetCodeEvent(UserInfo bean);
    void onAddDeviceEvent();

}
