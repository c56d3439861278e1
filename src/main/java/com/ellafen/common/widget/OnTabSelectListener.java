/*
 * Callbacks from SegmentTabLayout when a new tab is chosen or the current tab is tapped again.
 */
package com.ellafen.common.widget;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
