/*
 * Stacks a top and a bottom TextView whose text, colour and size come from XML attributes. The
 * constructor reads and stores those values, recycles the TypedArray and calls initView, which
 * inflates the layout, binds both views and applies the stored values. Afterwards the setters and
 * getTopText work on the views directly, not on the fields.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.locomotive.R;

public class ExtraVerticalView extends LinearLayout {
    /**
     * 顶部文字
     */
    private String mTopText;
    /**
     * 底部文字
     */
    private String mBottomText;
    /**
     * 顶部文字颜色
     */
    private int mTopColor;
    /**
     * 底部文字颜色
     */
    private int mBottomColor;
    /**
     * 顶部文字大小
     */
    private float mTopTextSize;
    /**
     * 底部文字大小
     */
    private float mButtomTextSize;

    public ExtraVerticalView(Context context) {
        this(context, null);
    }

    public ExtraVerticalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices are positions in the ExtraVerticalView styleable array: 0 and 1 are colours, 2
        // and 3 texts, 4 and 5 sizes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraVerticalView);
        mTopText = typedArray.getString(2);
        mBottomText = typedArray.getString(3);
        mTopColor = typedArray.getColor(0, 0xF0FFFFFF);
        mBottomColor = typedArray.getColor(1, 0xFFC2C2C2);
        // The defaults are 17sp and 12sp in pixels, truncated by the cast; at a scaled density of
        // 1.5 they give 25px (25.5 truncated) and 18px.
        int defaultTopTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        int defaultBottomTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // getDimension keeps fractional pixels, and the float goes straight to setTextSize in
        // pixel units in initView.
        mTopTextSize = typedArray.getDimension(4, defaultTopTextSize);
        mButtomTextSize = typedArray.getDimension(5, defaultBottomTextSize);
        typedArray.recycle();
        initView();
    }

    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvBottom)
    TextView tvBottom;

    private void initView() {
        inflate(getContext(), R.layout.view_extra_vertical, this);
        ButterKnife.bind(this, this);
        tvTop.setText(mTopText);
        tvBottom.setText(mBottomText);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTopTextSize);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtomTextSize);
        tvTop.setTextColor(mTopColor);
        tvBottom.setTextColor(mBottomColor);
    }


    /**
     * Changes the view only; mTopText keeps its XML value, and nothing happens while tvTop is
     * unbound.
     */
    public void setTopText(String topText) {
        if (tvTop != null) {
            tvTop.setText(topText);
        }
    }

    public String getTopText() {
        // Returns an empty string instead of null while tvTop is unbound, so callers can use the
        // result directly.
        return tvTop != null ? tvTop.getText().toString() : "";
    }

    public void setBottomText(String bottomText) {
        if (tvBottom != null) {
            tvBottom.setText(bottomText);
        }
    }
}
