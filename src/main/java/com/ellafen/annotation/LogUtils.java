/*
 * Wraps android.util.Log so that calls print only after setDebug(true); debug starts false.
 * Messages pass through String.valueOf, so a null message prints as "null".
 */
package com.ellafen.annotation;

import android.util.Log;

/** Logcat output that setDebug(false) turns off. */
public class LogUtils {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }
}
