/*
 * Named choice for a wheel picker: name serves both getName and toString, so either call returns
 * it.
 */
package com.ellafen.locomotive.bean;

import com.ellafen.locomotive.widget.dataview.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class Withdrawal implements WheelItem {

    public String name;

    public List<String>  itemsList = new ArrayList<>();
    /**
     * A non-static inner class, so each ItemBean needs an enclosing Withdrawal instance; its
     * toString is its name.
     */
    public class ItemBean{
         public String name;

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }
}
