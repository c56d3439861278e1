/*
 * Vertical image-and-text compound view. It reads text, a drawable and two flags from attributes,
 * inflates its layout, binds the children and sets the image and text. The activity badge and the
 * red dot are shown only when their flag is true. The red dot can be toggled later through
 * setmIsNotify.
 */
package com.ellafen.locomotive.widget.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.locomotive.R;

/**
 * 纵向图文混排的TextView
 */
public class ExtraVerticalImgTextView extends LinearLayout {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    @BindView(R.id.iv_notify)
    ImageView iv_notify;
    @BindView(R.id.tv_text)
    TextView tv_text;

    private String mText;
    private Drawable mImg;
    private boolean mIsActivity;     //  是否显示活动标志
    private boolean mIsNotify;     //  是否有红点标志

    public ExtraVerticalImgTextView(Context context) {
        this(context, null);
    }

    public ExtraVerticalImgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The API annotation follows from initView's use of View.setBackground, which was added in API
     * level 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public ExtraVerticalImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraVerticalImgTextView);
        // Index 3 is the drawable and indices 1 and 2 are the flags. Both flags default to false,
        // so the badges stay hidden unless set.
        mText = typedArray.getString(0);
        mImg = typedArray.getDrawable(3);
        mIsActivity = typedArray.getBoolean(1, false);
        mIsNotify = typedArray.getBoolean(2, false);
        typedArray.recycle();
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        inflate(getContext(), R.layout.widget_extra_linear_imgtextview, this);
        ButterKnife.bind(this, this);
        tv_text.setText(mText);
        iv_img.setBackground(mImg);
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        iv_activity.setVisibility(mIsActivity?View.VISIBLE:View.GONE);
        iv_notify.setVisibility(mIsNotify?View.VISIBLE:View.GONE);
    }
    /**
     * The flag is stored before the null check, so the value is kept even when iv_notify is not
     * yet bound.
     */
    public void setmIsNotify(boolean isnotify) {
        mIsNotify = isnotify;
        if(iv_notify==null)return;
        iv_notify.setVisibility(mIsNotify?View.VISIBLE:View.GONE);
    }
}
