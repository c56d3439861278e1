package com.ellafen.locomotive.widget.dataview;

import android.content.Context;

public class ConvertUtils {
    /**
     * dp to pixels, rounded.
     */
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
