/*
 * Base RxJava observer for API calls: it optionally shows a loading dialog on subscribe and hides
 * it on completion or error. Each emitted value goes either to the subclass's onSuccess or into a
 * shared error path. A BaseResponse is checked with isSuccess, and a failed one becomes an
 * ApiException. Other throwables are converted by ExceptionHandle before the private handler runs,
 * where subclasses may swallow them through onErrorCompose.
 */
package com.ellafen.locomotive.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.base.LoadingDialog;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.UIUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {

    /**
     * Fixed at construction; the no-argument constructor sets it to true, and it controls whether
     * onSubscribe shows and onComplete hides the dialog.
     */
    private boolean isShowLoading;

    public BaseSubscriber() {
        this(true);
    }

    public BaseSubscriber(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != d && !d.isDisposed() && isShowLoading)
            LoadingDialog.get().showLoading();
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) t;
            if (baseResponse.isSuccess()) {
                // onComplete is called by hand so the dialog is already hidden when onSuccess
                // runs; values that are not a BaseResponse take the same path without any check.
                onComplete();
                onSuccess(t);
            } else
                onError(new ApiException(baseResponse.code, baseResponse.msg));
        }else {
            onComplete();
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hidden regardless of isShowLoading.
        LoadingDialog.get().hideLoading();
        e.printStackTrace();
        // handleException returns ApiException, so overload resolution picks the private
        // onError(ApiException) and this call does not recurse.
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
        if (isShowLoading)
            LoadingDialog.get().hideLoading();
    }


    public abstract void onSuccess(T response);

    /**
     * 这个onErrorCompose正常返回false，如果返回true，则表示不会将异常接着向后传递，实际上我们程序就走不到onError()回调了
     *
     * @return Boolean
     */
    public boolean onErrorCompose(ApiException e) {
        return false;
    }

    /**
     * Shared error handler, reached from the public onError; a true result from onErrorCompose
     * ends handling before any toast or navigation.
     */
    private void onError(ApiException e) {
        if (onErrorCompose(e)) {
            return;
        }
        final int code = e.getCode();
        // Code 501 counts as an expired login: every tracked activity is finished, the list is
        // cleared, and LoginAct opens with IS_LOGINOUT set to true; nothing after this block runs.
        if (code == 501) {
            RxToast.info("登录过时，请重新登录");
            for (int i = 0; i < App.getAppContext().getActivityList().size(); i++) {
                ((Activity) App.getAppContext().getActivityList().get(i)).finish();
            }
            App.getAppContext().getActivityList().clear();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGINOUT", true);
            UIUtils.startActivity(App.getAppContext(), LoginAct.class, bundle);
            return;
        }

        if (!TextUtils.isEmpty(e.getMessage()))
            RxToast.info(e.getMessage());

        // For unauthorized errors the login screen opens from the current activity; HomeAct stays
        // and switches to tab 0, and any other non-null activity is finished.
        if (e.isUnAuthorized()) {
            Activity curActivity = App.getAppContext().getCurActivity();
            UIUtils.startLoginActivity(curActivity, false);

            if (curActivity instanceof HomeAct) {
                ((HomeAct) curActivity).switchHomeTab(0);
            } else if (curActivity != null) {
                curActivity.finish();
            }
        }
    }
}
