/*
 * True for a null or an empty list, in one check.
 */
package com.ellafen.common.utils;

import java.util.List;

public class DataUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
