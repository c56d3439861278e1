/*
 * Callbacks for the home screen's view, an MvpView, through which results reach the screen: alarm
 * and notice state, the version-check reply, device settings and location, drive statistics,
 * rankings, imprints, used-integral and sign-in replies, and dialogs. Several callbacks also take
 * a TextView.
 */
package com.ellafen.locomotive.ui.home.view;

import android.widget.TextView;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.DriveDataBean;
import com.ellafen.locomotive.bean.HomeBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.NoticeBean;
import com.ellafen.locomotive.updata.UpDatatBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * 首页
 */
public interface HomeView extends MvpView {
    void onShowPolice(boolean isNotify);
    void onRefreshEvent();
    void onShowNotice(NoticeBean noticeBean);
    /**
     * Receives the version-check body; its update field is "1" when a newer apk is at its url.
     */
    void system(UpDatatBean.respBody respBody);
    void onTerminalSettingEvent(String msg, TextView tv);
    void onShowTerminalSettingEvent(DeviceBean deviceBean);
    void onShowDeviceLocation(DeviceBean deviceBean);
    void onShowDriveStatistic(NoticeBean noticeBean, TextView tv);
    void onShowHomeRank(HomeBean homeBean);
    /**
     * Overload of the ranking callback that also takes a TextView.
     */
    void onShowHomeRank(HomeBean homeBean, TextView tv);
    void onShowImprintList(List<ImprintBean> list);
    void onGetUsedIntegralEvent(BaseResponse baseResponse);
    void onUserIsSign(BaseResponse baseResponse);
    void onUserSignEvent(BaseResponse baseResponse);
    void onDialog(int mile, DriveDataBean driveDataBean);
    void showSuccessDialog();
}
