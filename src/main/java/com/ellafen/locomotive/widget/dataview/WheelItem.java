package com.ellafen.locomotive.widget.dataview;

/**
 * An entry of a wheel, shown by its name.
 */
public interface WheelItem {
    String getName();
}
