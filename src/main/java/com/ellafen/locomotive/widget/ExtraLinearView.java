/*
 * Builds a row from an inflated layout holding a left and a right TextView inside llItem, styled
 * from XML attributes. The constructor reads text, colours, text sizes and vertical padding into
 * fields, recycles the TypedArray, then initView inflates the layout, binds the child views
 * through ExtraLinearView_ViewBinding and copies the fields onto them. After that, the two setters
 * change only the displayed text.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;

public class ExtraLinearView extends LinearLayout {
    /**
     * 左边文字
     */
    private String mLeftName;
    /**
     * 右边文字
     */
    private String mRightValue;
    /**
     * 左边文字颜色
     */
    private int mLeftColor;
    /**
     * 右边文字颜色
     */
    private int mRightColor;
    /**
     * 左边文字尺寸
     */
    private float mLeftTextSize;
    /**
     * 右边文字尺寸
     */
    private float mRightTextSize;
    /**
     * 顶部padding
     */
    private int mTopPadding;
    /**
     * 底部padding
     */
    private int mBottomPadding;

    /**
     * Set by ExtraLinearView_ViewBinding during ButterKnife.bind; null before initView runs and
     * after unbind.
     */
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.tvLeftName)
    TextView tvLeftName;
    @BindView(R.id.tvRightValue)
    TextView tvRightValue;

    public ExtraLinearView(Context context) {
        this(context, null);
    }

    public ExtraLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public ExtraLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the ExtraVgmExpandView styleable array, so each index
        // here must match the order of that declaration.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraVgmExpandView);
        mLeftName = typedArray.getString(0);
        mRightValue = typedArray.getString(4);
        mLeftColor = typedArray.getColor(1, Color.parseColor("#C2C2C2"));
        mRightColor = typedArray.getColor(2, Color.parseColor("#F0FFFFFF"));
        // The defaults are 16sp converted to pixels and truncated by the int cast; with a scaled
        // density of 2.0, for example, 16sp gives 32px.
        int defaultLeftTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        int defaultRightTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // getDimensionPixelSize yields pixels, which is why initView applies these sizes with
        // COMPLEX_UNIT_PX instead of letting setTextSize scale them again.
        mLeftTextSize = typedArray.getDimensionPixelSize(5,defaultLeftTextSize);
        mRightTextSize = typedArray.getDimensionPixelSize(6,defaultRightTextSize);
        // getDimension returns a float pixel value that the cast truncates toward zero; the
        // fallback is whatever DeviceUtils.dipToPX(15) returns.
        mTopPadding = (int) typedArray.getDimension(7,DeviceUtils.dipToPX(15));
        mBottomPadding = (int) typedArray.getDimension(8,DeviceUtils.dipToPX(15));

        // Recycled only after the last read, because a recycled TypedArray must not be used again.
        typedArray.recycle();
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        // Inflation must come first: it attaches the layout's views as children of this view, and
        // the bind that follows throws if any of the three ids is missing.
        inflate(getContext(), R.layout.widget_extra_linear_view, this);
        ButterKnife.bind(this, this);
        // Only the top and bottom padding are replaced; left and right keep whatever the layout
        // set.
        llItem.setPadding(llItem.getPaddingLeft(), mTopPadding, llItem.getPaddingRight(), mBottomPadding);
        tvLeftName.setText(mLeftName);
        tvRightValue.setText(mRightValue);
        tvLeftName.setTextColor(mLeftColor);
        tvLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
        tvRightValue.setTextColor(mRightColor);
        tvRightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
    }

    public void setLeftName(String leftName){
        // The view field is null before binding or after unbind, and the text is then dropped;
        // mLeftName is never updated, so the field keeps its XML value.
        if (tvLeftName != null) {
            tvLeftName.setText(leftName);
        }
    }

    public void setRightText(String text){
        if (tvRightValue != null) {
            tvRightValue.setText(text);
        }
    }
}
