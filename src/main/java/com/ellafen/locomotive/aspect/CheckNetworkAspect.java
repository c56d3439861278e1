/*
 * Wraps methods annotated with CheckNetwork and asks NetworkReceiver.isConnect before running
 * them. With no connection a toast is shown; the call is then dropped if the annotation value is
 * true and still proceeds if it is false.
 */
package com.ellafen.locomotive.aspect;

import com.ellafen.annotation.aspect.CheckNetwork;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.receiver.NetworkReceiver;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class CheckNetworkAspect {

    @Around("execution(@com.ellafen.annotation.aspect.CheckNetwork * *(..)) && @annotation(checkNetwork)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint,CheckNetwork checkNetwork) throws Throwable {
        if(NetworkReceiver.isConnect() == false){
            RxToast.info("请检查网络");
            if(checkNetwork.value()){
                return;
            }
        }
        joinPoint.proceed();
    }
}
