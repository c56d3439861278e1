/*
 * Records a share for screens that have no device-specific view and so use a bare MvpView. On
 * success it shows the response data as a short toast instead of calling a view method. It does so
 * only while a view is attached, although the view itself is never used.
 */
package com.ellafen.locomotive.ui.home.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.ShareRequest;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Description:
 *
 * 没有和设备相关联的P
 */
public class NoPresent extends LifePresenter<MvpView> {
    public void shareRecordSave(String mac, int shareType) {
        // shareType is converted to text by concatenation, and mac fills the third ShareRequest
        // field.
        ShareRequest mRequest = new ShareRequest(UserUtils.getInstance().getUserId(), "" + shareType, mac);
        Api.getInstanceService().shareRecordSave(mRequest)
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                        } else {
                            if (getView() != null) {
                                // Concatenating with "" turns data into its string form, so
                                // whatever object the server returns can be shown as text.
                                RxToast.showToastShort(response.data + "");
                            }
                        }
                    }
                });
    }
}
