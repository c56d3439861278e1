/*
 * View callbacks for an imprint's trajectory screen: user info, the trace, the imprint detail, and
 * the delete and share replies. onNoTraject carries no data.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 印记详情（轨迹）
 */
public interface ImprintTrajectView extends MvpView {
    void onShowUserInfoEvent(UserInfo userInfo);
    void onDelImprintEvent(BaseResponse baseResponse);
    void onNoTraject();
    void onShowTraceEvent(TraceBean data);
    void onShowImprintDetail(ImprintDetailBean imprintDetailBean);
    void onShareCallBack(BaseResponse baseResponse);
}
