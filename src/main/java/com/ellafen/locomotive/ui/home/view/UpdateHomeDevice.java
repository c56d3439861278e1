/*
 * Callback that asks the home screen to refresh its device list.
 */
package com.ellafen.locomotive.ui.home.view;

/**
 * 刷新首页设备的回调
 */

public interface UpdateHomeDevice {
    void updateHomeDeviceLisenter();
}
