/*
 * Shows a window of adapter rows centred on the current item, as plain children of a vertical
 * LinearLayout. rebuild() replaces the children whenever the item, the adapter or the row count
 * changes. It reuses rows the adapter made before and pads past either end of the list with blank
 * spacers. Drags turn into whole-row steps and taps into jumps, both through setCurrentItem, which
 * clamps the index and tells changing listeners after the rows are rebuilt.
 */
package com.contrarywind.other.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.other.wheelview.adapter.ExtraAbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: visibleItems rows with the current item in the middle. Dragging by one row
 * height moves the current item by one; changing listeners hear every move, scrolling listeners
 * the start and end of a drag.
 */
public class ExtraWheelView extends LinearLayout {
    private ExtraAbstractWheelTextAdapter1 adapter;
    /**
     * Rows shown are 2*(visibleItems/2)+1: a value of 5 gives 5 rows, and 4 also gives 5.
     */
    private int visibleItems = 5;
    private int currentItem;
    private final List<ExtraOnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<ExtraOnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Rows the adapter has built; only these are handed back to it as cachedView, never the blank
     * spacers.
     */
    private final List<View> cache = new ArrayList<>();
    /**
     * Finger y at the last whole-row step, so leftover movement carries into the next move.
     */
    private float lastY;
    /**
     * True from the first move of a gesture until up or cancel.
     */
    private boolean scrolling;

    public ExtraWheelView(Context context) {
        this(context, null);
    }

    public ExtraWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(ExtraAbstractWheelTextAdapter1 adapter) {
        this.adapter = adapter;
        // Old rows came from the previous adapter, so none are reused.
        cache.clear();
        removeAllViews();
        // Keeps the index inside the new list: 3 items with current item 7 gives 2, and an empty
        // list gives 0. Listeners are not told.
        if (currentItem >= adapter.getItemsCount()) currentItem = Math.max(0, adapter.getItemsCount() - 1);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        // Clamp: with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // Same item: redraw only, with no listener call.
        if (index == currentItem) {
            rebuild();
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Listeners run after rebuild, so they see the new rows. Iterating over a copy lets a
        // listener add listeners while it is being called.
        for (ExtraOnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(ExtraOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(ExtraOnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        if (adapter == null) return;
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
        removeAllViews();
        int half = visibleItems / 2;
        View sample = null;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row = null;
            if (i >= 0 && i < adapter.getItemsCount()) {
                View reuse = null;
                // Takes the first leftover child that is an adapter row, skipping spacers; each
                // reused row is removed from old so it is placed only once.
                for (View v : old) if (cache.contains(v)) { reuse = v; old.remove(v); break; }
                row = adapter.getItem(i, reuse, this);
                if (!cache.contains(row)) cache.add(row);
                sample = row;
            }
            if (row == null) {
                row = new View(getContext());
                // The tag marks a spacer for the height pass below.
                row.setTag(this);
            }
            addView(row);
        }
        // Rows that were not reused are dropped from cache.
        cache.removeAll(old);
        if (sample != null) {
            // Spacers take a real row's natural height, so the current item stays in the middle
            // near either end of the list.
            sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = sample.getMeasuredHeight();
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c.getTag() == this) c.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to this view, so rows never get their own clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) return false;
        // Height of one row slot: 250 pixels over 5 rows gives 50. Both Math.max calls guard
        // against zero.
        int rowHeight = Math.max(1, getHeight() / Math.max(1, visibleItems));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Any nonzero movement counts as a drag, which also turns off the tap jump on
                // release.
                if (!scrolling && Math.abs(dy) > 0) {
                    scrolling = true;
                    for (ExtraOnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
                }
                // Whole rows moved, truncated toward zero: dy 120 at 50 per row gives 2, and dy
                // -70 gives -1. lastY advances only by the rows used, keeping the leftover 20.
                // Dragging down moves to earlier items.
                int steps = (int) (dy / rowHeight);
                if (steps != 0) {
                    lastY += steps * rowHeight;
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel never counts as a tap.
                if (!scrolling && event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap on a row above or below the middle moves to that row
                    int row = (int) (event.getY() / rowHeight) - visibleItems / 2;
                    // Row offset from the middle: y 210 at 50 per row with 5 rows gives 4 - 2 = 2,
                    // two items on. The middle row gives 0, and nothing happens.
                    if (row != 0) setCurrentItem(currentItem + row);
                }
                if (scrolling) {
                    scrolling = false;
                    for (ExtraOnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
