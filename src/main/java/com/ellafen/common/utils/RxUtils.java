package com.ellafen.common.utils;

import android.content.Context;

/** Holds the application context for the helpers that have no context of their own. */
public class RxUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) throw new NullPointerException("RxUtils.init(context) was not called");
        return context;
    }
}
