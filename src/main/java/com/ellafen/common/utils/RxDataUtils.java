package com.ellafen.common.utils;

import java.util.List;

public class RxDataUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Hides the middle four digits of an 11-digit mobile number: 13812345678 gives 138****5678. */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() != 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
