/*
 * View contract for editing the nickname, which receives the server's update response.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 修改资料页面
 */
public interface UpdateNickNameView extends MvpView {
    void onUpdateInfoEvent(BaseResponse baseResponse);
}
