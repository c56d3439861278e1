/*
 * Sends a list of driving-license records, fetches the current user's records, and uploads image
 * files through the shared API service. Each request is composed with
 * RxJavaUtils.schedulerThread() and handled by a BaseSubscriber. Only a non-null result, and only
 * while a view is attached, is forwarded to the matching UploadDrivingView callback. uploadImgs
 * also schedules a loading dialog, which appears only if the upload has not succeeded or failed
 * within 100 ms.
 */
package com.ellafen.locomotive.ui.mine.present;

import android.os.Handler;

import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.ellafen.locomotive.bean.DriverLicenseRequest;
import com.ellafen.locomotive.ui.mine.view.UploadDrivingView;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadDrivingPresenter extends LifePresenter<UploadDrivingView> {
    /**
     * 添加行驶证集合
     */
    public void saveDriverLicense(List<DriverLicenseBean> list) {
        DriverLicenseRequest request = new DriverLicenseRequest();
        // The caller's list reference is assigned directly, so changes made to that list before
        // the request is serialized go with it.
        request.list = list;
        LogUtil.e("applog", "saveDriverLicense==>" + request.toString());
        Api.getInstanceService().saveDriverLicense(request)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The view may have been detached while the request was in flight, so both
                        // checks guard the callback.
                        if (response != null && getView() != null) {
                            getView().onSaveDriverLicense(response);
                        }
                    }
                });
    }

    /**
     * 查询所有行驶证
     */
    public void getDriverLicense() {
        // The query is keyed by the user id held in the UserUtils singleton.
        Api.getInstanceService().getDriverLicense(UserUtils.getInstance().getUserId())
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseListBean<DriverLicenseBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<DriverLicenseBean> response) {
                        if (response != null && getView() != null) {
                            // Only the data list is handed on; the rest of the wrapper stays here.
                            getView().onGetDriverLicenseEvent(response.data);
                        }
                    }
                });

    }

    /**
     * 上传图片
     *
     * @param files 图片文件
     */
    public void uploadImgs(List<File> files) {
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the main thread.
        final Handler handler = new Handler();
        final Runnable showLoadingTask = new Runnable() {
            @Override
            public void run() {
                LoadingDialog.get().showLoading();
            }
        };
        // A response arriving within 100 ms removes this task before it runs, so no dialog
        // flashes.
        handler.postDelayed(showLoadingTask, 100L);
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // Every file becomes a part under the same field name "imgFile"; an empty list still
            // sends the request with no parts.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            partList.add(MultipartBody.Part.createFormData("imgFile", files.get(i).getName(), requestBody));
        }
        Api.getInstanceService().upLoadImages(partList)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Removal only stops a show that has not run yet.
                        handler.removeCallbacks(showLoadingTask);
                        if (response != null && getView() != null) {
                            getView().uploadImgsEvent(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cancel the pending show first, then fall through to the base class's
                        // error handling.
                        handler.removeCallbacks(showLoadingTask);
                        super.onError(e);
                    }
                });
    }
}
