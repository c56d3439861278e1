/*
 * Turns terminal setting codes into Chinese display labels. The String-based methods parse the
 * code as a number and return the input unchanged when parsing fails or the number has no label.
 * The int-based methods always return a label, except the unlock method, which falls back to an
 * empty string.
 */
package com.ellafen.locomotive.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class TerminalUtils {


    /**
     * Values above 6 share the same label, 4 to 6 get another, and 3 or below, including
     * negatives, get the last one; for example, 7 and 12 give the same string.
     */
    public static String getSensityValue(int value) {
        if (value > 9) {
            return "超级灵敏";
        } else if (value > 6) {
            return "超级灵敏";
        } else if (value > 3) {
            return "灵敏";
        } else {
            return "非常不灵敏";
        }
    }

    /**
     * value2 matters only when value is 2; any other combination, such as value 2 with value2 5,
     * returns the empty string.
     */
    public static String getUnlockMethod(int value, int value2) {
        String builder = "";
        if (value == 0) {
            builder = "解锁撤防/5秒两次打开电门锁";
        } else if (value == 1) {
            builder = "解锁撤防/一次打开电门锁";
        } else if (value == 2) {
            if (value2 == 0) {
                builder = "App布防撤防/撤防";
            } else if (value2 == 1) {
                builder = "App布防撤防/布防";
            }
        }
        return builder;
    }

    /**
     * For example, "1" maps to its label, while "3" or "abc" comes back as given; a parse failure
     * is only logged.
     */
    public static String getNoCall(String data) {
        try {
            int value = Integer.parseInt(data);
            if (value == 0) {
                data = "无";
            } else if (value == 1) {
                data = "半小时";
            } else if (value == 2) {
                data = "一天";
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return data;
    }

    /**
     * Only codes 1 to 7 have labels; "0" and "8" are returned unchanged.
     */
    public static String getAlarmType(String data) {
        try {
            int value = Integer.parseInt(data);
            if (value == 1) {
                data = "电话";
            } else if (value == 2) {
                data = "微信";
            } else if (value == 3) {
                data = "电话+微信";
            } else if (value == 4) {
                data = "APP推送";
            } else if (value == 5) {
                data = "APP推送+微信";
            } else if (value == 6) {
                data = "电话+微信+APP推送";
            } else if (value == 7) {
                data = "电话+APP推送";
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return data;
    }

    public static String getFireLock(String data) {
        try {
            int value = Integer.parseInt(data);
            if (value == 0) {
                data = "允许打火";
            } else if (value == 1) {
                data = "熄火";
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return data;
    }

    public static String getAlarmDelay(String data) {
        try {
            // The label "无" is treated as 0, so a value that is already converted maps to itself.
            // The float parse is truncated, so "1.5" becomes 1. Both 1 and 10 map to the 10-minute
            // label, and both 2 and 20 map to 20 minutes.
            int value = (int) Float.parseFloat(data.equals("无") ? "0.0" : data);
            if (value == 0) {
                data = "无";
            } else if (value == 10 || value == 1) {
                data = "10分钟";
            } else if (value == 20 || value == 2) {
                data = "20分钟";
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return data;
    }
}
