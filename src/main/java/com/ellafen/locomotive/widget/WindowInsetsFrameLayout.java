/*
 * Gives every child of this FrameLayout the same window insets. Normally a ViewGroup stops passing
 * insets on once a child consumes them. From API 20, onApplyWindowInsets hands the unchanged
 * insets to each child in turn and returns them as they are. Adding a child requests a new inset
 * pass, so a child added later also receives them.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 将窗口插入（WindowInsets）分发给每个子 View
 */

public class WindowInsetsFrameLayout extends FrameLayout{

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // call requestApplyInsets() for every child added.
                ViewCompat.requestApplyInsets(WindowInsetsFrameLayout.this);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The per-child dispatch uses the WindowInsets API that exists from API 20; older versions
        // fall back to FrameLayout's own handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            int count = getChildCount();
            for (int index = 0; index < count; index++) {
                getChildAt(index).dispatchApplyWindowInsets(insets);
            }
        } else super.onApplyWindowInsets(insets);
        return insets;
    }
}
