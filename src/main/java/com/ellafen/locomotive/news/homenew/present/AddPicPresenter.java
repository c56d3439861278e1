/*
 * Sends three kinds of network request for an AddPicView: a device trace over a date range, a
 * batch lookup that turns a coordinate string into location data, and an upload of picked images
 * as multipart parts, each compressed first. Every request builds its parameters, runs through
 * RxJavaUtils.schedulerThread() and is answered by a BaseSubscriber. Results reach the view only
 * when getView() is non-null, because the view can be detached before the response arrives. The
 * LoadingDialog singleton is shared state: getTrace hides it however its stream ends, and
 * uploadImgs shows it through a delayed Handler post that it cancels when the response or error
 * arrives.
 */
package com.ellafen.locomotive.news.homenew.present;

import android.os.Handler;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.BaseArrayResponse;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.news.homenew.view.AddPicView;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddPicPresenter extends LifePresenter<AddPicView> {

    /**
     * 行驶轨迹
     *
     * @param imei
     * @param start_date
     * @param end_date
     * @param token
     * @param isLoading
     */
    public void getTrace(String imei, String start_date, String end_date, String token, boolean isLoading) {
        // Parameters go into a plain map that RxGenerRequestMap.getMap turns into the request map;
        // upid is read from the user's current home device, so that device must be set before this
        // is called.
        Map<String, String> params = new HashMap<>();
        params.put("action", "gettrace_test");
        params.put("imei", imei);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("map_type", "gaode");
        params.put("token", token);
        params.put("upid", UserUtils.getInstance().getUserHomeDevice().UPID);
        // isLoading goes to the BaseSubscriber constructor, and the dialog is hidden in onSuccess,
        // onError and onComplete, so it is cleared on every ending of the stream.
        Api.getInstanceService().getTrace(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<TraceBean>(isLoading) {
                    @Override
                    public void onSuccess(TraceBean traceBean) {
                        LoadingDialog.get().hideLoading();
                        // A code of 0 marks success; any other code shows the server's msg and is
                        // reported to the view as no trace.
                        if (traceBean.code == 0) {
                            if (traceBean == null) return;
                            List<AllBean> allBeanList = traceBean.all;
                            // A null list or one with fewer than two points, such as a single
                            // AllBean, counts as no trace: a toast is shown and onNoTraject is
                            // called instead of onShowTraceEvent.
                            if (allBeanList == null || allBeanList.size() < 2) {
                                RxToast.info("当前查询时段无行驶轨迹");
                                if (getView() != null)
                                    getView().onNoTraject();
                                return;
                            }
                            if (getView() != null)
                                getView().onShowTraceEvent(traceBean);
                        } else {
                            RxToast.info(traceBean.msg);
                            if (getView() != null)
                                getView().onNoTraject();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the dialog is hidden.
                        super.onError(e);
                        LoadingDialog.get().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.get().hideLoading();
                    }
                });
    }


    /**
     * 经纬度解析位置信息
     *
     * @param location
     */
    public void latLngBatch(String location) {
        // The whole location string is sent as one parameter to explainpoints; unlike getTrace,
        // the token comes from the stored user rather than from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("action", "explainpoints");
        params.put("location", location);
        params.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService().latLngBatch(RxGenerRequestMap.getMap(params))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseArrayResponse>(false) {
                    @Override
                    public void onSuccess(BaseArrayResponse arrayResponse) {
                        // On a non-zero code only the server message is shown and the view is not
                        // called.
                        if (arrayResponse.code != 0) {
                            RxToast.info(arrayResponse.msg);
                            return;
                        }
                        if (getView() != null)
                            getView().onShowLatLngBatch(arrayResponse.data);

                    }
                });
    }

    /**
     * Builds one multipart part per picked image, all under the field name imgFile, and sends them
     * together in a single upload request.
     */
    public void uploadImgs(final List<LocalMedia> imgList) {
        // The no-argument Handler binds to the calling thread's Looper, so this method has to be
        // called from a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        final Runnable showLoadingTask = new Runnable() {
            public void run() {
                //execute the task
                LoadingDialog.get().showLoading();
            }
        };
        // Because the compression loop below runs on this same thread, the posted task cannot run
        // before the method returns; if the response comes back within the delay, removeCallbacks
        // stops the dialog from appearing.
        handler.postDelayed(showLoadingTask, 100);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            String filePaths = imgList.get(i).getPath();
            // Each image is compressed before it is wrapped, and its original path is used as the
            // part's file name.
            File file = getComsFile(filePaths);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", filePaths, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            LogUtil.e("imgupload", "filePath.get(i).getName()==>" + filePaths + "==imgList.position==" + i);
            parts.add(part);
        }

        handler.postDelayed(showLoadingTask, 100);

        Api.getInstanceService().upLoadImages(parts).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse res) {
                        // Cancels the delayed show if it has not yet run.
                        handler.removeCallbacks(showLoadingTask);
                        if (res == null) return;
                        if (getView() != null) {
                            LogUtil.e("imgupload", "uploadImg=result==>" + res.data);
                            // Concatenating with an empty string turns data into text, so a null
                            // data value reaches the view as "null".
                            getView().uploadImgsEvent(res.data + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("imgupload", "图片上传异常...");
                        // On failure the pending show is cancelled and the dialog hidden, so
                        // neither a late show nor an open dialog is left behind.
                        handler.removeCallbacks(showLoadingTask);
                        LoadingDialog.get().hideLoading();
                    }
                });
    }


    /**
     * 图片压缩
     *
     * @param filePath
     * @return
     */
    private File getComsFile(String filePath) {
        File file = new File(filePath);
        byte[] buffer = ImageCompressor.getInstance().getimageForCardRecognize(filePath, 780, 1080);
        return ImageCompressor.getInstance().byte2File(buffer, file.getPath(), file.getName());
    }
}
