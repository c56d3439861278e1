/*
 * Handles Retrofit callbacks. Every response records the server's Date header and hides the shared
 * loading dialog. 2xx bodies go to the abstract onResponse(call, body), while other codes below
 * 500 show a toast and end in onFailure(int). A 401 also sends a stored user to login and clears
 * the user, and transport errors become a tip toast plus onFailure(500).
 */
package com.ellafen.locomotive.api;

import android.app.Activity;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.constants.Constants;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    /**
     * Governs only the toasts in onResponse; transport failures are toasted regardless of this
     * flag.
     */
    protected boolean isShowMsg = true;

    public BaseCallback() {
    }

    public BaseCallback(boolean isShowMsg) {
        this.isShowMsg = isShowMsg;

    }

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
                    if (curActivity == null) {
                        // Returning inside try still runs finally, so a 401 with no current
                        // activity still shows the generic tip and reaches onFailure(401).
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

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        t.printStackTrace();
        onComplete();
        String tip = "请求失败";
        // ConnectException extends SocketException, so it must be tested first or it would get the
        // timeout tip.
        if (t instanceof ConnectException) {
            tip = "请检查网络";
        } else if (t instanceof SocketException || t instanceof SocketTimeoutException) {
            tip = "请求超时,请稍后重试";
        }
        RxToast.info(tip);
        // HTTP 5xx replies never reach onFailure(int) in this class, so 500 here marks a transport
        // failure.
        onFailure(500);
    }

    public void onComplete() {
        LoadingDialog.get().hideLoading();
    }

    public void onFailure(int statusCode) {
    }

    public abstract void onResponse(Call<T> call, T response);
}
