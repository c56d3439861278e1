package com.ellafen.locomotive.utils;

import com.ellafen.common.utils.MD5Utils;

public class MDUtils {

    /** Lower-case hex MD5 (the password form the login call sends). */
    public static String getMD5Str(String s) {
        return MD5Utils.getMD5String(s);
    }
}
