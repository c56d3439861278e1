package com.ellafen.common.log;

/** Switch for the common library's logging. */
public class CDLog {
    public static boolean enable;

    public static void setEnable(boolean enable) {
        CDLog.enable = enable;
    }
}
