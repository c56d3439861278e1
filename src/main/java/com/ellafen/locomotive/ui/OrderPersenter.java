/*
 * Makes three network calls for OrderAct through the Api service. Each is scheduled with
 * RxJavaUtils.schedulerThread() and reports back only while getView() is not null. getShopUrl
 * answers the view on both success and error, sending null on error, so the activity can fall back
 * to its own URL. uploadImgs sends all files in one multipart request and shows a loading dialog
 * only if the request is still running after 100 ms. shareRecordSave records a completed share and
 * shows the server's reply as a toast.
 */
package com.ellafen.locomotive.ui;

import android.os.Handler;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ShareRequest;
import com.ellafen.locomotive.bean.ShopUrlBean;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderPersenter extends LifePresenter<OrderView> {
    //分享记录保存接口
    public void shareRecordSave(String platform, int shareType) {
        // The request carries the user id, the share type as a string and the platform code ("1"
        // or "2" from OrderAct).
        ShareRequest request = new ShareRequest(UserUtils.getInstance().getUserId(), shareType + "", platform);
        Api.getInstanceService()
                .shareRecordSave(request)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A non-zero code shows the server's msg; code 0 shows data as a short
                        // toast while a view is attached.
                        if (result.code != 0) {
                            RxToast.info(result.msg);
                        } else {
                            if (getView() != null) {
                                RxToast.showToastShort(result.data + "");
                            }
                        }
                    }
                });

    }

    public void uploadImgs(List<File> filePath) {


        // The Handler is bound to the looper of the thread that calls this, which is OrderAct's
        // onActivityResult.
        final Handler handler = new Handler();
        final Runnable showLoadingTask = new Runnable() {
            public void run() {
                LoadingDialog.get().showLoading();
            }
        };
        // The 100 ms delay keeps the dialog from flashing on fast uploads; both success and error
        // remove the pending task before hiding the dialog.
        handler.postDelayed(showLoadingTask, 100);
        List<MultipartBody.Part> imgList = new ArrayList<MultipartBody.Part>();
        for (int i = 0; i < filePath.size(); i++) {
            // Each file becomes an "imgFile" form part named by its full path, in list order.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), filePath.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", filePath.get(i).getPath(), body);
            LogUtil.e("xlee", "filePath.get(i).getName()==>"+filePath.get(i).getPath()+"==imgList.position=="+i);
            imgList.add(part);
        }

        Api.getInstanceService()
                .upLoadImages(imgList)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        handler.removeCallbacks(showLoadingTask);
                        LoadingDialog.get().hideLoading();
                        // result.data + "" turns a null data into the text "null", which is what
                        // the page would then receive.
                        if (result != null) {
                            if (getView() != null) {
                                LogUtil.e("xlee","uploadImg=result==>"+result.data);
                                getView().uploadImgsEvent(result.data+"");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("xlee", "图片上传异常...");
                        handler.removeCallbacks(showLoadingTask);
                        LoadingDialog.get().hideLoading();
                    }
                });
    }


    public void getShopUrl(){
        Api.getInstanceService().getShopUrl("geturl").compose(RxJavaUtils.schedulerThread()).subscribe(new BaseSubscriber<BaseResponse<ShopUrlBean>>() {
            @Override
            public void onSuccess(BaseResponse<ShopUrlBean> baseResponse) {
                if (getView() != null) {
                    getView().returnShopUrlBean(baseResponse.data);
                }
            }


            @Override
            public void onError(Throwable e) {
                // Sending null makes returnShopUrlBean load the activity's fallback URL.
                super.onError(e);
                if (getView() != null) {
                    getView().returnShopUrlBean(null);
                }
            }
        });
    }


}
