/*
 * Receives an untyped object when the popup it watches closes.
 */
package com.ellafen.locomotive.widget.time.listener;

/**
 * 自定义弹出窗消失事件监听
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
