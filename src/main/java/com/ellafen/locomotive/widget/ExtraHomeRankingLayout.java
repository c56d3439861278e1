/*
 * Inflates a ranking row and shows either a top entry (llTop) or an ordinary entry (llComm),
 * chosen once from a styled boolean. Style attributes supply the rank icon and the ordinary row's
 * background. Callers then fill the visible row from a RankBean with setTopOneRankBean or
 * setOtherRankBean.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.RankBean;
import com.ellafen.locomotive.utils.GlideUtils;

public class ExtraHomeRankingLayout extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in initView through ExtraHomeRankingLayout_ViewBinding, so each
     * id must exist in the inflated layout.
     */
    @BindView(R.id.llComm)
    LinearLayout llComm;
    @BindView(R.id.civOtherAvar)
    CircleImageView civOtherAvar;
    @BindView(R.id.ivCommRanking)
    ImageView ivCommRanking;
    @BindView(R.id.tvCommName)
    TextView tvCommName;
    @BindView(R.id.tvTopLeftValue)
    TextView tvTopLeftValue;
    @BindView(R.id.tvRightValue)
    TextView tvRightValue;
    @BindView(R.id.tvRightMile)
    TextView tvRightMile;
    @BindView(R.id.tvRightHour)
    TextView tvRightHour;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.civImage)
    CircleImageView civImage;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvOtherLeftValue)
    TextView tvOtherLeftValue;
    @BindView(R.id.tvOtherRightValue)
    TextView tvOtherRightValue;

    private Drawable mImg;
    private Drawable mBg;
    /**
     * Fixed at construction, so which row is shown cannot change later.
     */
    private final boolean isTop;

    public ExtraHomeRankingLayout(Context context) {
        this(context, null);
    }

    public ExtraHomeRankingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraHomeRankingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices into the ExtraHomeRanking styleable array: 0 is the top flag (default false), 1
        // the rank image and 2 the background.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExtraHomeRanking);

        mImg = array.getDrawable(1);
        mBg = array.getDrawable(2);
        isTop = array.getBoolean(0, false);
        // Recycling hands the TypedArray back, so it must come after the last read.
        array.recycle();
        initView();
    }

    private void initView() {
        // Inflates into this layout and then binds, so the fields are null until bind returns.
        View.inflate(getContext(), R.layout.layout_extrahome_ranking, this);
        ButterKnife.bind(this, this);
        // The same icon goes to both rows, so it appears whichever row is visible. The background
        // goes only to the ordinary row.
        ivRanking.setImageDrawable(mImg);
        ivCommRanking.setImageDrawable(mImg);
        llComm.setBackground(mBg);
        if (isTop) {
            llTop.setVisibility(VISIBLE);
            llComm.setVisibility(GONE);
        } else {
            llTop.setVisibility(GONE);
            llComm.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills the top row: the avatar is loaded through GlideUtils with R.mipmap.icon_avar passed as
     * the default image, then the name, value and unit text are set.
     */
    public void setTopOneRankBean(RankBean rankBean,String unit) {
        Log.e("xlee","setTopOneRankBean..unit.."+unit);
        GlideUtils.load(rankBean.AVATOR, civImage, R.mipmap.icon_avar);
        tvUserName.setText(rankBean.NICKNAME);
        tvOtherLeftValue.setText(rankBean.VALUE);
        tvOtherRightValue.setText(unit);
    }


    public void setOtherRankBean(RankBean rankBean, String sourceDataUnit) {
        Log.e("xlee","setOtherRankBean..unit.."+sourceDataUnit);
        GlideUtils.load(rankBean.AVATOR, civOtherAvar, R.mipmap.icon_avar);
        tvCommName.setText(rankBean.NICKNAME);
        tvTopLeftValue.setText(rankBean.VALUE);

        // Chooses how the unit is shown. "km" shows tvRightMile and "h" shows tvRightHour. Any
        // other value, including null, hides both and writes "km/h" into tvRightValue. The first
        // two branches only clear the text of tvRightValue and leave its visibility as it was.
        if(TextUtils.equals("km",sourceDataUnit)){
            tvRightMile.setVisibility(VISIBLE);
            tvRightHour.setVisibility(GONE);
            tvRightValue.setText("");

        }else if(TextUtils.equals("h",sourceDataUnit)){
            tvRightMile.setVisibility(GONE);
            tvRightHour.setVisibility(VISIBLE);
            tvRightValue.setText("");
        }else {
            tvRightMile.setVisibility(GONE);
            tvRightHour.setVisibility(GONE);
            tvRightValue.setText("km/h");
            tvRightValue.setVisibility(VISIBLE);
        }
    }
}
