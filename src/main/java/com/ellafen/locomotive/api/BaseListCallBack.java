/*
 * Routes failures into the same handler as successes: every onFailure(int) call becomes
 * onResponse(null, null), so a subclass handles both outcomes in its one onResponse(call, body).
 * The onResponse(Call, Response) override repeats the parent's steps.
 */
package com.ellafen.locomotive.api;

import android.app.Activity;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.constants.Constants;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseListCallBack<T> extends BaseCallback<T>{

    public BaseListCallBack() {
    }

    public BaseListCallBack(boolean isShowMsg) {
        super(isShowMsg);
    }
    @Override
    public void onFailure(int statusCode) {
        // Both call and body are null here, so implementations must check them before use. 4xx
        // replies and transport errors arrive this way, while HTTP 5xx replies return early and
        // never call the handler.
        onResponse(null, (T) null);
    }

    /**
     * Repeats the parent's steps one for one; the different outcome comes from the onFailure(int)
     * override above, which this path invokes.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Constants.sServerDate = response.headers().getDate("date");
        onComplete();
        if (response.isSuccessful()) {
            onResponse(call, response.body());
        } else {
            if (response.code() >= 500) {
                return;
            }
            // only set once the error body has been read; otherwise the generic tip is shown
            boolean bodyRead = false;
            String errorMessage = null;
            try {
                if (response.code() == 401) {
                    Activity curActivity = App.getAppContext().getCurActivity();
                    // The finally block still runs after this return, so a 401 with no activity
                    // also ends in onResponse(null, null).
                    if (curActivity == null) {
                        return;
                    }
                    if (UserUtils.getInstance().getUserInfo()!=null){
                        UIUtils.startLoginActivity(curActivity);
                    }
                    UserUtils.getInstance().clearUser();
                }
                errorMessage = response.errorBody().string();
                bodyRead = true;
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            } finally {
                if (bodyRead) {
                    if (isShowMsg && !TextUtils.isEmpty(errorMessage)) {
                        RxToast.info(errorMessage);
                    }
                } else if (isShowMsg && !TextUtils.isEmpty("请求失败,请检查网络")) {
                    RxToast.info("请求失败,请检查网络");
                }
                onFailure(response.code());

            }
        }
    }
}
