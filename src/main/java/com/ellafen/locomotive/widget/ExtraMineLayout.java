/*
 * Builds an item with an image, a name and a notification marker, all taken from XML attributes.
 * The constructor reads the attributes, recycles the TypedArray and calls initView, which inflates
 * the layout, binds the three views and applies the values. setShowNotify later toggles the marker
 * on its own.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.locomotive.R;

public class ExtraMineLayout extends LinearLayout {

    private String mName;
    private boolean mIsShowNotify;
    private Drawable mImg;

    public ExtraMineLayout(Context context) {
        this(context, null);
    }

    public ExtraMineLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraMineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices are positions in the ExtraMineLayout styleable array; the notify flag defaults
        // to false, so the marker starts hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraMineLayout);
        mName = typedArray.getString(1);
        mIsShowNotify = typedArray.getBoolean(2, false);
        mImg = typedArray.getDrawable(0);
        typedArray.recycle();

        initView();
    }

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.ivNotify)
    TextView ivNotify;
    @BindView(R.id.tvName)
    TextView tvName;

    private void initView() {
        inflate(getContext(), R.layout.layout_extramine, this);
        ButterKnife.bind(this, this);
        tvName.setText(mName);
        ivImg.setImageDrawable(mImg);
        // GONE rather than INVISIBLE, so a hidden marker takes no space in the row.
        ivNotify.setVisibility(mIsShowNotify ? VISIBLE : GONE);
    }

    /**
     * Moves the cursor to the end of the given EditText's text; any exception, for example from a
     * null EditText, is printed and swallowed.
     */
    private void setFouce(EditText editText) {
        try {
            Editable etext = editText.getText();
            Selection.setSelection(etext, etext.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowNotify(boolean isShowNotify) {
        // Does nothing before binding or after unbind, when ivNotify is null.
        if (ivNotify != null) {
            ivNotify.setVisibility(isShowNotify ? VISIBLE : GONE);
        }
    }
}
