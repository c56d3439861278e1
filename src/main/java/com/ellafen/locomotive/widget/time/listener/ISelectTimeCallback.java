/*
 * Signals a changed time selection without passing the new value.
 */
package com.ellafen.locomotive.widget.time.listener;

public interface ISelectTimeCallback {
    public void onTimeSelectChanged();
}
