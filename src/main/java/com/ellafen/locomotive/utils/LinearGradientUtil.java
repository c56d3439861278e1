/*
 * Blends two ARGB colors channel by channel: the constructor or setters fix the two ends, and
 * getColor returns the color at a given fraction of the way between them.
 */
package com.ellafen.locomotive.utils;

import android.graphics.Color;

/**
 * 计算某个百分比的颜色值
 */

public class LinearGradientUtil {
    private int mStartColor, mEndColor;

    public LinearGradientUtil(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.mStartColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.mEndColor = endColor;
    }

    public int getColor(double fraction) {
        int startA = Color.alpha(mStartColor);
        int startR = Color.red(mStartColor);
        int startB = Color.blue(mStartColor);
        int startG = Color.green(mStartColor);

        int endA = Color.alpha(mEndColor);
        int endR = Color.red(mEndColor);
        int endB = Color.blue(mEndColor);
        int endG = Color.green(mEndColor);

        // Fraction 0 yields the start channel and 1 the end channel; adding 0.5 before truncation
        // rounds to nearest, e.g. red 0 to 255 at 0.5 gives 127.5 + 0.5 = 128.
        int currentA = (int) (startA + (endA - startA) * fraction + 0.5);
        int currentR = (int) (startR + (endR - startR) * fraction + 0.5);
        int currentG = (int) (startG + (endG - startG) * fraction + 0.5);
        int currentB = (int) (startB + (endB - startB) * fraction + 0.5);

        return Color.argb(currentA, currentR, currentG, currentB);
    }
}
