/*
 * Provides a reusable title bar that inflates a layout with a left icon, a title or center image,
 * a right text or image, and a second right image. The constructor reads the XML attributes into
 * fields, and initView then applies them to the views bound by ButterKnife. Runtime setters change
 * single parts later, and onDraw can paint a red dot near the right edge while hasNew is true.
 * Clicks on the bound views reach onClick, which forwards them to an optional
 * OnTitleItemClickListener.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.utils.BarUtils;

public class CommonTitleView extends LinearLayout {
    @BindView(R.id.head_left)
    ImageView headLeft;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.head_right_img)
    ImageView headRightImg;
    @BindView(R.id.head_sub_right_img)
    ImageView headSubRightImg;
    @BindView(R.id.iv_center)
    ImageView headCenter;


    private String mTitle;
    private String mRightText;
    private
    @ColorInt
    int themeColor;
    private
    @ColorInt
    int rightColor;
    private boolean isShowLeft;
    private boolean isShowRightBg;
    /**
     * These drawables stay null unless the matching attribute is set or a setter supplies one;
     * initView reads them to decide which views to show.
     */
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private Drawable mSubRightDrawable;
    private Drawable mCenterDrawable;
    private OnTitleItemClickListener listener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults if the attribute is absent: title text black, right text white, left icon
        // shown, right text background off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        // indices into the CommonTitleView styleable
        themeColor = typedArray.getColor(1, Color.BLACK);
        rightColor = typedArray.getColor(4, Color.WHITE);
        mTitle = typedArray.getString(0);
        isShowLeft = typedArray.getBoolean(2, true);
        isShowRightBg = typedArray.getBoolean(9, false);
        mRightText = typedArray.getString(3);
        // getIndex walks only the attributes that are actually present, so each drawable field
        // stays null when its attribute is missing. The array must be recycled only after these
        // reads.
        for (int i = 0; i < typedArray.length(); i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 7:
                    mLeftDrawable = typedArray.getDrawable(attr);
                    break;
                case 5:
                    mRightDrawable = typedArray.getDrawable(attr);
                    break;
                case 6:
                    mSubRightDrawable = typedArray.getDrawable(attr);
                    break;
                case 8:
                    mCenterDrawable = typedArray.getDrawable(attr);
                    break;
            }
        }
        typedArray.recycle();
        // Every instance gets the same fixed id, so two title bars in one hierarchy share
        // R.id.title_view.
        setId(R.id.title_view);
        initView();
        // mNewPaint is already non-null here, because field initializers run right after super()
        // returns and before the rest of this constructor body.
        mNewPaint.setColor(ContextCompat.getColor(context, R.color.red));
    }

    private void initView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        int height = BarUtils.getStatusBarHeight(getContext());
        // The layout has to be inflated and bound before any of the bound view fields below are
        // touched, or they would still be null.
        inflate(getContext(), R.layout.layout_common_title, this);
        ButterKnife.bind(this, this);
        // The default back icon is used only when the left side is visible and no left drawable
        // was given. A hidden left icon still receives the drawable on the next line.
        if (!isShowLeft) {
            headLeft.setVisibility(GONE);
        } else if (mLeftDrawable == null) {
            mLeftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_back);
        }
        headRightText.setTextColor(rightColor);
        headLeft.setImageDrawable(mLeftDrawable);
        // A center image replaces the title: the title view becomes GONE, although its text is
        // still set below.
        if (mCenterDrawable != null) {
            headTitle.setVisibility(GONE);
            headCenter.setImageDrawable(mCenterDrawable);
            headCenter.setVisibility(VISIBLE);
        }
        headTitle.setText(mTitle);
        if (mSubRightDrawable != null) {
            headSubRightImg.setVisibility(VISIBLE);
            headSubRightImg.setImageDrawable(mSubRightDrawable);
        }
        // The right side shows one thing, in this priority: image, then non-empty text, then
        // nothing. With nothing, the image is INVISIBLE, so it still takes its space, and the text
        // is GONE.
        if (mRightDrawable != null) {
            headRightImg.setVisibility(VISIBLE);
            headRightText.setVisibility(GONE);
            headRightImg.setImageDrawable(mRightDrawable);
        } else if (!TextUtils.isEmpty(mRightText)) {
            headRightImg.setVisibility(GONE);
            headRightText.setVisibility(VISIBLE);
            headRightText.setText(mRightText);
        } else {
            headRightImg.setVisibility(View.INVISIBLE);
            headRightText.setVisibility(GONE);
        }
        if (isShowRightBg) {
            headRightText.setBackground(getResources().getDrawable(R.drawable.shape_appbg_black_solid_left));
        }

        // Replaces any padding from attributes with zero on three sides and a top inset of the
        // status bar height, so the title row begins below that much space.
        setPadding(0, height, 0, 0);
    }


    /**
     * Resolves the string resource and stores it in mTitle as well, so the field and the shown
     * text stay in sync.
     */
    public void setTitle(@StringRes int mTitleId) {
        mTitle = getContext().getResources().getString(mTitleId);
        headTitle.setText(mTitle);
    }

    /**
     * set the title of head
     *
     * @param mTitle String
     */
    public void setTitle(@NonNull String mTitle) {
        this.mTitle = mTitle;
        headTitle.setText(mTitle);
    }


    /**
     * @param color int
     */
    public void setRightTitleColor(@NonNull int color) {
        // Setting the color also makes the right text bold permanently. The paint flag is not
        // reset by any later call.
        TextPaint tp = headRightText.getPaint();
        tp.setFakeBoldText(true); // 设置TextView控件字体为粗体
        headRightText.setTextColor(color);
    }


    /**
     * @param rightDrawable Drawable
     */
    public void setRightDrawable(Drawable rightDrawable) {
        // A null drawable only hides the image as INVISIBLE and returns. mRightDrawable and the
        // right text's visibility stay as they were.
        if (rightDrawable == null) {
            headRightImg.setVisibility(View.INVISIBLE);
            return;
        }
        mRightDrawable = rightDrawable;
        headRightImg.setVisibility(VISIBLE);
        headRightText.setVisibility(GONE);
        headRightImg.setImageDrawable(mRightDrawable);
    }

    /**
     * @param rightDrawableRes int
     */
    public void setRightDrawableRes(@DrawableRes int rightDrawableRes) {
        // Ids of zero or below are treated as "no image", the same way setRightDrawable treats
        // null.
        if (rightDrawableRes <= 0) {
            headRightImg.setVisibility(View.INVISIBLE);
            return;
        }
        // Showing an image always hides the right text, which keeps the priority that initView
        // applies.
        mRightDrawable = ContextCompat.getDrawable(getContext(), rightDrawableRes);
        headRightImg.setVisibility(VISIBLE);
        headRightText.setVisibility(GONE);
        headRightImg.setImageDrawable(mRightDrawable);
    }

    /**
     * @param rightDrawable Drawable
     */
    public void setSubRightDrawable(Drawable rightDrawable) {
        // A null drawable hides the sub-right image as INVISIBLE, so the layout keeps its space.
        if (rightDrawable == null) {
            headSubRightImg.setVisibility(View.INVISIBLE);
            return;
        }
        mSubRightDrawable = rightDrawable;
        headSubRightImg.setVisibility(VISIBLE);
        headSubRightImg.setImageDrawable(mSubRightDrawable);
    }


    /**
     * @param leftDrawable Drawable
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        // Unlike the right-side setters, a null left drawable makes the icon GONE, so its space
        // collapses.
        if (leftDrawable == null) {
            headLeft.setVisibility(GONE);
            return;
        }
        headLeft.setVisibility(VISIBLE);
        mLeftDrawable = leftDrawable;
        headLeft.setImageDrawable(mLeftDrawable);
    }


    /**
     * hasNew turns the red dot on or off in onDraw. radius holds the value DeviceUtils.dipToPX
     * returns for 5.
     */
    private boolean hasNew;
    private int radius = DeviceUtils.dipToPX(5);
    private Paint mNewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNew) {
            // The dot sits a fixed offset from the right edge. With the right image visible, it is
            // centered vertically in the padded area minus the image height, which uses integer
            // division. Example: height 200, top padding 60, bottom 0, image 80 and radius 15 give
            // y = 15 + 60 + (200 − 60 − 80) / 2 = 105.
            float x = getWidth() - DeviceUtils.dipToPX(20);
            float y = radius + DeviceUtils.dipToPX(5);
            if (headRightImg.getVisibility() == VISIBLE) {
                y = radius + getPaddingTop() + (getMeasuredHeight() - getPaddingBottom() - getPaddingTop() - headRightImg.getMeasuredHeight()) / 2;
            }
            canvas.drawCircle(x, y, radius, mNewPaint);
        }
    }

    @SingleClick
    @OnClick({R.id.head_left, R.id.head_right_text, R.id.head_right_img, R.id.head_title, R.id.head_sub_right_img})
    public void onClick(View view) {

        // Clicks are ignored until a listener is set. The right text and right image share
        // onRightClick and pass the clicked view.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_left:
                listener.onLeftClick();
                break;
            case R.id.head_right_text:
            case R.id.head_right_img:
                listener.onRightClick(view);
                break;
            case R.id.head_title:
                listener.onTitleClick();
                break;
            case R.id.head_sub_right_img:
                listener.onSubRightClick(headSubRightImg);
                break;
        }

    }


    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the right image view even when the right text is what is showing.
     */
    public View getRightView() {
        return headRightImg;
    }

    /**
     * Only the text becomes visible. The right image keeps its current visibility, so both can
     * appear together.
     */
    public void setRightText(@StringRes int text) {
        headRightText.setVisibility(VISIBLE);
        headRightText.setText(text);
    }

    public void setRightImgVisible(boolean visible) {
        // Hiding here uses GONE, whereas the drawable setters use INVISIBLE.
        headRightImg.setVisibility(visible ? VISIBLE : GONE);
    }


    public void setSubRightEnable(boolean enable) {
        // These views are null only before binding or after unbind, so the setters quietly do
        // nothing in that case.
        if (headSubRightImg != null) {
            headSubRightImg.setEnabled(enable);
        }
    }

    public void setRightEnable(boolean enable) {
        if (headRightImg != null) {
            headRightImg.setEnabled(enable);
        }
    }

    public void setSubRightSelectable(boolean sel) {
        if (headSubRightImg != null) {
            headSubRightImg.setSelected(sel);
        }
    }

    public void setRightSelectable(boolean sel) {
        if (headRightImg != null) {
            headRightImg.setSelected(sel);
        }
    }

    /**
     * Tints only the right image through its color filter. The themeColor field is left unchanged.
     */
    public void setThemeColor(@ColorInt int mThemeColor) {
        if (headRightImg != null) {
            headRightImg.setColorFilter(mThemeColor);
        }
    }


    public interface OnTitleItemClickListener {
        public void onLeftClick();

        public void onRightClick(View v);

        public void onTitleClick();

        public void onSubRightClick(View v);
    }

    /**
     * A no-op adapter, so callers override only the callbacks they need.
     */
    public static class SimpleOnTitleItemClickListener implements OnTitleItemClickListener {
        public void onLeftClick() {
        }

        public void onRightClick(View v) {
        }

        public void onTitleClick() {
        }

        public void onSubRightClick(View v) {

        }
    }

}
