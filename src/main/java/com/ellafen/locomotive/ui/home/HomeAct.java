/*
 * Hosts the main screen's four tabs, each a fragment switched by a bottom bar, and asks for
 * location permission on creation. initEvent builds the tabs and either reuses fragments the
 * fragment manager has restored or creates and loads new ones. onTabSelected records the current
 * position for back handling, notifies a registered UpdateHomeDevice when the first tab is shown,
 * and swaps the visible fragment. A static field exposes the live instance to other classes.
 */
package com.ellafen.locomotive.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import butterknife.BindArray;
import butterknife.BindView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.addressutil.utils.LogUtil;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.base.BaseMvpFragment;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.news.minenew.MineFraNew;
import com.ellafen.locomotive.news.shoppingmall.ShopMallFra;
import com.ellafen.locomotive.news.trajectnew.TraJectoryFraNew;
import com.ellafen.locomotive.ui.home.present.NoPresent;
import com.ellafen.locomotive.ui.home.view.UpdateHomeDevice;
import com.ellafen.locomotive.widget.BottomBar;
import com.ellafen.locomotive.widget.BottomBarTab;
import com.hannesdorfmann.mosby.mvp.MvpView;

import hugo.weaving.DebugLog;

import me.yokeyword.fragmentation.ISupportFragment;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeAct extends BaseMvpAct<MvpView, NoPresent> implements BottomBar.OnTabSelectedListener {


    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    /**
     * Tab indexes used both for mFragments and for the order the bottom bar items are added in
     * initEvent.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    @BindArray(R.array.home_bottom_tab)
    String[] homeBottomTab;
    private UpdateHomeDevice mUpdateHomeDevice;
    private ShopMallFra fra;

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.e("xlee", "homeAct==onNewIntent==");

        super.onNewIntent(intent);
    }

    private BaseMvpFragment[] mFragments = new BaseMvpFragment[4];

    public static HomeAct mHomeAct;

    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected int getLayoutId() {
        return R.layout.act_home;
    }

    @Override
    @NonNull
    public NoPresent createPresenter() {
        return new NoPresent();
    }

    private void checkPermission() {
        // When either location permission is missing, both are requested with request code 100 and
        // a rationale string.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already granted, nothing to do
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取应用相关权限", 100, perms);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission();
    }

    @Override
    @DebugLog
    protected void initEvent() {
        //设置窗口常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Static reference so other classes can reach the activity; it is replaced each time
        // initEvent runs and cleared when this activity is destroyed.
        mHomeAct = this;

        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_home, homeBottomTab[0]));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_trajectory, homeBottomTab[1]));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_shopmall, homeBottomTab[2]));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_mine, homeBottomTab[3]));

        mBottomBar.setOnTabSelectedListener(this);

        // A HomeFraNew found here means the fragments were restored from saved state, so all four
        // are looked up instead of created, and loading them again is skipped.
        HomeFraNew homeFra = findFragment(HomeFraNew.class);

        fra = ShopMallFra.newInstance();

        boolean hasFra = homeFra != null;

        mFragments[FIRST] = hasFra ? homeFra : HomeFraNew.newInstance(this);
        mFragments[SECOND] = hasFra ? findFragment(TraJectoryFraNew.class) : TraJectoryFraNew.newInstance();
        mFragments[THIRD] = hasFra ? findFragment(ShopMallFra.class) : fra;
        mFragments[FOURTH] = hasFra ? findFragment(MineFraNew.class) : MineFraNew.newInstance(this);

        //加载根fragment
        if (!hasFra) {
            // Loads all four fragments into tab_container with FIRST shown and the rest hidden.
            loadMultipleRootFragment(R.id.tab_container, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH]);
        }

    }


    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setmUpdateHomeDevice(UpdateHomeDevice mUpdateHomeDevice) {
        this.mUpdateHomeDevice = mUpdateHomeDevice;
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        // onBackPressedSupport reads position to decide whether back goes to the shop tab.
        this.position = position;
        if (position == FIRST && mUpdateHomeDevice != null) {
            mUpdateHomeDevice.updateHomeDeviceLisenter();
        }
        showHideFragment(mFragments[position], mFragments[prePosition]);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        super.showHideFragment(showFragment, hideFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer HomeAct that
        // already replaced it is not wiped.
        if (mHomeAct == this) {
            mHomeAct = null;
        }
        super.onDestroy();
    }

    public void switchHomeTab(int position) {
        // Indexes of four or more are ignored; selection goes through the bottom bar instead of
        // swapping fragments directly.
        if (position >= mFragments.length) return;
        if (mBottomBar != null) {
            mBottomBar.setCurrentItem(position);
        }
    }

    private long lastPressTime = 0;

    private int position;

    @Override
    public void onBackPressedSupport() {
        // On the shop tab (index 2), back is passed to the shop fragment and never exits the app.
        if (position == 2) {
            ((ShopMallFra) mFragments[THIRD]).goBacks();
            return;
        }
        // On other tabs, the first press shows the exit hint and a second press within 2000 ms
        // finishes and exits the process: presses at 0 and 1500 ms exit, while presses at 0 and
        // 2500 ms just show the hint again.
        if (System.currentTimeMillis() - lastPressTime > 2000) {
            lastPressTime = System.currentTimeMillis();
            RxToast.showToast(R.string.exit_app);
        } else {
            finish();
            System.exit(0);
        }
    }
}
