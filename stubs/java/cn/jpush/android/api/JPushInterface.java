// Stand-in for the JPush SDK (cn.jpush.android.api): not served here, and its push service (native code
// and JPush servers) is not reachable. The device never registers, so the registration id stays empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
