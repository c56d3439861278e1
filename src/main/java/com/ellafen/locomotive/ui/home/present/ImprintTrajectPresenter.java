/*
 * Requests the signed-in user's profile, deletes an imprint, loads a device's recorded track for
 * playback, fetches imprint detail and records a share, each as one network call whose result goes
 * to the attached ImprintTrajectView. Every call goes through Api.getInstanceService() and
 * RxJavaUtils.schedulerThread(), and a BaseSubscriber observes it. Its onSuccess toasts the server
 * msg when code is non-zero, and otherwise forwards the payload to the view. The view is looked up
 * inside each callback and skipped when absent, so a reply arriving after the view detaches
 * changes nothing on screen beyond toasts. Only getTrace works with the shared LoadingDialog, and
 * it hides the dialog on each way the stream can end.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ShareRequest;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.view.ImprintTrajectView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * <p>
 * 足迹,回放的逻辑接口
 */
public class ImprintTrajectPresenter extends LifePresenter<ImprintTrajectView> {

    /**
     * Sends action getuserinfo with the stored user id and token. The map passes through
     * RxGenerRequestMap.getMap first, so the request carries whatever that helper produces, not
     * only the raw three entries.
     */
    public void getUserInfo() {
        Map<String, String> mPams = new HashMap<>();
        mPams.put("action", "getuserinfo");
        mPams.put("uid", UserUtils.getInstance().getUserId());
        mPams.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService().getUserInfo(RxGenerRequestMap.getMap(mPams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // Any non-zero code counts as failure: the server's msg is toasted and the
                        // view is not called.
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            // getView() is checked inside the callback because the reply arrives
                            // asynchronously and the view may have been detached in the meantime.
                            if (getView() != null) {
                                getView().onShowUserInfoEvent(response.data);
                            }
                        }
                    }
                });
    }

    /**
     * The time string is passed to delImprint as is, with no token or user id added here. On
     * success the whole response object goes to onDelImprintEvent.
     */
    public void delImprint(String time) {
        Api.getInstanceService().delImprint(time).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                getView().onDelImprintEvent(response);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the track between start_time and end_time, with map_type fixed to gaode. The
     * caller's names map to the server keys start_date and end_date, and token and upid come from
     * the caller rather than UserUtils.
     */
    public void getTrace(String imei, String start_time, String end_time, String token, String upid) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("action", "gettrace_test");
        mParams.put("imei", imei);
        mParams.put("start_date", start_time);
        mParams.put("end_date", end_time);
        mParams.put("map_type", "gaode");
        mParams.put("token", token);
        mParams.put("upid", upid);
        Api.getInstanceService().getTrace(RxGenerRequestMap.getMap(mParams)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TraceBean>(false) {
                    @Override
                    public void onSuccess(TraceBean data) {
                        // The dialog is hidden first so it closes whether the reply is then
                        // rejected, ignored or shown.
                        LoadingDialog.get().hideLoading();
                        // Unlike the other calls here, a rejection both toasts msg and calls
                        // onNoTraject, so the screen can leave its playback state.
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            if (getView() != null) {
                                getView().onNoTraject();
                            }
                        } else {
                            if (data == null) {
                                return;
                            }
                            List<AllBean> traceBean = data.all;
                            // A path needs at least two points. A null list or a list of size 1
                            // gives the toast and onNoTraject; size 2 or more goes on to the view.
                            if (traceBean == null || traceBean.size() < 2) {
                                RxToast.info("该印记未关联此设备，请切换设备播放！");
                                if (getView() != null) {
                                    getView().onNoTraject();
                                }
                                return;
                            }
                            if (getView() != null) {

                                // traceBeanToJson is called only when a view is attached, just
                                // before onShowTraceEvent receives the same TraceBean.
                                UserUtils.traceBeanToJson(data);
                                getView().onShowTraceEvent(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base subscriber's own error handling
                        // still happens; the dialog is hidden here because RxJava does not call
                        // onComplete after an error.
                        super.onError(e);
                        LoadingDialog.get().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // onSuccess has already hidden the dialog, so on a normal reply
                        // hideLoading runs twice; this call covers a stream that completes without
                        // delivering a value.
                        LoadingDialog.get().hideLoading();
                    }
                });
    }


    /**
     * Fetches one imprint by lm_id and hands its ImprintDetailBean to onShowImprintDetail.
     */
    public void getImprintDetail(String lm_id) {
        Api.getInstanceService().getImprintDetail(lm_id).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<ImprintDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ImprintDetailBean> response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                getView().onShowImprintDetail(response.data);
                            }
                        }
                    }
                });
    }


    /**
     * shareType is turned into text by concatenation, so 2 becomes "2". ShareRequest takes the
     * user id, that string and lm_id in that order.
     */
    public void shareRecordSave(String lm_id, int shareType) {
        ShareRequest mRequest = new ShareRequest(UserUtils.getInstance().getUserId(), "" + shareType, lm_id);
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
