/*
 * Horizontal bar of tabs. Each added tab gets its index as its position and a click listener that
 * runs select, the same path setCurrentItem uses. mCurrentPosition starts at 0, but the bar never
 * marks tab 0 as selected itself.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarTab of equal width. A tap on another tab selects it and reports
 * onTabSelected(position, prePosition) and onTabUnselected(prePosition); a tap on the current tab
 * reports onTabReselected.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0 even before any tab exists, so selecting 0 first only reports a reselect.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        // The position is the tab's index in mTabs, which the click listener later reads back.
        tab.setTabPosition(mTabs.size());
        // A width of 0 with weight 1 shares the bar's width equally among tabs.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        addView(tab);
        return this;
    }

    private void select(int position) {
        // Tapping the current tab only fires the reselect callback and changes no state.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int pre = mCurrentPosition;
        mCurrentPosition = position;
        // Both indexes must be in mTabs: setCurrentItem checks the range, and clicks only come
        // from added tabs.
        mTabs.get(pre).setSelected(false);
        mTabs.get(position).setSelected(true);
        if (mListener != null) {
            // The listener is told of the new tab first, then of the old one.
            mListener.onTabSelected(position, pre);
            mListener.onTabUnselected(pre);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions, including any position when there are no tabs, are ignored.
        if (position >= 0 && position < mTabs.size()) {
            select(position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
