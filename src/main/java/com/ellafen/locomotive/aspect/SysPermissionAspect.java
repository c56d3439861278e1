/*
 * Around-advice for methods annotated Permission. It finds an activity from the advised object,
 * checks each listed permission and either proceeds at once or asks for the missing ones. On a
 * FragmentActivity it adds a headless Request fragment that holds the join point, asks through it,
 * and proceeds from its result callback when every answer is a grant. Any other activity gets the
 * request directly, and the call is not run from here.
 */
package com.ellafen.locomotive.aspect;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.locomotive.App;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a method annotated with Permission only when all its permissions are granted; otherwise
 * asks for the missing ones and runs the call once the user has granted them all.
 */
@Aspect
public class SysPermissionAspect {
    private static final int REQUEST_CODE = 0x5A;
    private static final SysPermissionAspect INSTANCE = new SysPermissionAspect();

    public static SysPermissionAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.ellafen.annotation.aspect.Permission * *(..)) && @annotation(permission)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        Object target = joinPoint.getThis();
        // The activity comes from the advised object itself, from a support Fragment's host, or
        // from the app's current activity; with none the call is dropped without running.
        Activity activity = target instanceof Activity ? (Activity) target
                : target instanceof Fragment ? ((Fragment) target).getActivity()
                : App.getAppContext() == null ? null : App.getAppContext().getCurActivity();
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permission.value()) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // Only the permissions not yet granted are asked for; when the list is empty the method
        // runs straight away.
        if (missing.isEmpty()) {
            joinPoint.proceed();
        } else if (activity instanceof FragmentActivity) {
            Request request = new Request();
            request.joinPoint = joinPoint;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(request, null).commitNowAllowingStateLoss();
            request.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            // The answer here goes to the activity's own onRequestPermissionsResult, so the held
            // method is not run by this aspect.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Headless fragment that receives the answer to the request and then runs the held call. */
    public static class Request extends Fragment {
        ProceedingJoinPoint joinPoint;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself first, so it is gone on every return path below.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array means the request was cut off (for example by the user
            // dismissing it), which is treated as no grant.
            if (joinPoint == null || grantResults.length == 0) {
                return;
            }
            // A single denial among the permissions stops the call; it runs only when every one is
            // granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // The method already returned to its caller when the request was made, so any throw is
            // only printed here.
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
