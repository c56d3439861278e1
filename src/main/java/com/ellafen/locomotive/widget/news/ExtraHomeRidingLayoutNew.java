/*
 * Compound LinearLayout that shows a riding ranking card. The constructor reads an icon, a title
 * and three colors from XML attributes, then initView inflates the layout, binds the child views
 * with ButterKnife and applies those stored values. Callers then push a RankItemBean through
 * setRankBean to fill the percent, the rank and the circular progress. The bottom value is filled
 * either by the two-argument overload, with a unit picked by type, or directly through
 * setBottomText.
 */
package com.ellafen.locomotive.widget.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.RankItemBean;
import com.ellafen.locomotive.widget.BGAProgressBar;
import com.ellafen.locomotive.widget.CircleProgressBar;

public class ExtraHomeRidingLayoutNew extends LinearLayout {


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
    /**
     * Not bound to a view. It holds attribute index 0 and is shown in tvName.
     */
    String topName;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvRankingOver)
    TextView tvRankingOver;
    @BindView(R.id.tvRanking)
    TextView tvRanking;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.tv_bottomunit)
    TextView tv_bottomunit;
    private Drawable mImg;
    private int mCircleColor;
    private int mStartColor;
    private int mEndColor;

    public ExtraHomeRidingLayoutNew(Context context) {
        this(context, null);
    }

    public ExtraHomeRidingLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraHomeRidingLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices 0 to 4 are positions in the ExtraHomeRiding styleable array, so they depend
        // on its declared order. All three colors fall back to the same green when the attribute
        // is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraHomeRiding);
        mImg = typedArray.getDrawable(1);
        topName = typedArray.getString(0);
        mCircleColor=typedArray.getColor(2, Color.parseColor("#70A800"));
        mStartColor = typedArray.getColor(3,  Color.parseColor("#70A800"));
        mEndColor = typedArray.getColor(4,  Color.parseColor("#70A800"));
        typedArray.recycle();
        // Must run after the attributes are read, because initView applies mImg, topName and the
        // colors.
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_extrahome_riding_new, this);
        // Binding must follow inflate so the ids exist. Until then every @BindView field is null.
        ButterKnife.bind(this, this);
        ivLeftIcon.setBackground(mImg);
        CircleBar.setmReachedColor(mCircleColor);
        CircleBarView.setProgressStartColor(mStartColor);
        CircleBarView.setProgressEndColor(mEndColor);
        tvName.setText(topName);
    }
    public void setRankBean(RankItemBean bean){
        Log.e("jdoe","mile.."+bean.toString());
        tvPercent.setText(""+bean.percent);
        // The percent is shown twice: raw in tvPercent and inside a sentence. For example, percent
        // 85 gives "超过85％骑行者" and rank 3 gives "第3名".
        tvRankingOver.setText("超过"+bean.percent+"％骑行者");
        tvRanking.setText("第"+bean.rank+"名");
        CircleBarView.setProgress(bean.progress());
    }

    /**
     * Same as the single-argument version, plus the bottom value. A type of 0 gives km, 1 gives h
     * and 2 gives km/h; any other type leaves the earlier unit text in place.
     */
    public void setRankBean(RankItemBean bean, int type){
        Log.e("jdoe","mile.."+bean.toString());
        tvPercent.setText(""+bean.percent);
        tvRankingOver.setText("超过"+bean.percent+"％骑行者");
        tvRanking.setText("第"+bean.rank+"名");
        CircleBarView.setProgress(bean.progress());
        tv_bottom.setText(""+bean.value);
        switch (type){
            case 0:
                tv_bottomunit.setText("km");
                break;
            case 1:
                tv_bottomunit.setText("h");
                break;
            case 2:
                tv_bottomunit.setText("km/h");
                break;
        }
    }

    /**
     * Sets both texts as given, replacing any unit chosen by setRankBean.
     */
    public void setBottomText(String text,String unit){
        tv_bottom.setText(text);
        tv_bottomunit.setText(unit);
    }
}
