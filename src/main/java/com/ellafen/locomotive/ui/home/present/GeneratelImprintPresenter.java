/*
 * Creates or edits an imprint record that has a single cover image. uploadImgs schedules a delayed
 * loading dialog and uploads the files as one multipart request. It then passes the string
 * returned in the response data, as the cover, to editImprint or addImprint depending on isUpdate.
 * Both of those report back through the view's onAddImprintEvent. getImprintDetailAndJump fetches
 * a detail record and copies it into an ImprintBean for navigation. The user id and the home
 * device are read from UserUtils each time a request is built.
 */
package com.ellafen.locomotive.ui.home.present;

import android.os.Handler;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ImprintNoPointRequest;
import com.ellafen.locomotive.bean.SaveBean;
import com.ellafen.locomotive.ui.home.view.GeneratelImprintView;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GeneratelImprintPresenter extends LifePresenter<GeneratelImprintView> {

    public void uploadImgs(List<File> imgList, String id, String title, String desc, String startTime, String endTime, boolean isUpdate) {

        //先把加载框显示在图片渲染之前不影响ui效果
        final Handler handler = new Handler();
        final Runnable showLoadingTask = new Runnable() {
            @Override
            public void run() {
                LoadingDialog.get().showLoading();
            }
        };
        // The dialog only appears if the upload has not answered within 100 ms. Both onSuccess and
        // onError remove the pending task, so a fast response never shows it.
        handler.postDelayed(showLoadingTask, 100);


        List<MultipartBody.Part> parts = new ArrayList<>();
        MultipartBody.Part part = null;
        // Every file becomes its own part under the same form name "imgFile", keeping its own file
        // name. Three files therefore produce three "imgFile" parts in one request.
        for (int i = 0; i < imgList.size(); i++) {

            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imgList.get(i));
            part = MultipartBody.Part.createFormData("imgFile", imgList.get(i).getName(), body);
            parts.add(part);
        }

        Api.getInstanceService().upLoadImages(parts)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handler.removeCallbacks(showLoadingTask);
                        // A null response or an empty data string ends the chain quietly: neither
                        // edit nor add is called and the view is not told.
                        if (response == null) {
                            return;
                        }
                        if (getView() != null) {
                            if (TextUtils.isEmpty((String) response.data)) {
                                return;
                            }
                            // isUpdate selects the endpoint. true edits the record with the given
                            // id. false creates a new record and ignores id.
                            if (isUpdate) {
                                editImprint(id, title, desc, (String) response.data, startTime, endTime);
                            } else {
                                addImprint(title, desc, (String) response.data, startTime, endTime);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.removeCallbacks(showLoadingTask);
                        super.onError(e);
                    }
                });

    }

    /**
     * Start and end times are sent exactly as given. addImprint, by contrast, appends seconds.
     * editImprint also sets only imei, not the deviceNo and upid fields that addImprint fills in.
     */
    public void editImprint(String id, String title, String desc, String avatarUrl, String startTime, String endTime) {
        ImprintNoPointRequest imprint = new ImprintNoPointRequest();
        imprint.id = id;
        imprint.userId = UserUtils.getInstance().getUserId();
        imprint.title = title;
        imprint.remark = desc;
        imprint.startTime = startTime;
        imprint.endTime = endTime;
        imprint.coverImg = avatarUrl;
        imprint.imei = UserUtils.getInstance().getUserHomeDevice().IMEI;

        Api.getInstanceService().updateImprintNoPoint(imprint).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Any non-zero code is shown as a toast and the view is not called. On
                        // success the whole response is passed to onAddImprintEvent.
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onAddImprintEvent(data);
                        }
                    }
                });
    }

    public void addImprint(String title, String desc, String avatarUrl, String startTime, String endTime) {
        ImprintNoPointRequest imprint = new ImprintNoPointRequest();
        imprint.userId = UserUtils.getInstance().getUserId();
        imprint.title = title;
        // Seconds are appended to both times, so "12:30" is sent as "12:30:00".
        imprint.startTime = startTime + ":00";
        imprint.endTime = endTime + ":00";
        imprint.remark = desc;
        imprint.coverImg = avatarUrl;
        imprint.imei = UserUtils.getInstance().getUserHomeDevice().IMEI;
        // deviceNo repeats the home device IMEI, and upid is read from the same home device.
        imprint.deviceNo = UserUtils.getInstance().getUserHomeDevice().IMEI;
        imprint.upid = UserUtils.getInstance().getUserHomeDevice().UPID;

        Api.getInstanceService().addImprintNoPoint(imprint).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<SaveBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SaveBean> data) {
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onAddImprintEvent(data);
                        }
                    }
                });
    }

    public void getImprintDetailAndJump(String imprintId) {
        Api.getInstanceService().getImprintDetail(imprintId).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<ImprintDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ImprintDetailBean> data) {
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {

                            // Only the fields listed below are copied from the detail. Every other
                            // field of the new ImprintBean keeps its default value.
                            ImprintBean imprint = new ImprintBean();
                            imprint.id = data.data.id;
                            // A null or empty userId becomes 0. Otherwise the text is parsed as an
                            // int, so "42" gives 42. Text that is not a number makes
                            // Integer.parseInt throw NumberFormatException.
                            imprint.userId = TextUtils.isEmpty(data.data.userId) ? 0 : Integer.parseInt(data.data.userId);
                            imprint.title = data.data.title;
                            imprint.createdDate = data.data.createdDate;
                            imprint.updatedDate = data.data.updatedDate;
                            imprint.coverImg = data.data.coverImg;
                            imprint.startTime = data.data.startTime;
                            imprint.endTime = data.data.endTime;

                            getView().onSuccessImprintJump(imprint);
                        }
                    }
                });
    }
}
