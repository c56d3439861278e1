/*
 * Builds a bottom-navigation tab in code: a FrameLayout with a tab background holding a centred
 * vertical LinearLayout of a 20dp icon above a 10sp title. Selection state drives the title colour
 * through setSelected, and setTabPosition stores the tab's index, selecting the tab when that
 * index is 0. The unread-count and flag methods do nothing, and getUnreadCount reports 0.
 */
package com.ellafen.locomotive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.locomotive.R;

public class BottomBarTab extends FrameLayout{

    /**
     * Stays -1 until setTabPosition assigns an index.
     */
    private int mTabPosition=-1;

    private ImageView mIcon;
    private TextView mTvTitle;


    /**
     * Kept so setSelected can resolve colours after construction.
     */
    private Context mContext;

    public BottomBarTab(@NonNull Context context, @DrawableRes int icon, @NonNull CharSequence title) {
        this(context, null, icon, title);
    }

    public BottomBarTab(@NonNull Context context, @Nullable AttributeSet attrs, @DrawableRes int icon, @NonNull CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

    /**
     * Both shorter constructors funnel here, so every tab gets the same child views from init.
     */
    public BottomBarTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int icon, @NonNull CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title);
    }

    private void init(@NonNull Context context, int icon, @NonNull CharSequence title) {
        mContext = context;
        setBackgroundResource(R.drawable.bg_tab);
        LinearLayout  mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // A 5dp top padding shifts the icon and title down inside the tab.
        mLinearLayout.setPadding(0, DeviceUtils.dipToPX(5),0, 0);
        mLinearLayout.setGravity(Gravity.CENTER);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        mLinearLayout.setLayoutParams(params2);
        addView(mLinearLayout);

        mIcon = new ImageView(context);
        // 20dp converted to pixels by display density, e.g. 60 px at density 3.0, and used for
        // both width and height so the icon is square.
        int imageHeight= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageHeight,imageHeight);
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(params);
        mLinearLayout.addView(mIcon);


        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Leaves a 2dp gap between the icon and the title.
        params3.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The float overload of setTextSize takes sp units.
        mTvTitle.setTextSize(10f);
        // Starts with the unselected colour; setSelected, or setTabPosition with 0, switches it.
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
        mTvTitle.setLayoutParams(params3);
        mLinearLayout.addView(mTvTitle);

    }

    /**
     * Calls super first so the view's own selected state updates, then picks the title colour to
     * match.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            mTvTitle.setTextColor( ContextCompat.getColor(mContext, R.color.bar_text_blue));
        }else{
            mTvTitle.setTextColor( ContextCompat.getColor(mContext, R.color.tab_unselect));
        }
    }

    public void setUnreadCount(int unreadCount) {
    }

    public void setFlagVisible(boolean show) {

    }

    /**
     * Only position 0 triggers selection; other positions leave the state unchanged, so
     * deselecting is up to the caller.
     */
    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public int getUnreadCount() {
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
