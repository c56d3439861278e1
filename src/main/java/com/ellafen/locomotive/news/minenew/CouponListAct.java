/*
 * Loads both coupon fragments into one container at start and switches between them with two tab
 * TextViews. curPosition and the selected tab state follow the visible fragment; selectTab shows
 * the chosen fragment and hides the current one instead of replacing it, so each list keeps its
 * state.
 */
package com.ellafen.locomotive.news.minenew;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.news.minenew.fragment.CouponFailedListFra;
import com.ellafen.locomotive.news.minenew.fragment.CouponListFra;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.hannesdorfmann.mosby.mvp.MvpView;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 我的优惠券: two tabs, the usable coupons (CouponListFra) and the expired ones (CouponFailedListFra).
 */
public class CouponListAct extends BaseMvpAct<MvpView, NoPresent> {
    private ISupportFragment[] mFragments;
    private TextView[] mTabs;
    /**
     * Starts at 0, matching the fragment loadMultipleRootFragment shows first and the tab selected
     * at start.
     */
    private int curPosition;

    @Override
    protected void initEvent() {
        mFragments = new ISupportFragment[]{CouponListFra.newInstance(), CouponFailedListFra.newInstance()};
        mTabs = new TextView[]{findViewById(R.id.tv_coupon_usable), findViewById(R.id.tv_coupon_failed)};
        // Every fragment is added to fl_coupon_container; the one at index 0 is shown and the rest
        // are hidden.
        loadMultipleRootFragment(R.id.fl_coupon_container, 0, mFragments);
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(v -> selectTab(position));
        }
        // Marks the first tab as selected to match the fragment shown at start.
        mTabs[0].setSelected(true);
    }

    void selectTab(int position) {
        // Tapping the tab already shown does nothing.
        if (position == curPosition) return;
        showHideFragment(mFragments[position], mFragments[curPosition]);
        mTabs[curPosition].setSelected(false);
        mTabs[position].setSelected(true);
        // Updated last, because the lines above still need the old index to hide its fragment and
        // clear its tab. Example: tap 1 from 0 shows fragment 1, hides fragment 0, moves the
        // selection, then stores 1.
        curPosition = position;
    }

    @NonNull
    @Override
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupon_list;
    }
}
