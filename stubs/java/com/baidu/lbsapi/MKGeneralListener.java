// Stand-in for the Baidu street panorama SDK (com.baidu.lbsapi): not served here; the real one is native
// code for Android devices that draws panoramas fetched from Baidu servers.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int error);
}
