/*
 * Animates a marker by time, not by tick count. Each tick on a single scheduled worker thread
 * turns elapsed moving time into a distance along precomputed cumulative lengths, finds the
 * segment holding it, interpolates and turns the marker, then reports to the listener. All mutable
 * state is guarded by this object's monitor, and moving is also volatile so isMovingStatus can
 * read it without the lock. setPoints must come before startSmoothMove, and destroy ends the
 * worker for good.
 */
package com.ellafen.locomotive.testmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Moves a marker along the points at an even speed over the total duration, on a worker thread.
 * Each step reports the distance left (0 at the end), the point the marker last passed, the
 * fraction of the way to the next point, and how many waiting points it passed since the last step.
 * stopMove pauses; startSmoothMove resumes from where it stopped.
 */
public class CustomMovingPointOverlay {

    public interface MoveListener {
        void move(double distance, int index, float percent, boolean containsIndex, int missCount);
    }

    /**
     * This is the tick period; position depends only on elapsed time, so a late tick jumps ahead
     * rather than slowing the marker.
     */
    private static final long STEP_MS = 40;

    private final AMap aMap;
    private Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    /** distance from the first point to each point, in metres */
    private double[] reach = new double[0];
    private float totalDistance;
    /** per point: not yet reported as passed */
    private boolean[] waitDraw;
    private long totalDurationMs = 10000;
    /**
     * Moving time in milliseconds accumulated before the latest resume; paused time is excluded.
     */
    private long movedMs;
    /**
     * System.nanoTime at the latest resume, the base for the running part of elapsed time.
     */
    private long resumedAt;
    /**
     * Highest point index already considered for missCount; it only grows until setPoints resets
     * it.
     */
    private int lastIndex;
    private volatile boolean moving;
    private boolean destroyed;
    private MoveListener moveListener;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> task;

    public CustomMovingPointOverlay(AMap aMap, Marker marker) {
        this.aMap = aMap;
        this.marker = marker;
    }

    public synchronized void setPoints(List<LatLng> list) {
        points.clear();
        points.addAll(list);
        reach = new double[points.size()];
        // Example: three points 100 m and 300 m apart give reach {0, 100, 400} and totalDistance
        // 400.
        for (int i = 1; i < points.size(); i++) {
            reach[i] = reach[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        totalDistance = points.isEmpty() ? 0 : (float) reach[points.size() - 1];
        // This restarts progress from the first point but does not stop a move that is running.
        movedMs = 0;
        resumedAt = System.nanoTime();
        lastIndex = 0;
        if (marker != null && !points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public synchronized void setWaitDrawBooleans(boolean[] waitDrawBooleans) {
        // Cloned because step clears entries as points are passed, which would otherwise alter the
        // caller's array.
        waitDraw = waitDrawBooleans == null ? null : waitDrawBooleans.clone();
    }

    /** seconds */
    public void setTotalDuration(int duration) {
        // 1000L keeps the multiplication in long.
        totalDurationMs = duration * 1000L;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public boolean isMovingStatus() {
        return moving;
    }

    public synchronized void startSmoothMove() {
        if (moving || destroyed || points.size() < 2) {
            return;
        }
        // The executor is created once and reused across pauses; only destroy shuts it down.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        moving = true;
        resumedAt = System.nanoTime();
        // A zero initial delay places the marker on the first tick at once.
        task = executor.scheduleAtFixedRate(this::step, 0, STEP_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopMove() {
        if (!moving) {
            return;
        }
        movedMs += (System.nanoTime() - resumedAt) / 1000000;
        moving = false;
        // cancel(false) stops further ticks without interrupting the worker thread.
        task.cancel(false);
    }

    public synchronized void destroy() {
        // Pausing first banks the elapsed time; destroyed then blocks any later startSmoothMove.
        stopMove();
        destroyed = true;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public synchronized void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    private synchronized void step() {
        if (!moving) {
            return;
        }
        // Worked case: reach {0, 100, 400}, a 10 s duration and t = 5000 give d = 200.
        long t = movedMs + (System.nanoTime() - resumedAt) / 1000000;
        int last = points.size() - 1;
        boolean end = t >= totalDurationMs;
        // A zero duration makes end true at once, so this division never divides by zero.
        double d = end ? reach[last] : reach[last] * t / totalDurationMs;
        int index = last;
        if (!end) {
            // Walks back to the last point not beyond d; for d = 200 it stops at index 1, where
            // reach is 100.
            while (index > 0 && reach[index] > d) {
                index--;
            }
        }
        float percent = 0;
        LatLng position = points.get(index);
        // A zero-length segment skips interpolation, so the marker sits on the point with percent
        // 0 and keeps its previous rotation.
        if (index < last && reach[index + 1] > reach[index]) {
            // For d = 200 on the 100..400 segment percent is 1/3, and latitude and longitude are
            // blended linearly.
            percent = (float) ((d - reach[index]) / (reach[index + 1] - reach[index]));
            LatLng a = points.get(index), b = points.get(index + 1);
            position = new LatLng(a.latitude + (b.latitude - a.latitude) * percent, a.longitude + (b.longitude - a.longitude) * percent);
            // The longitude difference is scaled by the cosine of latitude so east and north spans
            // are comparable; atan2 gives a bearing clockwise from north in -180..180.
            double bearing = Math.toDegrees(Math.atan2((b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude)), b.latitude - a.latitude));
            if (marker != null) {
                // The bearing is negated and folded into 0..360, so 90 gives 270 and -90 gives 90.
                marker.setRotateAngle((float) (360 - bearing) % 360);
            }
        }
        if (marker != null) {
            marker.setPosition(position);
        }
        int missCount = 0;
        // Counts passed points still flagged as waiting, or every passed point when there are no
        // flags or the flags run out. Each flag is cleared so a point is counted once; point 0 is
        // never counted.
        for (int i = lastIndex + 1; i <= index; i++) {
            if (waitDraw == null || i >= waitDraw.length || waitDraw[i]) {
                missCount++;
                if (waitDraw != null && i < waitDraw.length) {
                    waitDraw[i] = false;
                }
            }
        }
        if (index > lastIndex) {
            lastIndex = index;
        }
        // Stopping before the callback makes later ticks return early; the listener still gets
        // this last step with distance 0 and the last index.
        if (end) {
            stopMove();
        }
        // The listener runs on the worker thread while this object's lock is held.
        MoveListener listener = moveListener;
        if (listener != null) {
            listener.move(end ? 0 : reach[last] - d, index, percent, missCount > 0, missCount);
        }
    }
}
