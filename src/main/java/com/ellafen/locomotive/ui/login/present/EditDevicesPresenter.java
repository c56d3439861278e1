/*
 * Renames a device for the edit screen. editDeviceName posts action edit_nickname with upid, the
 * new nickname and the token through deviceCommResponse. It toasts the server message on a nonzero
 * code, and on code 0 calls onEditNameEvent on the attached EditDevicesView.
 */
package com.ellafen.locomotive.ui.login.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.ui.login.view.EditDevicesView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.util.HashMap;
import java.util.Map;

public class EditDevicesPresenter extends LifePresenter<EditDevicesView> {

    /**
     * 修改设备名称
     *
     * @param upid
     * @param nickname
     * @param token
     */
    public void editDeviceName(String upid, String nickname, String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("action", "edit_nickname");
        maps.put("upid", upid);
        maps.put("nickname", nickname);
        maps.put("token", token);
        Api.getInstanceService()
                .deviceCommResponse(RxGenerRequestMap.getMap(maps))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A nonzero code stops here, so the view learns of the failure only
                        // through the toast.
                        if (response.code != 0) {
                            RxToast.info(response.msg);
                            return;
                        }
                        // getView() may be null once the asynchronous response arrives, and the
                        // callback is then skipped.
                        if (getView() != null) {
                            getView().onEditNameEvent();
                        }


                    }
                });
    }
}
