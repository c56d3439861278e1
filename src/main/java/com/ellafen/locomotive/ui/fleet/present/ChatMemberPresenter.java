/*
 * Loads a fleet's detail list for the chat member screen and hands it to a ChatMemberView. It
 * takes no UserInfo: uid, uid_show and token are all read from UserUtils when the call is made, so
 * the current user is both the requester and the user shown.
 */
package com.ellafen.locomotive.ui.fleet.present;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.LifePresenter;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.ui.fleet.view.ChatMemberView;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMemberPresenter extends LifePresenter<ChatMemberView> {
    /**
     * Needs a logged-in user, because every identity field is taken from UserUtils.
     */
    public void getFleetDetail(String motorcade_id) {
        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("action", "detail");
        responseMap.put("uid", UserUtils.getInstance().getUserId());
        responseMap.put("uid_show", UserUtils.getInstance().getUserId());
        responseMap.put("motorcade_id", motorcade_id);
        responseMap.put("token", UserUtils.getInstance().getUserToken());
        Api.getInstanceService()
                .getCommMotrocadeList(RxGenerRequestMap.getMap(responseMap))
                .compose(RxJavaUtils.schedulerThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<FleetBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FleetBean>> response) {
                        if (response.code == 0) {
                            if (getView() != null) {
                                List<FleetBean> data = response.data;
                                // Null data becomes an empty list, so the view always receives a
                                // list.
                                getView().onGetFleetDetailEvent(data == null?new ArrayList():response.data);
                            }
                        } else if (response.code == -2) {
                            RxToast.info(response.msg);
                        } else {
                            RxToast.info(response.msg);
                        }
                    }
                });

    }
}
