/*
 * A single helper that opens the phone dialer.
 */
package com.ellafen.locomotive.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallSendUtils {

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number and the user places the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
