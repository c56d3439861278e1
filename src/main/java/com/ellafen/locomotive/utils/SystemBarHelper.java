/*
 * Makes an activity draw its content behind a black status bar of the given transparency. Only
 * from API 21 on; older versions are left unchanged.
 */
package com.ellafen.locomotive.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarHelper {

    /** Content is laid out under the status bar, which gets black at the given alpha (0-1). */
    public static void immersiveStatusBar(Activity activity, float statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // A translucent-status flag would override the bar colour, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Alpha 0.2 gives 51 out of 255.
        window.setStatusBarColor(Color.argb((int) (statusBarAlpha * 255), 0, 0, 0));
        View decor = window.getDecorView();
        // Adds to the existing flags: LAYOUT_FULLSCREEN lays content under the bar, and
        // LAYOUT_STABLE keeps the insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
