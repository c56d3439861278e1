/*
 * Callback that a LoopView uses to report the selected item's index.
 */
package com.ellafen.locomotive.widget;

public interface LoopScrollListener {
    void onItemSelect(int item);
}
