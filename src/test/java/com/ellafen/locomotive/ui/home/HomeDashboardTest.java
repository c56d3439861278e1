/*
 * Robolectric tests of the home tab inside HomeAct. openHome signs in, starts HomeAct and finds
 * the HomeFraNew among its fragments, and each test acts on that fragment's view (home) or on the
 * activity. Data reaches the screen asynchronously, so tests wait for the text or state they
 * expect. rankTabsShowTheirPeriodsFigures also calls the API directly to learn the figures each
 * tab should show. closeHome destroys the activity after every test, and the lock-polling test
 * swaps the RxJava schedulers for a TestScheduler, restoring them in a finally block.
 */
package com.ellafen.locomotive.ui.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.bean.NoticeBean;
import com.ellafen.locomotive.news.homenew.HomeFraNew;
import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home tab (HomeFraNew + HomePresenter) of seed user 1: riding statistics, daily sign-in and the App lock toggle. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends AppFixture {
    /**
     * Root view of the home fragment, set in openHome; text() reads TextViews from it.
     */
    private View home;
    private HomeFraNew homeFra;
    /**
     * Kept so that closeHome can pause, stop and destroy the same HomeAct that openHome started.
     */
    private ActivityController<HomeAct> controller;

    @Before
    public void openHome() throws Exception {
        login("13800000001", "123456");
        controller = Robolectric.buildActivity(HomeAct.class).setup();
        HomeAct act = controller.get();
        // Scans the fragment list for HomeFraNew. If none is found, homeFra stays null and the
        // next line throws.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFraNew) homeFra = (HomeFraNew) f;
        }
        home = homeFra.getView();
    }

    /** HomeAct's tabs stay registered on the app's event bus until destroyed. */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    /**
     * Returns the text of the TextView with this id inside the home fragment. A missing id, or a
     * view of another type, fails with an exception.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dailySignInIsDoneOnce() throws Exception {
        // The sign-in label must first show its not-yet-signed text, so the click only happens
        // after the state has loaded.
        await(() -> text(R.id.tv_minesissign).equals("每日签到"));
        home.findViewById(R.id.tv_minesissign).performClick();
        await(() -> text(R.id.tv_minesissign).equals("已签到"));
    }

    @Test
    public void ridingStatisticsFillTheMileageRow() throws Exception {
        View mileage = home.findViewById(R.id.elvMileage);
        // The mileage row is waited on until it holds two texts; the first one is then parsed as a
        // number and must be positive.
        await(() -> texts(mileage).size() == 2);
        assertTrue(Double.parseDouble(texts(mileage).get(0)) > 0);
    }

    /** 月榜 and 总榜: once a tab's ranks arrive, the statistics rows show that period's figures. */
    @Test
    public void rankTabsShowTheirPeriodsFigures() throws Exception {
        View mileage = home.findViewById(R.id.elvMileage);
        await(() -> texts(mileage).size() == 2);
        // Asks the API directly for device 10001's drive statistics, with the current token,
        // through RxGenerRequestMap.getMap. blockingFirst waits for the first answer.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getdrivestatistic");
        map.put("upid", "10001");
        map.put("token", UserUtils.getInstance().getUserToken());
        NoticeBean stats = Api.getInstanceService().getDriveStatistic(RxGenerRequestMap.getMap(map)).blockingFirst();
        // Today's and total miles must differ, or a switch to the total figures could not be told
        // apart from the default view.
        assertNotEquals(stats.today.total_miles, stats.total.total_miles);
        home.findViewById(R.id.tvRidingMonth).performClick();
        await(() -> texts(mileage).get(0).equals(stats.month.total_miles));
        // The tvRidingWeek view leads to the total figures, as the wait below requires.
        home.findViewById(R.id.tvRidingWeek).performClick();
        await(() -> texts(mileage).get(0).equals(stats.total.total_miles));
    }

    /** The update dialog lists each line of the release notes as its own row, the slogan last. */
    @Test
    public void updateDialogListsEachReleaseNoteOnItsOwnRow() throws Exception {
        // The update dialog holding lv_display appears after start, so the test waits for the view
        // to exist in the activity.
        await(() -> controller.get().findViewById(R.id.lv_display) != null);
        RecyclerView notes = controller.get().findViewById(R.id.lv_display);
        assertEquals(Arrays.asList("优化轨迹回放", "修复已知问题", "更多精彩，等你来发现～"),
                ((BaseQuickAdapter<?, ?>) notes.getAdapter()).getData());
    }

    /** Back pressed at once on the home screen only shows the hint; the app stays open. */
    @Test
    public void firstBackRightAfterOpeningOnlyShowsTheHint() {
        // This is called straight after setup with no earlier back press, so only the hint toast
        // should appear.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLockToggleLocksTheDevice() throws Exception {
        View lock = home.findViewById(R.id.cbAppLockState);
        // The toggle is waited on until it is visible. It starts unselected, and the click must
        // make it selected.
        await(() -> lock.getVisibility() == View.VISIBLE);
        assertFalse(lock.isSelected());
        lock.performClick();
        await(lock::isSelected);
    }

    /** Claiming yesterday's ride points shows 操作成功, and its close button closes it. */
    @Test
    public void ridePointsSuccessDialogClosesOnItsCloseButton() throws Exception {
        HomeAct act = controller.get();
        // tv_lq belongs to a dialog that appears later, so the test waits for it before clicking.
        await(() -> act.findViewById(R.id.tv_lq) != null);
        act.findViewById(R.id.tv_lq).performClick();
        await(() -> texts(act).contains("操作成功"));
        act.findViewById(R.id.iv_close).performClick();
        await(() -> !texts(act).contains("操作成功"));
    }

    /** The home device goes away while the lock polling runs (lock toggle shown): the next minute tick does not crash. */
    @Test
    public void lockPollingTickWithoutHomeDeviceDoesNotCrash() throws Exception {
        View lock = home.findViewById(R.id.cbAppLockState);
        await(() -> lock.getVisibility() == View.VISIBLE);
        // A TestScheduler replaces the computation and io schedulers, so time-based Rx work runs
        // only when clock is triggered or advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        // Exceptions thrown on any thread are captured in crash instead of ending the run. The
        // previous handler is put back in finally.
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            homeFra.onActivityResult(HomeFraNew.CHANGE_DEVICE, Activity.RESULT_OK, null); // polling restarts on the test clock
            clock.triggerActions();
            // Clearing the selected device and then sending the change-device result again makes
            // the fragment react with no home device while polling is scheduled.
            UserUtils.getInstance().updateUserSelectDevice(null);
            homeFra.onActivityResult(HomeFraNew.CHANGE_DEVICE, Activity.RESULT_OK, null);
            // Advancing one minute fires the next polling tick on the test clock.
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            // reset restores the default scheduler handlers, so later tests do not stay on the
            // test clock.
            RxJavaPlugins.reset();
        }
        assertEquals(null, crash[0]);
    }
}
