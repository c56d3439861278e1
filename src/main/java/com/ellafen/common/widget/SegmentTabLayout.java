/*
 * Builds one equal-width TextView per title and tracks which one is selected. A click selects a
 * tab and tells the listener. A click on the selected tab only reports a reselect.
 */
package com.ellafen.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of equal text segments; one is selected at a time. */
public class SegmentTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        // A new tab set always starts on the first tab, and the listener is not told.
        current = 0;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSelected(i == 0);
            tab.setOnClickListener(v -> select(index));
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void select(int index) {
        // A tap on the selected tab changes nothing and only reports a reselect.
        if (index == current) {
            if (listener != null) listener.onTabReselect(index);
            return;
        }
        current = index;
        // Walks every child by index, so this layout must hold only the tabs.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (listener != null) listener.onTabSelect(index);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
