/*
 * Shows one riding statistic: a titled card with an icon, a circular progress bar, a percentage
 * and a rank. Style attributes set the title, icon and progress colours once at construction, and
 * setRankBean then writes the numbers from a RankItemBean.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.RankItemBean;

public class ExtraHomeRidingLayout extends LinearLayout {

    @BindView(R.id.CircleBarView)
    CircleProgressBar CircleBarView;
    @BindView(R.id.CircleBar)
    BGAProgressBar CircleBar;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvRankingOver)
    TextView tvRankingOver;
    @BindView(R.id.tvRanking)
    TextView tvRanking;
    private Drawable mImg;
    String topName;
    private int mCircleColor;
    private int mStartColor;
    private int mEndColor;

    public ExtraHomeRidingLayout(Context context) {
        this(context, null);
    }

    public ExtraHomeRidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraHomeRidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices into the ExtraHomeRiding styleable: 0 is the title, 1 the icon, 2 the reached
        // colour of CircleBar, and 3 and 4 the start and end colours of CircleBarView. Each colour
        // falls back to the same value when unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExtraHomeRiding);

        mImg = array.getDrawable(1);
        topName = array.getString(0);
        mCircleColor = array.getColor(2, Color.parseColor("#70A800"));
        mStartColor = array.getColor(3, Color.parseColor("#70A800"));
        mEndColor = array.getColor(4, Color.parseColor("#70A800"));
        array.recycle();
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_extrahome_riding, this);
        // Binding must come before the setters below, because they dereference the bound fields.
        ButterKnife.bind(this, this);
        ivLeftIcon.setBackground(mImg);
        // CircleBar only receives its colour here; setRankBean drives progress on CircleBarView
        // alone.
        CircleBar.setmReachedColor(mCircleColor);
        CircleBarView.setProgressStartColor(mStartColor);
        CircleBarView.setProgressEndColor(mEndColor);
        tvName.setText(topName);
    }

    /**
     * The percent appears both on its own and inside the sentence in tvRankingOver, and the rank
     * appears in tvRanking. For example, percent 80 and rank 3 give "80" plus both templates
     * filled with 80 and 3. The progress value comes from bean.progress(), whose scale
     * RankItemBean defines.
     */
    public void setRankBean(RankItemBean bean) {
        Log.e("xlee", "mile.." + bean.toString());
        tvPercent.setText(bean.percent + "");
        tvRankingOver.setText("超过" + bean.percent + "％骑行者");
        tvRanking.setText("第" + bean.rank + "名");
        CircleBarView.setProgress(bean.progress());

    }
}
