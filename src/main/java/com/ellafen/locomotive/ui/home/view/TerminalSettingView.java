/*
 * View contract for the terminal settings screen: it reports a changed setting with its key, list
 * item and terminal data, and shows a device's settings.
 */
package com.ellafen.locomotive.ui.home.view;

import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.TerminalBean;
import com.ellafen.locomotive.widget.SuperItemView;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 终端设置页面
 */
public interface TerminalSettingView extends MvpView {
    void onTerminalSettingEvent(String key,SuperItemView item,TerminalBean terminalBean);
    void onShowTerminalSettingEvent(DeviceBean device);
}
