// Stand-in for the Umeng share SDK (com.umeng.socialize): not served here, and the share platforms and
// their sign-in are not reachable. The debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
