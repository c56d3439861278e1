/*
 * Callback for a wheel's current item moving from oldValue to newValue.
 */
package com.contrarywind.other.wheelview;

public interface ExtraOnWheelChangedListener {
    void onChanged(ExtraWheelView wheel, int oldValue, int newValue);
}
