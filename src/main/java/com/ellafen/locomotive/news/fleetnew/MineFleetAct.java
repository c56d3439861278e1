/*
 * Lists fleets on three pages (all fleets, fleets created, fleets joined) held in a pager that is
 * driven by a tab bar. A tab click refreshes that page with the current province filter and then
 * shows it. The province label opens a picker with request code 100, and its result updates the
 * filter and refreshes the visible page. The add button opens fleet creation, whose result
 * refreshes the visible page when it is the first or second one. The search field and back button
 * open search and close the screen.
 */
package com.ellafen.locomotive.news.fleetnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseLCEFragment;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.ui.fleet.SearchFleetAct;
import com.ellafen.locomotive.ui.home.ProvinceAct;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.widget.ExtraTabView;
import com.ellafen.locomotive.widget.NoScrollViewPager;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的车队
 */
public class MineFleetAct extends BaseMvpAct<MvpView, NoPresent> {
    @BindView(R.id.etabview)
    ExtraTabView etabview;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.vp_rank)
    NoScrollViewPager vpRank;

    /**
     * The province picker uses the literal 100, so this code must stay different from it.
     */
    private static final int CREATEFLEET_CODE = 101;

    /**
     * The pages are kept in tab order, so a tab index, a pager position and a list index all name
     * the same fragment. The same list object is handed to the adapter.
     */
    List<BaseLCEFragment> tempFragmentList;
    /**
     * This stays null until a province is picked, and it becomes an empty string when the
     * nationwide choice is picked. It is passed to refreshFleet unchanged.
     */
    String curProvince;


    public static MineFleetAct newInstance() {
        return new MineFleetAct();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frm_fleet_new;
    }

    public MineFleetAct() {
        tempFragmentList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        etabview.setOnTabClick(new ExtraTabView.onTabClick() {
            @Override
            public void onTabClick(int index) {
                // The page is refreshed before it is shown. An index outside 0 to 2 would throw
                // here.
                updateReloadData(index);

                vpRank.setCurrentItem(index);

            }
        });

        // The list is empty until this runs, so a tab click before it would fail.
        initViewPager();
    }

    @OnClick({R.id.etSearch, R.id.tv_province, R.id.iv_addfleet,R.id.iv_back})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                Bundle bundle = new Bundle();
                // The label's current text is passed so the picker receives the present choice.
                bundle.putString(ProvinceAct.PROVINCE_EXTRA, tv_province.getText().toString());
                UIUtils.startActivityForResult(this, ProvinceAct.class, bundle, 100);
                break;
            case R.id.etSearch:
                UIUtils.startActivity(this, SearchFleetAct.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_addfleet:
                UIUtils.startActivityForResult(this, CreateFleetActNew.class, CREATEFLEET_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                String province;
                if (data == null) {
                    return;
                }
                province = data.getStringExtra("province");
                // For example, picking "全国" sets curProvince to "" while the label still shows
                // "全国". Any other name is used as both the filter and the label.
                curProvince = TextUtils.equals("全国", province) ? "" : province;
                tv_province.setText(province);

                // Only the visible page is refreshed now. The other pages pick up curProvince the
                // next time their tab is clicked.
                tempFragmentList.get(vpRank.getCurrentItem()).refreshFleet(curProvince);
                break;
            case CREATEFLEET_CODE://刷新创建的车队
                // Positions 0 and 1 are the all-fleets and created-fleets pages. The joined page
                // is not refreshed after a fleet is created.
                if (vpRank.getCurrentItem() == 0 || vpRank.getCurrentItem() == 1) {
                    updateReloadData(vpRank.getCurrentItem());
                }

                break;
        }
    }

    private void updateReloadData(int index) {
        tempFragmentList.get(index).refreshFleet(curProvince);
    }


    private void initViewPager() {
        vpRank.setScanScroll(false);
        tempFragmentList.add(new FleetAllFra());
        tempFragmentList.add(new FleetCreateFra());
        tempFragmentList.add(new FleetJoinFra());
        // The adapter shares tempFragmentList, so the pages it serves are the same instances that
        // are refreshed above.
        vpRank.setAdapter(new RankHomeAdapter(getSupportFragmentManager(), tempFragmentList));
        vpRank.setCurrentItem(0);
        vpRank.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    @NonNull
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    /**
     * Serves the prebuilt fragments by position and reports the page count from the shared list.
     */
    public static class RankHomeAdapter extends FragmentPagerAdapter {
        private List<BaseLCEFragment> tempFragmentList;

        public RankHomeAdapter(FragmentManager fm, List<BaseLCEFragment> tempFragmentList) {
            super(fm);
            this.tempFragmentList = tempFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // The stored instance is returned. FragmentPagerAdapter calls this only when no
            // fragment for the position is already attached to the manager.
            return tempFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tempFragmentList.size();
        }
    }


}
