/*
 * Holds one mutable, process-wide debug flag that starts out true.
 */
package com.ellafen.locomotive.addressutil.utils;

public class GlobalParams {
    public static boolean isDebug = true;

}
