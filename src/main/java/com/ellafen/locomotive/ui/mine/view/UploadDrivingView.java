/*
 * Callbacks the upload presenter invokes with results of the image upload, license save and
 * license query, each with a non-null result.
 */
package com.ellafen.locomotive.ui.mine.view;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DriverLicenseBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface UploadDrivingView extends MvpView {

    void uploadImgsEvent(BaseResponse response);

    void onSaveDriverLicense(BaseResponse response);

    void onGetDriverLicenseEvent(List<DriverLicenseBean> list);
}
