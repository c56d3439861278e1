/*
 * Each public method forwards to show with a short or long duration. show drops null or empty
 * messages. It shows the toast directly on the main thread and posts it to the main looper from
 * any other thread. RxUtils.init must have been called first.
 */
package com.ellafen.common.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ellafen.common.utils.RxUtils;

/** Toasts on the main thread with the application context. */
public class RxToast {

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(RxUtils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showToastNew(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void info(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void normal(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void warning(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) return;
        // Toasts are made on the main thread; posting lets background threads call these methods
        // too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(RxUtils.getContext(), msg, duration).show();
        } else {
            // The context is fetched when the posted task runs.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(RxUtils.getContext(), msg, duration).show());
        }
    }
}
