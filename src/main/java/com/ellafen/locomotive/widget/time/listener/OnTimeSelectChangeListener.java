/*
 * Reports the newly selected Date each time the selection changes.
 */
package com.ellafen.locomotive.widget.time.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    public void onTimeSelectChanged(Date date);
}
