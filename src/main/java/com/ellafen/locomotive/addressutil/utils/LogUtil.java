/*
 * Sends error and warning messages to android.util.Log; String.valueOf turns a null message into
 * the text "null".
 */
package com.ellafen.locomotive.addressutil.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
