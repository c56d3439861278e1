/*
 * Pairs a left label with an input field, plus an optional divider underneath. Style attributes
 * set the label text, hint, colours, sizes and divider visibility at construction. Afterwards only
 * the label text and the input text can be changed.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.locomotive.R;

public class ExtraLinearInputView extends LinearLayout {

    @BindView(R.id.tv_left)
    TextView tvLeftName;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.view_line)
    View view_line;

    /**
     * Pixel sizes, later applied with COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    private float mLeftTextSize;
    private float mRightTextSize;
    private String mLeftName;
    private String mRightValue;
    private int mLeftColor;
    private int mRightColor;
    private final boolean mShowLine;

    public ExtraLinearInputView(Context context) {
        this(context, null);
    }

    public ExtraLinearInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public ExtraLinearInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices into the ExtraLinearInputView styleable: 0 is the label, 1 the label colour, 2
        // the input colour, 3 the divider flag, 4 the hint, and 5 and 6 the text sizes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExtraLinearInputView);

        mLeftName = array.getString(0);
        mRightValue = array.getString(4);
        // The divider is shown unless the attribute is false; both colours default to white.
        mShowLine = array.getBoolean(3, true);
        mLeftColor = array.getColor(1, Color.WHITE);
        mRightColor = array.getColor(2, Color.WHITE);

        // Default sizes of 17sp and 14sp are converted to pixels and truncated. For example, with
        // a scaled density of 3 they become 51 and 42 px. An explicit dimension at index 5 or 6
        // replaces them.
        mLeftTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        mRightTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mLeftTextSize = array.getDimensionPixelSize(5, (int) mLeftTextSize);
        mRightTextSize = array.getDimensionPixelSize(6, (int) mRightTextSize);
        array.recycle();
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        View.inflate(getContext(), R.layout.widget_extra_linear_inputview, this);
        ButterKnife.bind(this, this);
        tvLeftName.setText(mLeftName);
        et_input.setHint(mRightValue);
        tvLeftName.setTextColor(mLeftColor);
        tvLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
        et_input.setTextColor(mRightColor);
        et_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        // GONE removes the divider from the layout rather than just hiding it.
        view_line.setVisibility(mShowLine ? View.VISIBLE : View.GONE);
    }

    /**
     * The null check skips the update once unbind has cleared the fields.
     */
    public void setLeftName(String leftName) {
        if (tvLeftName != null)
            tvLeftName.setText(leftName);
    }


    /**
     * Sets the input's text itself, not the hint read from index 4.
     */
    public void setRightText(String value) {
        if (et_input != null)
            et_input.setText(value);
    }
}
