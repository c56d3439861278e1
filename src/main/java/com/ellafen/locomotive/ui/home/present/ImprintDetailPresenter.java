/*
 * Loads, creates and updates an imprint that carries a list of marked points with photos.
 * getImprintDetail hands the server detail straight to the view. uploadImgs compresses the photos
 * of one MarkDetailList, uploads them in one multipart request, and returns the response data to
 * the view together with that same MarkDetailList. addImprint and updateImprint then send a full
 * request that includes the UploadMarkDetail list. getImprintDetailAndJump turns a detail into an
 * ImprintBean for navigation. The user id and the home device come from UserUtils on each call.
 */
package com.ellafen.locomotive.ui.home.present;

import android.os.Handler;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ImprintBean;
import com.ellafen.locomotive.bean.ImprintDetailBean;
import com.ellafen.locomotive.bean.ImprintImgbean;
import com.ellafen.locomotive.bean.ImprintRequest;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.bean.SaveBean;
import com.ellafen.locomotive.bean.UploadMarkDetail;
import com.ellafen.locomotive.ui.home.view.ImprintDetailView;
import com.ellafen.locomotive.utils.ImageCompressor;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImprintDetailPresenter extends LifePresenter<ImprintDetailView> {
    public void getImprintDetail(String imprintId) {
        Api.getInstanceService().getImprintDetail(imprintId).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<ImprintDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ImprintDetailBean> data) {
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onShowImprintDetail(data.data);
                        }
                    }
                });
    }

    /**
     * The whole MarkDetailList is carried into the callback, so the view receives the upload
     * result paired with the point the photos belong to.
     */
    public void uploadImgs(MarkDetailList markDetailList) {
//        先把加载框显示在图片渲染之前不影响ui效果
        final Handler handler = new Handler();
        final Runnable showLoadingTask = new Runnable() {
            @Override
            public void run() {
                LoadingDialog.get().showLoading();
            }
        };
        // As in the other upload, the loading dialog is delayed by 100 ms, so uploads that finish
        // quickly do not flash it.
        handler.postDelayed(showLoadingTask, 100L);
        List<MultipartBody.Part> parts = new ArrayList<>();
        MultipartBody.Part part = null;
        List<ImprintImgbean> imgList = markDetailList.pointImgList;
        for (int i = 0; i < imgList.size(); i++) {
            //上传前先压缩图片
            String filePath = imgList.get(i).picPath;
            // The compressed file is what gets uploaded. The part's file name, however, is the
            // full picPath string and not just the file's name.
            File comFile = getComsFile(filePath);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), comFile);
            part = MultipartBody.Part.createFormData("imgFile", filePath, body);
            LogUtil.e("xlee", "filePath.get(i).getName()==>" + filePath + "==imgList.position==" + i + "==markDetailList==" + markDetailList.position);
            parts.add(part);
        }
        //先把加载框显示在图片渲染之前不影响ui效果
        handler.postDelayed(showLoadingTask, 100L);
        Api.getInstanceService().upLoadImages(parts)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handler.removeCallbacks(showLoadingTask);
                        if (response == null) {
                            return;
                        }
                        if (getView() != null) {
                            LogUtil.e("xlee", "uploadImg=result==>" + response.data);
                            // The data is turned into a string by concatenation, so a null data
                            // value reaches the view as the text "null", not as null.
                            getView().uploadImgsEvent(markDetailList, "" + response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors both cancel the pending show and hide the dialog, which covers
                        // the case where the 100 ms delay had already passed and the dialog was
                        // visible.
                        super.onError(e);
                        LogUtil.e("xlee", "图片上传异常...");
                        handler.removeCallbacks(showLoadingTask);
                        LoadingDialog.get().hideLoading();
                    }
                });

    }

    /**
     * Compresses the image at filePath through ImageCompressor with the limits 780 and 1080. It
     * returns the File that byte2File builds from the compressed bytes, the original file's path
     * and its name.
     */
    private File getComsFile(String filePath) {
        //先创建一个File
        File file = new File(filePath);
        //创建一个压缩后的字节数组byte[]
        byte[] bytes = ImageCompressor.getInstance().getimageForCardRecognize(filePath, 780f, 1080f);
        //将字节数组转换成File
        return ImageCompressor.getInstance().byte2File(bytes, file.getPath(), file.getName());
    }

    public void addImprint(String title, String avatarUrl, String startTime, String endTime, List<UploadMarkDetail> markDetail) {
        // Each UploadMarkDetail is stamped with its position in the list, so the third entry gets
        // isPathsIndex 2. This changes the objects the caller passed in.
        for(int i=0;i<markDetail.size();i++){
            markDetail.get(i).isPathsIndex  = i;
        }
        ImprintRequest imprint = new ImprintRequest();
        imprint.userId = UserUtils.getInstance().getUserId();
        imprint.title = title;
        // Seconds are appended here, so "08:15" becomes "08:15:00". The same happens to endTime
        // below.
        imprint.startTime = startTime + ":00";
        imprint.imei = UserUtils.getInstance().getUserHomeDevice().IMEI;
        // This request always sends an empty remark.
        imprint.remark = "";
        imprint.endTime = endTime + ":00";
        imprint.coverImg = avatarUrl;
        imprint.markDetailList = markDetail;
        imprint.deviceNo = UserUtils.getInstance().getUserHomeDevice().IMEI;
        imprint.upid = UserUtils.getInstance().getUserHomeDevice().UPID;
        LogUtil.e("xlee", "addImprint.request==>"+imprint.toString());
        Api.getInstanceService().addImprint(imprint).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<SaveBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SaveBean> data) {
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        // Both an attached view and a non-null SaveBean are needed. The toast uses
                        // concatenation, so a null msg is shown as "null".
                        if (getView() != null && data.data != null) {
                            RxToast.showToastShort("" + data.data.msg);
                            getView().onAddImprintEvent(data.data);
                        }
                    }
                });
    }

    /**
     * Unlike addImprint, this sends the times unchanged, sets no deviceNo, upid or remark, and
     * does not renumber isPathsIndex.
     */
    public void updateImprint(String id, String title, String avatarUrl, String startTime, String endTime, List<UploadMarkDetail> markDetail) {
        ImprintRequest imprint = new ImprintRequest();
        imprint.userId = UserUtils.getInstance().getUserId();
        imprint.id = id;
        imprint.title = title;
        imprint.startTime = startTime;
        imprint.endTime = endTime;
        imprint.coverImg = avatarUrl;
        imprint.imei = UserUtils.getInstance().getUserHomeDevice().IMEI;
        imprint.markDetailList = markDetail;
        LogUtil.e("xlee", "updateImprint.request==>"+imprint.toString());

        Api.getInstanceService().updateImprint(imprint).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // A non-zero code is shown as a toast. Otherwise the whole response, not
                        // its data, is passed to onUpdateImprintEvent.
                        if (data.code != 0) {
                            RxToast.info(data.msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().onUpdateImprintEvent(data);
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

                            ImprintBean imprint = new ImprintBean();
                            imprint.id = data.data.id;
                            // The same userId rule as in the other presenter applies: null or
                            // empty becomes 0, and any other text is parsed with Integer.parseInt.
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
