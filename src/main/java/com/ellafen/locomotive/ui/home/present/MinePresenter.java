/*
 * Backs the "mine" screen: it loads the user's profile, asks whether new messages or alarms exist,
 * sends an integral value and records shares. Each method builds one request and runs it through
 * RxJavaUtils.schedulerThread(). On a zero code it calls the matching MineView callback if a view
 * is still attached; a non-zero code only toasts msg. The calls are independent and share no state
 * beyond the UserUtils singleton, which supplies the user id and token.
 */
package com.ellafen.locomotive.ui.home.present;

import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.MessageBean;
import com.ellafen.locomotive.bean.ShareRequest;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.view.MineView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 *
 * 我的界面的接口
 */
public class MinePresenter extends LifePresenter<MineView> {


    /**
     * 获取用户信息接口
     */
    public void getUserInfo() {
        // Builds the same getuserinfo request as the imprint presenter: action, stored user id and
        // token, wrapped by RxGenerRequestMap.getMap.
        Map<String, String> mPams = new HashMap<>();
        mPams.put("action", "getuserinfo");
        mPams.put("uid", UserUtils.getInstance().getUserId());
        mPams.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService().getUserInfo(RxGenerRequestMap.getMap(mPams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                getView().onShowUserInfoEvent(response.data);
                            }
                        }
                    }
                });
    }


    /**
     * 获取消息接口
     *
     * @param upid
     * @param imei
     * @param type 1：消息   2：：警情
     */
    public void getNotify(String upid, String imei, final String type) {
        // One endpoint, action checknew, serves both kinds of notice. type selects which kind, and
        // the same value later picks the view callback.
        Map<String, String> mPams = new HashMap<>();
        mPams.put("action", "checknew");
        mPams.put("uid", UserUtils.getInstance().getUserId());
        mPams.put("token", UserUtils.getInstance().getUserToken());
        mPams.put("upid", upid);
        mPams.put("imei", imei);
        mPams.put("type", type);
        Api.getInstanceService().getNotify(RxGenerRequestMap.getMap(mPams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean responses) {
                        if (responses.code != 0) {
                            RxToast.info(responses.msg);
                        } else {
                            if (getView() != null) {
                                // TextUtils.equals accepts null, so type "1" goes to onShowMsg and
                                // any other value, null included, goes to onShowPolice. Both
                                // receive the boolean from isShowNotify().
                                if (TextUtils.equals(type, "1")) {
                                    getView().onShowMsg(responses.isShowNotify());
                                } else {
                                    getView().onShowPolice(responses.isShowNotify());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * integral is passed to getUsedIntegral unchanged, and on success the full response reaches
     * onGetUsedIntegralEvent.
     */
    public void getUsedIntegral(String integral) {
        Api.getInstanceService().getUsedIntegral(integral).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                getView().onGetUsedIntegralEvent(response);
                            }
                        }
                    }
                });
    }

    public void shareRecordSave(String mac, int shareType) {
        // Builds the same share record as the other presenters, but mac fills the third
        // ShareRequest field. A shareType of 3 is sent as "3".
        ShareRequest mRequest = new ShareRequest(UserUtils.getInstance().getUserId(), "" + shareType, mac);
        Api.getInstanceService().shareRecordSave(mRequest)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                getView().onShareCallBack(response);
                            }
                        }
                    }
                });
    }
}
