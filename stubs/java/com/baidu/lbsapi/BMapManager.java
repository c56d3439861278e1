// Stand-in for the Baidu street panorama SDK (com.baidu.lbsapi): not served here; the real one is native
// code for Android devices that draws panoramas fetched from Baidu servers. The key check cannot
// reach the server, so init reports a non-zero (failed) permission state.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public static final int PERMISSION_CHECK_FAILED = -1;

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(PERMISSION_CHECK_FAILED);
        }
        return false;
    }
}
