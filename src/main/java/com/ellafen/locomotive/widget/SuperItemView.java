/*
 * Builds a horizontal settings row in code from styled attributes, adding children left to right:
 * an optional icon, a left label that takes the spare width, a right value text and an optional
 * arrow. All sizes derive from one 15dp unit. After construction only the right text can be
 * changed.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.locomotive.R;

/**
 * Settings row: optional left icon, left label, right value text and an arrow.
 * Attributes (SuperItemView): 0 left text, 1 right text, 2 left icon, 3 show arrow (default true).
 */
public class SuperItemView extends LinearLayout {
    private final TextView tvLeft;
    private final TextView tvRight;

    public SuperItemView(Context context) {
        this(context, null);
    }

    public SuperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One 15dp unit in pixels; at density 2 it is 30px, giving a 90px minimum height, a 45px
        // icon with a 15px gap, and a 30px arrow with a 10px gap.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        // Horizontal padding from XML is kept; the default applies only when both sides are zero.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        setMinimumHeight(pad * 3);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuperItemView);
        Drawable icon = ta.getDrawable(2);
        if (icon != null) {
            ImageView ivLeft = new ImageView(context);
            ivLeft.setImageDrawable(icon);
            LayoutParams lp = new LayoutParams(pad * 3 / 2, pad * 3 / 2);
            lp.rightMargin = pad / 2;
            addView(ivLeft, lp);
        }
        tvLeft = new TextView(context);
        tvLeft.setText(ta.getString(0));
        tvLeft.setTextSize(15);
        // Zero width with weight 1 lets the label fill the space the other children leave, which
        // pushes the right text and arrow to the end.
        addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvRight = new TextView(context);
        tvRight.setText(ta.getString(1));
        tvRight.setTextSize(14);
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (ta.getBoolean(3, true)) {
            ImageView ivArrow = new ImageView(context);
            ivArrow.setImageResource(R.mipmap.icon_arrow_right);
            LayoutParams lp = new LayoutParams(pad, pad);
            lp.leftMargin = pad / 3;
            addView(ivArrow, lp);
        }
        // Recycled only after the last attribute read, since the array is used throughout
        // construction.
        ta.recycle();
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public String getRightText() {
        return tvRight.getText() == null ? null : tvRight.getText().toString();
    }
}
