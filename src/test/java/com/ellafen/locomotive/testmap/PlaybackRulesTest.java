/*
 * Checks three rules without any screen. The first is how TrajectMapUtils.getDuration turns trace
 * length and speed into a playback duration. The second is what CustomMovingPointOverlay reports
 * across a stop and a restart. The third is the order LocalMediaComparator gives photos. The
 * overlay test records each report's index and miss count, then checks their order and totals once
 * the run ends.
 */
package com.ellafen.locomotive.testmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ellafen.locomotive.utils.LocalMediaComparator;
import com.ellafen.locomotive.utils.TrajectMapUtils;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules playback and photo matching rest on: duration tiers, the moving overlay's reports, photo order. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {

    @Test
    public void durationTierComesFromTheTraceLengthDividedBySpeed() {
        // Built with null, since getDuration needs no map.
        TrajectMapUtils utils = new TrajectMapUtils(null);
        // The results are fixed tiers, not the plain quotient: 300000 at speed 2 is 150000, yet it
        // yields 17.
        assertEquals(5, utils.getDuration(1f, 4999f));
        assertEquals(3, utils.getDuration(4f, 5000f));
        assertEquals(17, utils.getDuration(2f, 300000f));
        assertEquals(60, utils.getDuration(1f, 1000000f));
    }

    @Test
    public void overlayReportsEachPointOnceAcrossAPauseAndEndsAtDistanceZero() throws Exception {
        // Five points 0.01 degrees apart, alternating north and east, forming four legs.
        List<LatLng> points = Arrays.asList(new LatLng(39.90, 116.39), new LatLng(39.91, 116.39),
                new LatLng(39.91, 116.40), new LatLng(39.92, 116.40), new LatLng(39.92, 116.41));
        CustomMovingPointOverlay overlay = new CustomMovingPointOverlay(null, new Marker(null));
        overlay.setPoints(points);
        // Every point is flagged, so each of the four points after the first should be reported as
        // passed.
        overlay.setWaitDrawBooleans(new boolean[]{true, true, true, true, true});
        overlay.setTotalDuration(1);
        // Two legs of about 1112 m north plus two of about 853 m east at this latitude give about
        // 3930 m.
        assertTrue(overlay.getTotalDistance() > 3900 && overlay.getTotalDistance() < 3960);
        List<int[]> reports = new ArrayList<>();
        double[] last = {-1};
        // The listener may run off the test thread, so reports is guarded. Percent must stay below
        // 1, and a zero distance must come with percent 0.
        overlay.setMoveListener((distance, index, percent, containsIndex, missCount) -> {
            synchronized (reports) {
                reports.add(new int[]{index, containsIndex ? missCount : 0});
                last[0] = distance;
                if (percent >= 1f || (distance == 0 && percent != 0f)) throw new AssertionError("percent " + percent);
            }
        });
        overlay.startSmoothMove();
        Thread.sleep(300);
        // After stopMove no report may follow: the count taken now must be unchanged 200 ms later.
        overlay.stopMove();
        assertTrue(!overlay.isMovingStatus());
        int seen = reports.size();
        Thread.sleep(200);
        assertEquals(seen, reports.size());
        overlay.startSmoothMove();
        // Resumes after the pause and polls every 50 ms, at most 50 times, until movement stops.
        for (int i = 0; i < 50 && overlay.isMovingStatus(); i++) Thread.sleep(50);
        synchronized (reports) {
            int passed = 0, lastIndex = 0;
            for (int[] r : reports) {
                assertTrue(r[0] >= lastIndex);
                passed += r[1];
                lastIndex = r[0];
            }
            // Indices never go back, and the miss counts add up to 4, so each passed point is
            // reported once despite the pause.
            assertEquals(4, passed);
            assertEquals(4, lastIndex);
            // The last report has zero distance left.
            assertEquals(0.0, last[0], 0);
        }
    }

    @Test
    public void photosSortNewestFirstAndEqualTimesCompareEqual() {
        LocalMedia a = new LocalMedia(), b = new LocalMedia();
        a.setCreatetime(100);
        b.setCreatetime(200);
        LocalMediaComparator comparator = new LocalMediaComparator();
        // Newer b (200) sorts before older a (100), so compare(a, b) is positive.
        assertTrue(comparator.compare(a, b) > 0);
        assertEquals(0, comparator.compare(a, a));
    }
}
