/*
 * Shows three text tabs, each with an indicator image, and reports which one the user taps. The
 * constructor reads the three labels and two text sizes from XML, then initView inflates the
 * layout and binds the views; ExtraTabView_ViewBinding routes clicks on the labels to onClickView.
 * onClickView calls updateStatus to resize, select and mark the tapped tab, then passes its
 * position 0, 1 or 2 to the onTabClick listener. No tab is marked until the first tap.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.locomotive.R;

/**
 * 3个标签
 */
public class ExtraTabView extends LinearLayout {

    /**
     * Labels from attributes 0 to 2; each is null when absent, which leaves its TextView empty.
     */
    String mFirst, mSecend, mThird;

    /**
     * Pixel sizes for the tabs: every unselected tab uses mNormalSize and the tapped tab uses
     * mSelectSize.
     */
    private int mNormalSize, mSelectSize;

    public ExtraTabView(Context context) {
        this(context, null);
    }

    public ExtraTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public ExtraTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraTabView);
        mFirst = typedArray.getString(0);
        mSecend = typedArray.getString(1);
        mThird = typedArray.getString(2);

        // The defaults are 16sp for normal and 13sp for selected, converted to pixels and
        // truncated. At a scaled density of 3.0 they become 48px and 39px, so by default the
        // selected tab's text is the smaller one.
        int defaultNormalSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        int defaultSelectSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        // getDimensionPixelSize returns whole pixels, which matches the COMPLEX_UNIT_PX calls in
        // updateStatus.
        mNormalSize = typedArray.getDimensionPixelSize(3, defaultNormalSize);
        mSelectSize = typedArray.getDimensionPixelSize(4, defaultSelectSize);
        typedArray.recycle();
        initView();
    }

    @BindView(R.id.tv_first)
    TextView tv_first;
    @BindView(R.id.tv_secend)
    TextView tv_secend;
    @BindView(R.id.tv_third)
    TextView tv_third;

    @BindView(R.id.ivFirst)
    ImageView ivFirst;
    @BindView(R.id.ivSecend)
    ImageView ivSecend;
    @BindView(R.id.ivThird)
    ImageView ivThird;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        inflate(getContext(), R.layout.widget_extra_tab_view, this);
        // Binding wires the click listeners as well as the fields, so clicks reach onClickView
        // only after this call.
        ButterKnife.bind(this, this);
        tv_first.setText(mFirst);
        tv_secend.setText(mSecend);
        tv_third.setText(mThird);
    }

    /**
     * The listener is called without a null check, so setOnTabClick must be called before any tab
     * can be tapped. Tapping the tab that is already selected repeats the update and notifies
     * again.
     */
    @OnClick(value = {R.id.tv_first, R.id.tv_secend, R.id.tv_third})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_first:
                updateStatus(tv_first);
                onTabClick.onTabClick(0);
                break;
            case R.id.tv_secend:
                updateStatus(tv_secend);
                onTabClick.onTabClick(1);
                break;
            case R.id.tv_third:
                updateStatus(tv_third);
                onTabClick.onTabClick(2);
                break;
        }
    }

    /**
     * Exactly one tab gets the select size, the selected state and a VISIBLE indicator. The other
     * two get the normal size, lose selection and have their indicators set INVISIBLE, which keeps
     * their space so the row does not shift. An id other than the three tabs changes nothing.
     */
    private void updateStatus(TextView textView) {
        switch (textView.getId()) {
            case R.id.tv_first:
                tv_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectSize);
                tv_secend.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);
                tv_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);

                tv_first.setSelected(true);
                tv_secend.setSelected(false);
                tv_third.setSelected(false);

                ivFirst.setVisibility(VISIBLE);
                ivSecend.setVisibility(INVISIBLE);
                ivThird.setVisibility(INVISIBLE);

                break;
            case R.id.tv_secend:
                tv_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);
                tv_secend.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectSize);
                tv_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);

                tv_first.setSelected(false);
                tv_secend.setSelected(true);
                tv_third.setSelected(false);

                ivFirst.setVisibility(INVISIBLE);
                ivSecend.setVisibility(VISIBLE);
                ivThird.setVisibility(INVISIBLE);

                break;
            case R.id.tv_third:
                tv_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);
                tv_secend.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);
                tv_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectSize);

                tv_first.setSelected(false);
                tv_secend.setSelected(false);
                tv_third.setSelected(true);

                ivFirst.setVisibility(INVISIBLE);
                ivSecend.setVisibility(INVISIBLE);
                ivThird.setVisibility(VISIBLE);

                break;
        }
    }

    /**
     * Public, and also set through setOnTabClick; null until one of them assigns it.
     */
    public onTabClick onTabClick;

    public void setOnTabClick(ExtraTabView.onTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    /**
     * Receives the 0-based position of the tapped tab: 0 for the first, 1 for the second, 2 for
     * the third.
     */
    public interface onTabClick {
        void onTabClick(int position);
    }
}
