// Stand-in for the Umeng share SDK (com.umeng.socialize): not served here, and the share platforms and
// their sign-in are not reachable. Takes the platform keys; nothing uses them here.
package com.umeng.socialize;

public class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
