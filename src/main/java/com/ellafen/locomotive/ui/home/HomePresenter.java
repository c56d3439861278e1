/*
 * Home-screen presenter that turns each request into one backend call and hands the parsed result
 * to the attached HomeView. Each map-based method puts an action name and identifiers into a
 * string map and passes it through RxGenerRequestMap.getMap; every method then applies
 * RxJavaUtils.schedulerThread and subscribes with a BaseSubscriber. Most responses with a non-zero
 * code toast the server message and stop. Good responses reach the view only while getView() is
 * non-null, since the view may detach before the reply arrives. Many calls then fire
 * onRefreshEvent, from onError as well, so the screen can end its refresh state; getDriveData
 * feeds its result into isRideIntegral.
 */
package com.ellafen.locomotive.ui.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.DriveDataBean;
import com.ellafen.locomotive.bean.HomeBean;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.MessageBean;
import com.ellafen.locomotive.bean.NoticeBean;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.ui.home.view.HomeView;
import com.ellafen.locomotive.updata.UpDatatBean;
import com.ellafen.locomotive.utils.Datas;
import com.ellafen.locomotive.utils.MDUtils;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends LifePresenter<HomeView> {


    /**
     * Sends action checknew for this user and device. Only when type is "2" does the view also get
     * the police flag from isShowNotify; every successful reply ends in onRefreshEvent.
     */
    public void getNotify(String uid, String token, String upid, String imei, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "checknew");
        map.put("uid", uid);
        map.put("token", token);
        map.put("upid", upid);
        map.put("imei", imei);
        map.put("type", type);

        Api.getInstanceService()
                .getNotify(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean bean) {
                        // A non-zero code toasts and returns before onRefreshEvent, so refresh is
                        // skipped on this path while onError still calls it.
                        if (bean.code != 0) {
                            RxToast.info(bean.msg);
                            return;
                        }
                        if (getView() != null) {
                            // TextUtils.equals is null-safe, so a null type simply skips the
                            // police flag.
                            if (TextUtils.equals(type, "2")) {
                                getView().onShowPolice(bean.isShowNotify());
                            }
                            getView().onRefreshEvent();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                       if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Fetches the notice for the device, sending the platform name "android" and the local version
     * name alongside the ids. With no onError override, a failed request never reaches the view;
     * only BaseSubscriber's own error handling runs.
     */
    public void getNotice(String upid, String imei, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "notice");
        map.put("imei", imei);
        map.put("upid", upid);
        map.put("token", token);
        map.put("ua", "android");
        map.put("version", UIUtils.getLocalVersionName());

        Api.getInstanceService()
                .getNotice(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<NoticeBean>() {
                    @Override
                    public void onSuccess(NoticeBean bean) {
                        if (bean.code != 0) {
                            RxToast.info(bean.msg);
                            return;
                        }
                        // A good notice goes straight to onShowNotice, with no refresh event
                        // afterwards.
                        if (getView() != null)
                            getView().onShowNotice(bean);
                    }
                });
    }

    /**
     * Checks for an app update with a signed request. time is formatted once and used both as the
     * time field and, after the literal prefix "systemstr", as the MD5 input, so the two always
     * match; formatting it twice could let them differ across a clock tick.
     */
    public void system() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "system");
        map.put("version", UIUtils.getLocalVersionName());
        map.put("type", "2");
        String time = Datas.getTime(Datas.getTimes());
        map.put("time", time);
        map.put("md5", MDUtils.getMD5Str("systemstr" + time));
        Api.getInstanceService()
                .system(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<UpDatatBean>() {
                    @Override
                    public void onSuccess(UpDatatBean bean) {
                        // Only a body whose update flag is "1" reaches the view; any other value,
                        // or a missing body, is ignored without a toast.
                        if (bean.respBody != null && bean.respBody.update.equals("1")) {
                            if (getView() != null)
                                getView().system(bean.respBody);
                        }
                    }
                });
    }

    /**
     * Sends one device setting as a name/value pair. cbAppLockState is not part of the request; it
     * is handed back through onTerminalSettingEvent together with the server message, so the view
     * knows which control to update.
     */
    public void terminalSetting(String upid, String imei, String name, String value, String token, TextView cbAppLockState) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "setdevice");
        map.put("upid", upid);
        map.put("imei", imei);
        map.put("name", name);
        map.put("value", value);
        map.put("token", token);
        Api.getInstanceService()
                .deviceCommResponse(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (bean.code != 0) {
                            RxToast.info(bean.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().onTerminalSettingEvent(bean.msg,cbAppLockState);
                    }

                });
    }

    /**
     * Reads all device settings. On success the DeviceBean goes to the view and refresh follows; a
     * non-zero code toasts and skips both.
     */
    public void getTerminalSetting(String upid, String imei, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_device_setting");
        map.put("upid", upid);
        map.put("imei", imei);
        map.put("token", token);

        Api.getInstanceService()
                .getDeviceInfo(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<DeviceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceBean> baseResponse) {
                        if (baseResponse.code != 0) {
                            RxToast.info(baseResponse.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowTerminalSettingEvent(baseResponse.data);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Sends the same get_device_setting request as getTerminalSetting, but builds its subscriber
     * with false, and a non-zero code returns without a toast, so the user sees nothing on that
     * path.
     */
    public void getLockSetting(String upid, String imei, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_device_setting");
        map.put("upid", upid);
        map.put("imei", imei);
        map.put("token", token);

        Api.getInstanceService()
                .getDeviceInfo(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<DeviceBean>>(false) {
                    @Override
                    public void onSuccess(BaseResponse<DeviceBean> baseResponse) {
                        if (baseResponse.code != 0) {
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowTerminalSettingEvent(baseResponse.data);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Loads riding statistics for upid. Any response that reaches onSuccess is forwarded together
     * with the target TextView without checking code, so the view receives error responses as
     * well.
     */
    public void getDriveStatistic(String upid, TextView tvVurRidView, String token, String rankType) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getdrivestatistic");
        map.put("upid", upid);
        map.put("token", token);
        Api.getInstanceService()
                .getDriveStatistic(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<NoticeBean>() {
                    @Override
                    public void onSuccess(NoticeBean bean) {
                        if (getView() != null) {
                            getView().onShowDriveStatistic(bean, tvVurRidView);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Requests the device's coordinates with the map field set to "gaode", then passes the
     * DeviceBean to the view and refreshes.
     */
    public void getDeviceLocation(String imei, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getlatlng");
        map.put("imei", imei);
        map.put("map", "gaode");
        map.put("token", token);

        Api.getInstanceService()
                .getDeviceLocation(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean bean) {
                        if (bean.code != 0) {
                            RxToast.info(bean.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowDeviceLocation(bean);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    public void getMineHomeRank(String upid, String imei, String token, String rankType) {
    }

    /*
     * 获取排名
     *
     *
     * */
    public void getMineHomeRanks(String upid, TextView tvVurRidView, String range, String token,String rankType) {
        // Builds the ranking query. The literal "全国" is sent as range=china; any other value, say
        // a province name P, is sent as range_key=P together with range=province. token and
        // rank_type go with both, and the HomeBean result is shown in tvVurRidView.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getrankme");
        map.put("upid", upid);
        String key="range";
        if (TextUtils.equals("全国",range)){
            range="china";
            key="range";
        }else {
            key="range_key";
            map.put("range", "province");
        }
        // key was chosen above, so this single put writes either range or range_key. In the
        // province case range already holds "province", and this put does not overwrite it.
        map.put(key, range);
        map.put("token", token);
        map.put("rank_type", rankType);

        Api.getInstanceService()
                .getHomeRankResponse(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<HomeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeBean> minePandBean) {
                        if (minePandBean.code != 0) {
                            RxToast.info(minePandBean.msg);
                            return;
                        }
                        if (getView() != null){
                            getView().onShowHomeRank(minePandBean.data, tvVurRidView);
                            getView().onRefreshEvent();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }


    /**
     * Fetches the imprint list for uid with the fixed arguments shown; the list goes to
     * onShowImprintList, and refresh follows on success or error.
     */
    public void getImprintList(String uid) {
        Api.getInstanceService()
                .getImprintList(uid, null, null, null, 1, 3)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<ImprintBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<ImprintBean> bean) {
                        if (bean.code != 0) {
                            RxToast.info(bean.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowImprintList(bean.data);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Reads the used integral with the token alone and forwards the whole response.
     */
    public void getUsedIntegral(String token) {
        Api.getInstanceService()
                .getUsedIntegral(token)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (bean.code != 0) {
                            RxToast.info(bean.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onGetUsedIntegralEvent(bean);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Asks whether the user has already signed in for integral. The response goes to onUserIsSign,
     * and refresh follows on success or error.
     */
    public void integralRuleIsSign(String token) {
        Api.getInstanceService()
                .integralRuleIsSign(token)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.code != 0) {
                            RxToast.info(baseResponse.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUserIsSign(baseResponse);
                            getView().onRefreshEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            getView().onRefreshEvent();
                    }
                });
    }

    /**
     * Performs the sign-in. Unlike integralRuleIsSign, it has no onRefreshEvent and no onError
     * override.
     */
    public void integralRuleToSign(String token) {
        Api.getInstanceService()
                .integralRuleToSign(token)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.code != 0) {
                            RxToast.info(baseResponse.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().onUserSignEvent(baseResponse);
                    }

                });
    }


    /**
     * Fetches yesterday's driving data for the device chosen on the home screen. upid and imei are
     * read from HomeFraNew's static fields and the token from UserUtils, not from the arguments.
     * userId is passed on to isRideIntegral as its token.
     */
    public void getDriveData(String userId, boolean isJf) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_drive_data");
        map.put("upid", HomeFraNew.curDeviceUpid);
        map.put("imei", HomeFraNew.curDeviceImei);
        map.put("date", Datas.getYesterdayByCalendar());
        map.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService()
                .getDriveData(RxGenerRequestMap.getMap(map))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<DriveDataBean>() {
                    @Override
                    public void onSuccess(DriveDataBean bean) {
                        if (bean == null) {
                            isRideIntegral(userId, 0);
                            return;
                        }
                        // If getMiles is fractional, the cast truncates it: 12.9 becomes 12, and
                        // any value below 1 becomes 0, which makes isRideIntegral return without a
                        // request.
                        int mile = (int) bean.getMiles();
                        isRideIntegral(userId, mile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed fetch counts as zero distance, so the chain stops in
                        // isRideIntegral.
                        isRideIntegral(userId, 0);
                    }
                });
    }

    /**
     * Asks whether mile earns a ride integral. A mile of 0 returns at once with no request.
     * Otherwise onDialog runs only when code is 0, data is present, its status is 1 and the view
     * is attached; every other outcome is silent.
     */
    public void isRideIntegral(String token, int mile) {
        if (mile == 0) {
            return;
        }
        Api.getInstanceService()
                .isRideIntegral(token, mile)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<DriveDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DriveDataBean> baseResponse) {
                        if (baseResponse.code != 0) {
                            return;
                        }
                        if (baseResponse.data != null && baseResponse.data.status == 1 && getView() != null)
                            getView().onDialog(mile, baseResponse.data);
                    }

                });
    }

    //获取积分
    public void addRideIntegral(String uid, int mile) {
        // Claims the ride integral for uid and mile. Success shows the view's success dialog, and
        // a non-zero code toasts the server message.
        Api.getInstanceService()
                .addRideIntegral(uid, mile)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse purseResponse) {
                        if (purseResponse.code != 0) {
                            RxToast.info(purseResponse.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().showSuccessDialog();
                    }

                });
    }
}
