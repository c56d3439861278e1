/*
 * Shows an ExtraLinearView row, a top label and a bar whose height follows a level from 0 to 4.
 * XML attributes supply the row's two texts and the bar's background drawable; initView inflates
 * the layout, binds the views and pushes those values into them. setProgress maps the level to a
 * pixel height and hands it to setHeight, which rewrites the bar's layout params.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;

public class ExtraMapSpeedLayout extends LinearLayout {

    /**
     * Read from the first two ExtraMapSpeed attributes and passed to the nested row; either is
     * null when the attribute is not set in XML.
     */
    String leftText, rightText;
    /**
     * Background drawable for the bar; null when the attribute is absent, which leaves the bar
     * without a background.
     */
    private Drawable mCircleColor;

    public ExtraMapSpeedLayout(Context context) {
        this(context, null);
    }

    public ExtraMapSpeedLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraMapSpeedLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 to 2 are positions in the ExtraMapSpeed styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraMapSpeed);
        leftText = typedArray.getString(0);
        rightText = typedArray.getString(1);
        mCircleColor = typedArray.getDrawable(2);
        typedArray.recycle();
        initView();
    }

    @BindView(R.id.evvlevel)
    ExtraLinearView evvlevel;
    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private void initView() {
        inflate(getContext(), R.layout.layout_extramap_speed, this);
        ButterKnife.bind(this, this);
        evvlevel.setLeftName(leftText);
        evvlevel.setRightText(rightText);
        tvContent.setBackground(mCircleColor);
    }


    public void setTopNum(String num) {
        if (tvTop != null) {
            tvTop.setText(num);
        }
    }


    public void setProgress(int progress) {
        // Returns early while tvContent is unbound, because setHeight reads its layout params.
        if (tvContent == null) {
            return;
        }
        // Each level adds 17 to the dp value passed to DeviceUtils.dipToPX: level 2 asks for 34
        // and level 4 for 68, while 0 collapses the bar to zero height. Any other value, negative
        // or above 4, returns without touching the bar.
        switch (progress) {
            case 0:
                setHeight(0);
                break;
            case 1:
                setHeight(DeviceUtils.dipToPX(17));
                break;
            case 2:
                setHeight(DeviceUtils.dipToPX(34));
                break;
            case 3:
                setHeight(DeviceUtils.dipToPX(51));
                break;
            case 4:
                setHeight(DeviceUtils.dipToPX(68));
                break;
            default:
                return;

        }
    }

    /**
     * The argument is in pixels. The cast requires tvContent's
     * direct parent to be a FrameLayout, and the width is reset to 6dp on every call.
     */
    void setHeight(int heightPx) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.width = DeviceUtils.dipToPX(6);
        layoutParams.height = heightPx;
        // Passing the params back through setLayoutParams requests a new layout; changing the
        // fields alone would not resize the bar.
        tvContent.setLayoutParams(layoutParams);
    }
}
