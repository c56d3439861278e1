/*
 * Callbacks at the start and end of a drag on a wheel.
 */
package com.contrarywind.other.wheelview;

public interface ExtraOnWheelScrollListener {
    void onScrollingStarted(ExtraWheelView wheel);

    void onScrollingFinished(ExtraWheelView wheel);
}
