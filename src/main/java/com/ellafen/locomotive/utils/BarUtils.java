/*
 * Status bar helpers: height and light mode are delegated to the common library, while the colour
 * is set directly on the window.
 */
package com.ellafen.locomotive.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.RxBarUtils;

public class BarUtils {

    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusBarHeight(context);
    }

    public static void setStatusBarLightMode(Activity activity) {
        RxBarUtils.StatusBarLightMode(activity);
    }

    /** colorRes: a colour resource id. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Window.setStatusBarColor exists only from API 21, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw the system bar backgrounds, or the colour set next is not
            // shown.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
