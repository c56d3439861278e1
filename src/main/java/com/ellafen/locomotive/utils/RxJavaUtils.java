/*
 * RxJava helpers for network calls: moving work between threads, unwrapping a BaseResponse, and
 * disposing subscriptions.
 */
package com.ellafen.locomotive.utils;

import com.ellafen.locomotive.api.ApiException;
import com.ellafen.locomotive.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    /**
     * 切换线程
     */
    public static <T> ObservableTransformer<T, T> schedulerThread() {

        // Work subscribes on the io scheduler and results arrive on the main thread; the true flag
        // delays errors until items already queued are delivered.
        return tObservable -> tObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(),true);
    }

    /**
     * 过滤出有效数据，且判断code成立
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {

        return tObservable -> tObservable.flatMap(baseBean -> {
            // Both a failed code and a successful response with null data become an ApiException
            // carrying the response code and message.
            if (baseBean.isSuccess() && baseBean.data != null) {
                return Observable.just(baseBean.data);
            } else {
                return Observable.error(new ApiException(baseBean.code, baseBean.msg));
            }
        });
    }

    /**
     * 解绑
     */
    public static void dispose(Disposable disposable) {
        // Null-safe and skips subscriptions already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
