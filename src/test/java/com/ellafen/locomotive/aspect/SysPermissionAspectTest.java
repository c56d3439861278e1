/*
 * The test builds an AspectJ join point for join by hand and passes it, together with join's
 * @Permission annotation, to SysPermissionAspect's around advice, as woven code would. The
 * closure's run calls join, so the static list records each time the advice lets the call proceed.
 * Robolectric records the permission request the advice makes, and the test answers it through the
 * activity's onRequestPermissionsResult.
 */
package com.ellafen.locomotive.aspect;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.ellafen.annotation.aspect.Permission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysPermissionAspectTest {
    /**
     * Static because join is static; it is cleared at the start of the test, since it outlives
     * test instances.
     */
    static final List<Activity> started = new ArrayList<>();

    /** The method the woven caller (FleetDetailActNew.startJoinRoomInternal) guards. */
    @Permission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    static void join(Activity activity) {
        started.add(activity);
    }

    private static void callJoin(Activity activity) throws Throwable {
        // Describes a method-execution of the static join(Activity) returning void; "8" is the
        // modifier mask as a hex string, 8 being static in java.lang.reflect.Modifier.
        Factory factory = new Factory("SysPermissionAspectTest.java", SysPermissionAspectTest.class);
        JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("8", "join",
                SysPermissionAspectTest.class.getName(), "android.app.Activity", "activity", "", "void"), 1);
        JoinPoint jp = Factory.makeJP(part, activity, activity, activity);
        // state[0] is the activity and state[1] the join point; run ignores its arguments and
        // calls join with state[0].
        AroundClosure closure = new AroundClosure(new Object[]{activity, jp}) {
            @Override
            public Object run(Object[] args) {
                join((Activity) state[0]);
                return null;
            }
        };
        Permission permission = SysPermissionAspectTest.class.getDeclaredMethod("join", Activity.class).getAnnotation(Permission.class);
        // The closure is linked to its join point before the advice receives it, and the
        // annotation read by reflection supplies the permissions to check.
        SysPermissionAspect.aspectOf().aroundJoinPoint(closure.linkClosureAndJoinPoint(0x11010), permission);
    }

    /** A tap without the permissions asks for the missing ones and runs once they are all granted, not when one is denied. */
    @Test
    public void runsTheCallOnceTheMissingPermissionsAreGranted() throws Throwable {
        started.clear();
        FragmentActivity activity = null;
        // Two rounds on fresh activities that hold only CAMERA, so only RECORD_AUDIO is requested
        // and join waits for the answer. The denied round adds nothing and the granted round runs
        // it once, giving the final count of 1.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            callJoin(activity);
            assertEquals(0, started.size());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        }
        assertEquals(1, started.size());

        // With both permissions already held, the call runs at once with no request, taking the
        // count to 2.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        callJoin(activity);
        assertEquals(2, started.size());
    }
}
