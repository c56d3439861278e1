/*
 * Single callback, raised once a device name edit completes.
 */
package com.ellafen.locomotive.ui.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EditDevicesView extends MvpView {
    void onEditNameEvent();
}
