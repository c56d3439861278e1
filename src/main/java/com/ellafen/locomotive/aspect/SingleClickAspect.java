/*
 * Around-advice for methods annotated SingleClick. It takes the first View argument, compares that
 * view's id and the current time with the last call that went through, and then either drops the
 * call or records it and proceeds. One id and time pair is shared by every annotated method.
 */
package com.ellafen.locomotive.aspect;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Lets one click of a view through and drops a repeat on the same view within 500 ms.
 */
@Aspect
public class SingleClickAspect {
    static final int MIN_CLICK_DELAY_TIME = 500;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private int lastViewId = View.NO_ID;
    private long lastClickTime;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.ellafen.annotation.aspect.SingleClick * *(..))")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        long now = SystemClock.elapsedRealtime();
        // With no View argument the id is NO_ID, so all such calls debounce against each other.
        int viewId = view == null ? View.NO_ID : view.getId();
        // Example: same id at 1000 ms and 1400 ms; 400 < 500, so the second is dropped and
        // lastClickTime stays 1000, letting a third at 1600 through.
        if (viewId == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastViewId = viewId;
        lastClickTime = now;
        joinPoint.proceed();
    }
}
