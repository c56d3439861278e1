/*
 * Reads the display height in pixels from the context's display metrics.
 */
package com.ellafen.locomotive.widget.dataview;

import android.content.Context;

public class ScreenUtils {
    public static int heightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
