/*
 * Hands a custom layout view to its owner for further setup.
 */
package com.ellafen.locomotive.widget.time.listener;

import android.view.View;

/**
 * 自定义布局监听（可根据自己的需求去扩展）
 */

public interface CustomListener {
    void customLayout(View v);
}
