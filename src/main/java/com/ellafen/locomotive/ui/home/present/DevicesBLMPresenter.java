/*
 * Fetches one page of the user's device list from the server and hands it to a list view. The
 * entry whose IMEI matches the stored home device is marked as selected. The paging base class
 * calls loadData with the page number and the refresh flag. The request map carries the action
 * name, the page and the logged-in user's uid and token, and is passed through RxGenerRequestMap
 * before the call is scheduled with RxJavaUtils.schedulerThread.
 */
package com.ellafen.locomotive.ui.home.present;

import android.text.TextUtils;

import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseLoadMorePresenter;
import com.ellafen.locomotive.base.BaseMvpLCEView;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆列表
 */
public class DevicesBLMPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<DeviceBean>> {

    @Override
    protected void loadData(final int page, int pageSize, final boolean pullToRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_device_list");
        // The page number is sent as a decimal string, so page 2 becomes "2". pageSize is not put
        // in the map at all.
        map.put("page", page + "");
        map.put("uid", UserUtils.getInstance().getUserInfo().uid);
        map.put("token", UserUtils.getInstance().getUserInfo().token);
        Api.getInstanceService().device(RxGenerRequestMap.getMap(map)).compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<DeviceBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DeviceBean>> model) {
                        if (getView() != null) {
                            DeviceBean userHomeDevice = UserUtils.getInstance().getUserHomeDevice();
                            // A null list is replaced by a new empty ArrayList, so this branch
                            // never passes null to setData, and the home-device matching is
                            // skipped.
                            if (model.data== null) {
                                getView().setData(new ArrayList<>(), pullToRefresh);
                                return;
                            }
                            //如果拉取到的车辆列表存在主车辆则将主车辆设为被选状态
                            for (int i = 0; i < model.data.size(); i++) {
                                // Every matching entry is flagged, not only the first.
                                // TextUtils.equals also counts two null IMEIs as a match. Entries
                                // that don't match keep whatever ISSELECT value they arrived with.
                                if (TextUtils.equals(model.data.get(i).IMEI, userHomeDevice.IMEI)) {
                                    model.data.get(i).ISSELECT = true;
                                }
                            }
                            getView().setData(model.data, pullToRefresh);
                        }
                    }
                });
    }

}
