/*
 * Backs the user profile screen with requests for the signed-in user, reading uid and token from
 * UserUtils instead of taking them as arguments. Each method sends one request through Api's
 * service on the schedulers from RxJavaUtils.schedulerThread and forwards the result to the
 * attached UpdateUserInfoView, skipping it when getView() is null. Where the code is checked, a
 * non-zero response code is shown as a toast and the view is not called. Avatar and image uploads
 * are sent as multipart parts, with a delayed loading dialog for the image list.
 */
package com.ellafen.locomotive.ui.home.present;

import android.os.Handler;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.home.view.UpdateUserInfoView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserInfoPresenter extends LifePresenter<UpdateUserInfoView> {


    /**
     * Sends only the stored user id; on code 0 the full response goes to onAddHeadIntegralEvent.
     */
    public void addHeadIntegral() {
        Api.getInstanceService().addHeadIntegral(UserUtils.getInstance().getUserId()).compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onAddHeadIntegralEvent(response);
                        }
                    }
                });
    }


    /**
     * Requests the signed-in user's profile with the getuserinfo action and passes the unwrapped
     * UserInfo to onShowUserInfoEvent.
     */
    public void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getuserinfo");
        map.put("uid", UserUtils.getInstance().getUserId());
        map.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService().getUserInfo(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<BaseResponse<UserInfo>>schedulerThread()).subscribe(new BaseSubscriber<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                if (response.code != 0) {
                    RxToast.info(response.msg);
                    return;
                }
                if (getView() != null) {
                    getView().onShowUserInfoEvent(response.data);
                }
            }
        });
    }

    /**
     * No response code is checked here: any non-null response passes its data list to the view,
     * even when the server reports an error.
     */
    public void getDriverLicense() {
        Api.getInstanceService().getDriverLicense(UserUtils.getInstance().getUserId()).compose(RxJavaUtils.<BaseListBean<DriverLicenseBean>>schedulerThread()).subscribe(new BaseSubscriber<BaseListBean<DriverLicenseBean>>() {
            @Override
            public void onSuccess(BaseListBean<DriverLicenseBean> bean) {
                if(bean != null){
                    if (getView() != null) {
                        getView().onGetDriverLicenseEvent(bean.data);
                    }
                }
            }
        });
    }

    /**
     * Changes the signed-in user's name; on success the view gets a bare onUpdateInfoEvent and
     * must already hold the new name itself.
     */
    public void updateUserInfo( String username) {
        Map<String, String> map = new HashMap<>();
        map.put("action","edituserinfo");
        map.put("uid",UserUtils.getInstance().getUserId());
        map.put("username", username);
        map.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService().user(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<BaseResponse>schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUpdateInfoEvent();
                        }
                    }
                });
    }

    /**
     * nickName is not sent to the server; it only travels with the returned avatar URL to
     * onUpdateAvar so the view can refresh both together.
     */
    public void updateHeadImage(File file, final String nickName) {
        // Building a FORM body first and taking its parts gives the action, uid, token and file
        // the form encoding the upload API expects, since it accepts a list of parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("action", "upload");
        builder.addFormDataPart("uid",UserUtils.getInstance().getUserId());
        builder.addFormDataPart("token",UserUtils.getInstance().getUserToken());
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> list = builder.build().parts();

        // The true flag passed to BaseSubscriber differs from the default used by the other
        // requests here.
        Api.getInstanceService().updateHeadImage(list).compose(RxJavaUtils.<UserInfo>schedulerThread())
                .subscribe(new BaseSubscriber<UserInfo>(true) {
                    @Override
                    public void onSuccess(UserInfo info) {
                        if (info.code != 0) {
                            RxToast.info(info.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUpdateAvar(info.avator_url, nickName);
                        }
                    }
                });
    }
    /**
     * Uploads files as one multipart request and passes the whole response to uploadImgsEvent; the
     * no-argument Handler needs a calling thread with a Looper.
     */
    public void uploadImgs(List<File> files) {
        final Handler handler = new Handler();
        final Runnable showLoadingTask = new Runnable() {
            @Override
            public void run() {
                LoadingDialog.get().showLoading();
            }
        };
        // The dialog is shown only if no result arrives within 100 ms; both callbacks remove this
        // Runnable.
        handler.postDelayed(showLoadingTask, 100);

        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            // Each file is sent under the field "imgFile" with its bare file name, not its full
            // path.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), files.get(i));
            //表单类型
            MultipartBody.Part part = MultipartBody.Part.createFormData(
                    "imgFile", files.get(i).getName(), requestBody);

            parts.add(part);
        }

        Api.getInstanceService().upLoadImages(parts).compose(RxJavaUtils.<BaseResponse>schedulerThread()).subscribe(new BaseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                handler.removeCallbacks(showLoadingTask);
                if (response != null) {
                    if (getView() != null) {
                        getView().uploadImgsEvent(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Removing the pending show before super.onError stops the delayed Runnable from
                // opening the dialog after the error has been handled.
                handler.removeCallbacks(showLoadingTask);
                super.onError(e);
            }
        });
    }
}
