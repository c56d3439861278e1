/*
 * Caches connectivity in one static flag that all receiver instances share. init sets it at
 * startup and each broadcast refreshes it, and readers call isConnect without querying the system
 * themselves.
 */
package com.ellafen.locomotive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Keeps whether the device has a connected network; registered for CONNECTIVITY_ACTION. */
public class NetworkReceiver extends BroadcastReceiver {
    /**
     * The flag starts as true, so callers that read it before init see the device as online.
     */
    private static boolean connected = true;

    public static void init(Context context) {
        connected = check(context);
    }

    public static boolean isConnect() {
        return connected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        connected = check(context);
    }

    private static boolean check(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as connected; a missing active network counts as
        // disconnected.
        if (cm == null) return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
