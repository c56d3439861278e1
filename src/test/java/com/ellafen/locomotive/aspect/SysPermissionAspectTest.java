package com.ellafen.locomotive.aspect;

import android.Manifest;
import android.app.Activity;

import com.ellafen.annotation.aspect.Permission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysPermissionAspectTest {
    static final List<Activity> started = new ArrayList<>();

    /** The method the woven caller (FleetDetailActNew.startJoinRoomInternal) guards. */
    @Permission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    static void join(Activity activity) {
        started.add(activity);
    }

    private static void callJoin(Activity activity) throws Throwable {
        Factory factory = new Factory("SysPermissionAspectTest.java", SysPermissionAspectTest.class);
        JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("8", "join",
                SysPermissionAspectTest.class.getName(), "android.app.Activity", "activity", "", "void"), 1);
        JoinPoint jp = Factory.makeJP(part, activity, activity, activity);
        AroundClosure closure = new AroundClosure(new Object[]{activity, jp}) {
            @Override
            public Object run(Object[] args) {
                join((Activity) state[0]);
                return null;
            }
        };
        Permission permission = SysPermissionAspectTest.class.getDeclaredMethod("join", Activity.class).getAnnotation(Permission.class);
        SysPermissionAspect.aspectOf().aroundJoinPoint(closure.linkClosureAndJoinPoint(0x11010), permission);
    }

    @Test
    public void proceedsOnlyWithThePermissionsAndAsksForTheMissingOnes() throws Throwable {
        started.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        callJoin(activity);
        assertEquals(0, started.size());
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        callJoin(activity);
        assertEquals(1, started.size());
    }
}
