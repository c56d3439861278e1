/*
 * Turns any request failure into an ApiException that carries a code and a message for the user.
 * An ApiException is returned unchanged. A Retrofit HttpException keeps its HTTP status and uses
 * the msg from the JSON error body when there is one. Connection, timeout, unknown-host and all
 * other failures get code 500 and a fixed message.
 */
package com.ellafen.locomotive.api;

import android.text.TextUtils;

import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.utils.JSONUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

class ExceptionHandle {

    static ApiException handleException(Throwable e) {
        if (e instanceof ApiException)
            return (ApiException) e;

        String errMsg = "请求失败";
        if (e instanceof HttpException) {
            try {
                // 优先使用后台错误体中的msg作为提示
                String string = ((HttpException) e).response().errorBody().string();
                // For example, a 404 whose error body parses to a BaseResponse with a non-empty
                // msg gives code 404 with that msg; if reading the body throws an IOException, the
                // default message is kept.
                BaseResponse baseModel = JSONUtils.fromJson(string, BaseResponse.class);
                if (null != baseModel && !TextUtils.isEmpty(baseModel.msg))
                    errMsg = baseModel.msg;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return new ApiException(((HttpException) e).code(), errMsg);
        } else if (e instanceof ConnectException) {
            return new ApiException(500, "请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(500, "请求超时");
        } else if (e instanceof UnknownHostException) {//网络未连接
            return new ApiException(500, "请检查网络");
        } else {
            return new ApiException(500, "请求失败");
        }
    }
}
