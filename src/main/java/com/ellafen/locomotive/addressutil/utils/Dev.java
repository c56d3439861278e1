/*
 * Converts a density-independent length to whole physical pixels using the screen density,
 * rounding up.
 */
package com.ellafen.locomotive.addressutil.utils;

import android.content.Context;

public class Dev {

    public static int dp2px(Context context, float dpVal)
    {
        // Rounding up keeps small non-zero values visible: 1.5 dp at density 2.75 is 4.125 px,
        // which becomes 5.
        return (int) Math.ceil(dpVal * context.getResources().getDisplayMetrics().density);
    }
}
