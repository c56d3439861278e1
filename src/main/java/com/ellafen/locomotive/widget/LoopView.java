/*
 * Adapts WheelView to list-based setup and the LoopScrollListener callback, passing the listener,
 * items and start index straight through to the wheel.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ellafen.locomotive.widget.dataview.WheelView;

import java.util.List;

/**
 * Looping wheel of strings that reports the selected index to a LoopScrollListener.
 */
public class LoopView extends WheelView {
    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The wheel calls this only when a touch changes the index, not on setInitPosition.
     */
    public void setLoopListener(final LoopScrollListener listener) {
        setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                listener.onItemSelect(selectedIndex);
            }
        });
    }

    /**
     * Resets the selection to the first item, so call setInitPosition afterwards; an index set
     * before the data is out of range and ignored.
     */
    public void setDataList(List<String> list) {
        setItems(list, 0);
    }

    public void setInitPosition(int position) {
        setSelectedIndex(position);
    }
}
