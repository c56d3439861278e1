/*
 * Screen metric helpers. dipToPX reads the system resources and needs no context. The screen sizes
 * need RxUtils.init first. A status bar height not found by name gives 0.
 */
package com.ellafen.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DeviceUtils {

    public static int dipToPX(float dip) {
        // Rounds half up: 10 dip at density 2.75 is 27.5, which gives 28.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return RxUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return RxUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
