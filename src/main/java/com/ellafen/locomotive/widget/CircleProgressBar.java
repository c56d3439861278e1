/*
 * View that draws a 0-100 progress ring with round caps, shaded by a sweep gradient from the start
 * colour to the end colour. Each setter stores its value and requests a redraw.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a progress of 0-100 from the top, clockwise, shaded from the start colour to the end
 * colour.
 */
public class CircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStartColor = Color.parseColor("#70A800");
    private int mEndColor = Color.parseColor("#70A800");
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(BGAProgressBar.dp2px(context, 6));
    }

    public void setProgressStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        mEndColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps the value: -5 becomes 0 and 140 becomes 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // A new gradient is built around the ring centre on every draw. Its colours start at angle
        // 0, which the rotation below moves to the top.
        mPaint.setShader(new SweepGradient(mRect.centerX(), mRect.centerY(), mStartColor, mEndColor));
        canvas.save();
        // Rotating by -90 puts both the arc start and the gradient start at 12 o'clock. save and
        // restore keep the rotation from affecting later drawing.
        canvas.rotate(-90, mRect.centerX(), mRect.centerY());
        // For example, progress 25 sweeps 90 degrees. The round caps reach half a stroke past each
        // end.
        canvas.drawArc(mRect, 0, 360f * mProgress / 100, false, mPaint);
        canvas.restore();
    }
}
