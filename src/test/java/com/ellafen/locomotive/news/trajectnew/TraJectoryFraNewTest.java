/*
 * Tests the trajectory tab fragment hosted in a plain FragmentActivity. A new TraJectoryFraNew is
 * added before each test and removed after it. Most tests first query today's trace and wait for
 * the bottom bar, then read the trace the fragment stored through UserUtils.getTraceJson(). Around
 * that they cover playback, matching picked photos to trace points, and the route to adding
 * photos. They also cover map type buttons, a hint raised through OkBus, a calendar range with
 * time pickers, and a query answered after the fragment is gone.
 */
package com.ellafen.locomotive.news.trajectnew;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import com.ellafen.locomotive.bean.AddPicBean;
import com.ellafen.locomotive.bean.AllBean;
import com.ellafen.locomotive.bean.MarkDetailList;
import com.ellafen.locomotive.utils.DateUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.ellafen.annotation.event.OkBus;
import java.time.LocalDate;
import android.view.ViewGroup;
import com.haibin.calendarview.CalendarView;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TraJectoryFraNewTest extends TrajectFixture {
    private TraJectoryFraNew tab;

    @Before
    public void openTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = TraJectoryFraNew.newInstance();
        // commitNow attaches synchronously, so the fragment's views exist when each test starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @After
    public void closeTab() {
        // Lets queued main-thread work run while the fragment is still attached.
        shadowOf(Looper.getMainLooper()).idle();
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    private View view(int id) {
        // Searches only the fragment's own layout; dialogs shown on the activity are searched
        // through tab.getActivity() instead.
        return tab.getView().findViewById(id);
    }

    @Test
    public void queriesTodaysTraceThenPlaysItBackToTheEnd() throws Exception {
        view(R.id.tvQueryCurDay).performClick();
        // The bottom bar turns visible once the trace has loaded, which makes it the readiness
        // signal here.
        await(() -> view(R.id.llBottom).getVisibility() == View.VISIBLE);
        // Today's trace has 12 points; the last test expects the same 12.
        assertEquals(12, UserUtils.getTraceJson().all.size());
        assertTrue(((TextView) view(R.id.tvStartTime)).getText().toString().endsWith(" 00:00"));

        // Choosing the fast speed also starts playback, which selects the play button.
        view(R.id.tvSpeedFast).performClick();
        assertTrue(view(R.id.tvTrajectPlay).isSelected());
        java.lang.reflect.Field status = TraJectoryFraNew.class.getDeclaredField("mMarkerStatus");
        status.setAccessible(true);
        await(() -> {
            try {
                // Polls the private marker status by reflection until it equals 3, the value this
                // test takes as playback having run to the end.
                return status.getInt(tab) == 3;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void matchesPickedPhotosToTracePointsAndOpensTheImprintList() throws Exception {
        view(R.id.tvQueryCurDay).performClick();
        await(() -> view(R.id.llBottom).getVisibility() == View.VISIBLE);
        List<AllBean> all = UserUtils.getTraceJson().all;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Three photos, one just after point 2 and two just after point 7. Matching should
        // therefore yield two points, with point 7 holding two photos.
        for (int point : new int[]{2, 7, 7}) {
            LocalMedia media = new LocalMedia();
            media.setPath(carPng("pic").getPath());
            // Each creation time is the point's time plus 10 in the units convertTimeToLongPoint
            // returns, placing the photo just after that point.
            media.setCreatetime(DateUtils.convertTimeToLongPoint(all.get(point).time) + 10);
            picked.add(media);
        }
        // Feeds the picker's result straight into the fragment under request code 188, with the
        // picked list as "extra_result_media".
        tab.onActivityResult(188, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        // Assigns next inside the wait so the started intent is kept once it appears.
        await(() -> (next = shadowOf(tab.getActivity()).getNextStartedActivity()) != null);
        assertEquals(GenerateMineImprintListAct.class.getName(), next.getComponent().getClassName());
        List<MarkDetailList> points = ((AddPicBean) next.getSerializableExtra("addPicBean")).tempImprintList;
        // Traced: picks at points 2, 7, 7 give two entries, point 7 first with both of its photos,
        // then point 2.
        assertEquals(2, points.size());
        assertEquals(all.get(7).time, points.get(0).markTime);
        assertEquals(2, points.get(0).pointImgList.size());
        assertEquals(all.get(2).time, points.get(1).markTime);
        assertTrue(points.get(0).pointImgList.get(0).isCover);
        assertFalse(points.get(1).address.isEmpty());
    }

    /**
     * A field, because the wait's lambda cannot assign a local variable.
     */
    private Intent next;

    private static void confirmTimePicker() {
        // Walks the latest dialog: the first child of content, its first child as the button bar,
        // then the bar's last child as the confirm button. Any change to that dialog layout breaks
        // this helper.
        ViewGroup top = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) top.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    @Test
    public void withoutPhotosInTheTraceWindowOffersToAddThemOnTheMap() throws Exception {
        view(R.id.tvQueryCurDay).performClick();
        await(() -> view(R.id.llBottom).getVisibility() == View.VISIBLE);
        // Marks the first imprint generation as done, so this click is not handled as the first
        // one.
        UserUtils.getInstance().setIsFirstgenerateimprint(false);
        view(R.id.tv_tocreateimprint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The offer dialog belongs to the activity, not to the fragment's view.
        tab.getActivity().findViewById(R.id.tv_yea_toaddimprint).performClick();
        next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(AddPicAct.class.getName(), next.getComponent().getClassName());
        // The flag tells AddPicAct it was opened from the trajectory tab.
        assertTrue(((AddPicBean) next.getSerializableExtra("addPicBean")).isTraject);
    }

    @Test
    public void mapTypeButtonsSwitchTheMap() {
        AMap map = ((TextureSupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map_view)).getMap();
        view(R.id.tvAtellite).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.tvGeneral).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void noImprintHintShowsOnlyOnce() {
        // Event 285 on OkBus shows the hint. After a click on the hint, the same event must leave
        // it hidden.
        OkBus.getInstance().onEvent(285);
        assertEquals(View.VISIBLE, view(R.id.rl_no).getVisibility());
        view(R.id.rl_no).performClick();
        OkBus.getInstance().onEvent(285);
        assertEquals(View.GONE, view(R.id.rl_no).getVisibility());
    }

    @Test
    public void picksADayRangeWithTimesThenQueriesIt() throws Exception {
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        CalendarView calendar = (CalendarView) view(R.id.calendarView);
        view(R.id.tvStartTime).performClick();
        // Yesterday as start; confirming its time picker with the default gives 00:00.
        calendar.setSelectStartCalendar(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        confirmTimePicker();
        // Today as end; its picker default gives 23:59.
        calendar.setSelectEndCalendar(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        confirmTimePicker();
        assertEquals(yesterday + " 00:00", ((TextView) view(R.id.tvStartTime)).getText().toString());
        assertEquals(today + " 23:59", ((TextView) view(R.id.tvEndTimeHeader)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.tvQuery).performClick();
        // The two-day window returns 40 points, against 12 for today alone.
        await(() -> UserUtils.getTraceJson() != null && UserUtils.getTraceJson().all.size() == 40);
    }

    @Test
    public void leavingBeforeAnEmptyTraceArrivesOnlyToasts() throws Exception {
        ((TextView) view(R.id.tvStartTime)).setText("2000-01-01 00:00");
        ((TextView) view(R.id.tvEndTime)).setText("2000-01-01 23:59");
        view(R.id.tvQuery).performClick();
        FragmentActivity activity = tab.getActivity();
        // Removes the fragment while the query is still running, so the empty answer arrives after
        // detach.
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any uncaught exception from the late answer instead of ending the run; the old
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Even detached, the empty answer must still show the no-trace toast.
            await(() -> "当前查询时段无行驶轨迹".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(null, crash[0]);
        // Attaches a new fragment so the @After removal has one to remove.
        tab = TraJectoryFraNew.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @Test
    public void rangeQueryAcceptsTheTimesLeftByATodayQuery() throws Exception {
        view(R.id.tvQueryCurDay).performClick();
        await(() -> view(R.id.llBottom).getVisibility() == View.VISIBLE);
        // Clears the stored trace so the wait below passes only on a new answer.
        UserUtils.traceBeanToJson(null);
        // The range query reuses the start and end texts the today query left behind, and must
        // accept them as a valid range.
        view(R.id.tvQuery).performClick();
        await(() -> UserUtils.getTraceJson() != null && UserUtils.getTraceJson().all.size() == 12);
    }
}
