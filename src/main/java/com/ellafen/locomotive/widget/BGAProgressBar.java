/*
 * ProgressBar whose onDraw replaces the stock drawing with a single arc for progress/max. The arc
 * starts at the top and runs clockwise in the reached colour; only that colour can be changed at
 * run time.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Circular ProgressBar: the reached part (progress / max) is drawn as a ring in the reached colour.
 */
public class BGAProgressBar extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mReachedColor = Color.parseColor("#70A800");

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style makes the bar determinate, so getProgress holds a settable value.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp2px(context, 6));
    }

    /**
     * Truncates toward zero: 6 dp at density 2.75 is 16.5 and gives 16 px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    public void setmReachedColor(int reachedColor) {
        mReachedColor = reachedColor;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring stays inside the padding.
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setColor(mReachedColor);
        // A max of 0 gives no arc instead of dividing by zero. For example, progress 30 of 120
        // sweeps 90 degrees.
        float sweep = getMax() == 0 ? 0 : 360f * getProgress() / getMax();
        // An angle of -90 starts at 12 o'clock. super.onDraw is not called, so no track or stock
        // drawable appears.
        canvas.drawArc(mRect, -90, sweep, false, mPaint);
    }
}
