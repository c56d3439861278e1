/*
 * Holds one permission-name constant under the app's package for push message delivery.
 */
package com.ellafen.locomotive;

public final class Manifest {
    public static final class permission {
        /*
         * @Description 极光推送内部接收权限名称
         */
        public static final String JPUSH_MESSAGE = "com.ellafen.locomotive.permission.JPUSH_MESSAGE";
    }
}
