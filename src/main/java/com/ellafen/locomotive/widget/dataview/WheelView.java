/*
 * Holds the items, the selected index and a live drag offset. onDraw paints the rows around the
 * middle from these, and onTouchEvent turns a drag or tap into a whole-row move of the index on
 * release. Row height comes from the text size, and indexAt maps a row distance to an item,
 * wrapping around or giving -1 for a blank row depending on the cycle flag.
 */
package com.ellafen.locomotive.widget.dataview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical wheel of text items, five rows visible, the middle one selected. Dragging moves it by
 * whole rows on release and a tap selects the tapped row; the listener hears the new index. Unless
 * cycling is disabled, the items wrap around.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    /**
     * Index of the middle row, kept in range by setItems and setSelectedIndex, and 0 when there
     * are no items.
     */
    private int mSelected;
    private boolean mCycleDisable;
    private float mDownY;
    /**
     * Finger travel in pixels since ACTION_DOWN; it is nonzero only during a drag, and drawing
     * shifts every row by it.
     */
    private float mOffset;
    private OnItemSelectListener mListener;
    private int mDividerColor = Color.LTGRAY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
        invalidate();
    }

    /**
     * Size in sp.
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setItems(List<String> items, int index) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Clamps the index: with 10 items, 12 gives 9 and -3 gives 0, and an empty list gives 0.
        // The listener is not called.
        mSelected = mItems.isEmpty() ? 0 : Math.max(0, Math.min(index, mItems.size() - 1));
        invalidate();
    }

    public void setItems(String[] items, int index) {
        setItems(items == null ? null : Arrays.asList(items), index);
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes, including any set before items exist, are ignored without notice.
        if (index >= 0 && index < mItems.size()) {
            mSelected = index;
            invalidate();
        }
    }

    /**
     * Colour of the two lines around the selected row; 0 keeps the default.
     */
    public void setDividerColor(int color) {
        if (color != 0) {
            mDividerColor = color;
            invalidate();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size; 16sp at density 2 is 32px, which gives rows of
        // 70.4px.
        return mPaint.getTextSize() * 2.2f;
    }

    /**
     * Index shown at the given row distance from the middle, or -1 for none.
     */
    private int indexAt(int step) {
        int n = mItems.size();
        if (n == 0) {
            return -1;
        }
        int i = mSelected + step;
        if (!mCycleDisable) {
            // The double modulo keeps negative positions positive: with 5 items, selected 0 and
            // step -2, i = -2 gives ((-2 % 5) + 5) % 5 = 3.
            return ((i % n) + n) % n;
        }
        // Without cycling, rows past either end are left blank.
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows; resolveSize lets an exact or smaller limit from the
        // parent win.
        int h = resolveSize((int) (itemHeight() * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, mPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, mPaint);
        // Draws one extra row beyond the visible two on each side (steps -3 to 3), so a row
        // sliding in during a drag is already painted.
        int half = VISIBLE / 2 + 1;
        for (int step = -half; step <= half; step++) {
            int idx = indexAt(step);
            if (idx < 0) {
                continue;
            }
            // Centre of the row that is step rows from the middle, shifted by the live drag
            // offset.
            float y = cy + step * ih + mOffset;
            // The middle text is dark only while no drag is in progress.
            mPaint.setColor(step == 0 && mOffset == 0 ? Color.parseColor("#333333") : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(mItems.get(idx), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Keeps parents such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float ih = itemHeight();
                // Travel under a quarter row counts as a tap, so the tapped row's distance from
                // the middle decides; e.g. with 70px rows and a 350px view, a tap at y=300 gives
                // round(125/70) = 2. Otherwise the drag is rounded to rows and negated, since
                // dragging down brings earlier items: an offset of +150 gives round(-2.14) = -2.
                int steps = Math.abs(mOffset) < ih / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / ih)
                        : Math.round(-mOffset / ih);
                mOffset = 0;
                int n = mItems.size();
                int target = mSelected + steps;
                // Without cycling the target is clamped to the ends; with cycling it wraps, e.g.
                // with 5 items, selected 4 plus 2 steps gives 1.
                target = mCycleDisable ? Math.max(0, Math.min(n - 1, target)) : ((target % n) + n) % n;
                boolean changed = target != mSelected;
                mSelected = target;
                invalidate();
                // The listener fires only when the index actually changed, after the redraw is
                // requested.
                if (changed && mListener != null) {
                    mListener.onSelected(mSelected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnItemSelectListener {
        void onSelected(int selectedIndex);
    }
}
