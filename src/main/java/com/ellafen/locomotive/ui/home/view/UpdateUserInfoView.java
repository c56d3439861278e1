/*
 * View contract for the profile editing screen: it receives the update result, head-image points,
 * user info, driver licence list, the new avatar's URLs and the image upload response.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 修改资料页面
 */
public interface UpdateUserInfoView extends MvpView {
    void onUpdateInfoEvent();
    void onAddHeadIntegralEvent(BaseResponse baseResponse);
    void onShowUserInfoEvent(UserInfo userInfo);
    void onGetDriverLicenseEvent(List<DriverLicenseBean> mBeanList);
    void onUpdateAvar(String url,String imgUrl);
    void uploadImgsEvent(BaseResponse baseResponse);
}
