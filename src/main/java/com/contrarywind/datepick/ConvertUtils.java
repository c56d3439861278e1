/*
 * Converts dp to whole pixels by screen density, rounding half up.
 */
package com.contrarywind.datepick;

import android.content.Context;

public class ConvertUtils {

    /** dp to pixels. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
