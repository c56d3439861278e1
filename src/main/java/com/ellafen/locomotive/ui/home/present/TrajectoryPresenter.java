/*
 * Backs the trajectory screen: each public method fills a string map with an action name and its
 * parameters, passes it through RxGenerRequestMap, sends it through Api's service on the
 * schedulers set by RxJavaUtils.schedulerThread, and hands the parsed result to the attached
 * TrajectoryView. A non-zero response code is shown as a toast of the server message instead of
 * reaching the view, and trace queries also call onNoTraject so the screen can clear itself. Every
 * callback that touches the view first checks getView() for null, so results that arrive after the
 * view has detached are dropped. Image uploads show the loading dialog only if the request is
 * still running after 100 ms.
 */
package com.ellafen.locomotive.ui.home.present;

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
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.TraceBean;
import com.ellafen.locomotive.ui.home.view.TrajectoryView;
import com.ellafen.locomotive.utils.ImageCompressor;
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

public class TrajectoryPresenter extends LifePresenter<TrajectoryView> {
    public TrajectoryPresenter() {
    }

    /**
     * Sends location under the explainpoints action with the token of the stored user session
     * rather than a caller-supplied one; on code 0 the response's data array goes to
     * onShowLatLngBatch unchanged.
     */
    public void latLngBatch(String location) {
        LogUtil.e("batch","解析的经纬度字符串 ： "+location);
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "explainpoints");
        map.put("location",location);
        map.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService().latLngBatch(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<BaseArrayResponse>schedulerThread()).subscribe(new BaseSubscriber<BaseArrayResponse>(false) {
            @Override
            public void onSuccess(BaseArrayResponse response) {
                if (response.code != 0) {
                    RxToast.info(response.msg);
                    return;
                }
                if (getView() != null) {
                    getView().onShowLatLngBatch(response.data);
                }
            }
        });
    }


    /**
     * Loads the track of imei between two times; the view receives either onShowTraceEvent with a
     * usable track or onNoTraject, whether the cause is a server error code, too few points or a
     * failed request.
     */
    public void getTrace(String imei, String start_date, String end_date, String token,boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "gettrace_test");
        map.put("imei", imei);
        // The server expects dashes and seconds, so a "yyyy/MM/dd HH:mm" value becomes "yyyy-MM-dd
        // HH:mm:ss" by appending ":00" and replacing every slash; the same is done to end_date.
        map.put("start_date", (start_date + ":00").replaceAll("/", "-"));
        map.put("end_date", (end_date + ":00").replaceAll("/", "-"));
        map.put("map_type", "gaode");
        map.put("token", token);
        // upid is taken from the stored home device, not derived from imei, so a home device must
        // be available before this is called.
        map.put("upid",UserUtils.getInstance().getUserHomeDevice().UPID);
        Api.getInstanceService().getTrace(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<TraceBean>schedulerThread()).subscribe(new BaseSubscriber<TraceBean>(isShowDialog) {
            @Override
            public void onSuccess(TraceBean bean) {
                // The dialog is hidden before any branch so it closes on every outcome of a
                // delivered response, including non-zero codes.
                LoadingDialog.get().hideLoading();
                if (bean.code != 0) {
                    RxToast.info(bean.msg);
                    if (getView() != null) {
                        getView().onNoTraject();
                    }
                    return;
                }
                if (bean == null) {
                    return;
                }

                List<AllBean> all = bean.all;
                // A track needs at least two points to draw a line, so a null list, an empty list
                // or a single point is reported as "no track in this period".
                if (all != null && all.size() >= 2) {
                    if (getView() != null) {
                        // The trace is stored through UserUtils before the view shows it, so both
                        // see the same bean.
                        UserUtils.traceBeanToJson(bean);
                        getView().onShowTraceEvent(bean);
                    }
                    return;
                } else {
                    RxToast.info("当前查询时段无行驶轨迹");
                    if (getView() != null) {
                        getView().onNoTraject();
                    }
                }

            }

            // Failed requests still hide the dialog and call onNoTraject so the screen does not
            // keep showing an earlier track.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.get().hideLoading();
                if (getView() != null) {
                    getView().onNoTraject();
                }
            }

            // Completion hides the dialog too, which covers a stream that completes without ever
            // calling onSuccess.
            @Override
            public void onComplete() {
                LoadingDialog.get().hideLoading();
            }
        });
    }

    /**
     * Fetches the current position of imei; on code 0 the whole DeviceBean is passed to
     * onShowDeviceLocation.
     */
    public void getDeviceLocation(String imei, final String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getlatlng");
        map.put("imei", imei);
        map.put("map", "gaode");
        map.put("token", token);
        Api.getInstanceService().getDeviceLocation(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<DeviceBean>schedulerThread()).subscribe(new BaseSubscriber<DeviceBean>(false) {
            @Override
            public void onSuccess(DeviceBean bean) {
                if (bean.code != 0) {
                    RxToast.info(bean.msg);
                    return;
                }

                if (getView() != null) {
                    getView().onShowDeviceLocation(bean);
                }
            }
        });
    }

    /**
     * Fetches device details for the upid and imei pair; the BaseResponse wrapper is removed and
     * only its data reaches onShowDeviceDetailEvent.
     */
    public void getDeviceDetail(String upid, String imei, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getdeviceinfo");
        map.put("upid", upid);
        map.put("imei", imei);
        map.put("token", token);
        Api.getInstanceService().getDeviceInfo(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.<BaseResponse<DeviceBean>>schedulerThread()).subscribe(new BaseSubscriber<BaseResponse<DeviceBean>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceBean> response) {
                if (response.code != 0) {
                    RxToast.info(response.msg);
                    return;
                }
                if (getView() != null) {
                    getView().onShowDeviceDetailEvent(response.data);
                }
            }
        });
    }



    /**
     * Uploads files as one multipart request; indexInList is not sent but handed back with the
     * result so the caller can match it to the list entry that started the upload.
     */
    public void uploadImgs(final int indexInList,List<File> files) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, normally the main thread.
        final Handler handler = new Handler();
        final Runnable showLoading = new Runnable() {
            @Override
            public void run() {
                LoadingDialog.get().showLoading();
            }
        };
        // The dialog appears only if no result has arrived within 100 ms; both callbacks remove
        // this Runnable, so fast uploads never flash it.
        handler.postDelayed(showLoading, 100);

        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            // Each file becomes its own part under the same field name "imgFile", with the full
            // path as the part's file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            //表单类型
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", files.get(i).getPath(), requestBody);
            LogUtil.e("xlee", "filePath.get(i).getName()==>" + files.get(i).getPath()+"==imgList.position=="+i);
            parts.add(part);
        }

        Api.getInstanceService().upLoadImages(parts).compose(RxJavaUtils.<BaseResponse>schedulerThread()).subscribe(new BaseSubscriber<BaseResponse>(false) {
            @Override
            public void onSuccess(BaseResponse response) {
                handler.removeCallbacks(showLoading);
                LoadingDialog.get().hideLoading();
                if (response != null) {
                    if (getView() != null) {
                        LogUtil.e("xlee","uploadImg=result==>"+response.data);
                        // Concatenating with "" turns data into a string, so a null data field
                        // reaches the view as the text "null".
                        getView().uploadImgsEvent(indexInList, response.data+"");
                    }
                }
            }

            // On failure the pending show is cancelled and the dialog hidden, but the view
            // receives no callback.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("xlee","图片上传异常...");
                handler.removeCallbacks(showLoading);
                LoadingDialog.get().hideLoading();
            }
        });
    }

    /**
     * Compresses the image at path with ImageCompressor, passing 800 and 480, and writes the bytes
     * back under the same path and file name.
     */
    private File getComsFile(String path) {
        File filePic = new File(path);
        byte[] bytes = ImageCompressor.getInstance().getimageForCardRecognize(path,800,480);
        return ImageCompressor.getInstance().byte2File(bytes,filePic.getPath(),filePic.getName());
    }
}
