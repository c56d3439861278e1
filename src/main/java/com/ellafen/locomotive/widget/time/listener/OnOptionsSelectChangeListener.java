/*
 * Reports the three option indices each time the selection changes.
 */
package com.ellafen.locomotive.widget.time.listener;

public interface OnOptionsSelectChangeListener {
    public void onOptionsSelectChanged(int option1, int option2, int option3);
}
