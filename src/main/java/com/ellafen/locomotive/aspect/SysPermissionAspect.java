package com.ellafen.locomotive.aspect;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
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
 * asks for the missing ones and skips the call.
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
        if (missing.isEmpty()) {
            joinPoint.proceed();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
