/*
 * Forwards dp-to-pixel conversion to the datepick library's ConvertUtils of the same name.
 */
package com.ellafen.locomotive.widget.dataview;

import android.content.Context;

public class ConvertUtils {
    /**
     * dp to pixels, rounded.
     */
    public static int toPx(Context context, float dpValue) {
        return com.contrarywind.datepick.ConvertUtils.toPx(context, dpValue);
    }
}
