/*
 * Delivers the chosen Date together with the related view.
 */
package com.ellafen.locomotive.widget.time.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
