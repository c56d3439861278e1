/*
 * Delivers the three chosen option indices along with a view.
 */
package com.ellafen.locomotive.widget.time.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
