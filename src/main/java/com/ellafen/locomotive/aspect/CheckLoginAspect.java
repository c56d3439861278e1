/*
 * Wraps methods annotated with CheckLogin and decides whether the call needs a logged-in user. The
 * check applies when the method has no arguments, when the first annotation id is -1, or when the
 * first View argument's id is among the annotation ids. If it applies and no user info is stored,
 * the call is held back: a one-shot LoginAct listener runs it after login, and the login screen is
 * opened. In every other case the method runs at once.
 */
package com.ellafen.locomotive.aspect;

import android.app.Activity;
import android.view.View;

import com.ellafen.annotation.LogUtils;
import com.ellafen.annotation.aspect.CheckLogin;
import com.ellafen.locomotive.App;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class CheckLoginAspect {
    @Around("execution(@com.ellafen.annotation.aspect.CheckLogin * *(..)) && @annotation(checkLogin)")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint, final CheckLogin checkLogin) throws Throwable {
        boolean hasId = false;
        Object[] args = joinPoint.getArgs();

        // 如果没有参数表示任何点击都需要判断
        if (null == args || args.length == 0) {
            hasId = true;
        }

        // 如果有参数 那么把id为-1的设置为任何点击都判断
        if (!hasId) {
            // Only the first value is compared with -1; for example, values {-1, 5} make every
            // call checked.
            hasId = checkLogin.value()[0] == -1;
            LogUtils.d("NO_ID = ", String.valueOf(hasId));
        }

        // 参数为view并且参数id和注解中的id 一致则拦截
        if (!hasId) {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // Only the first View argument is looked at; the break at the end of this block
                // stops the scan even when its id did not match.
                if (arg instanceof View) {
                    View view = (View) arg;
                    int id = view.getId();
                    for (int j = 0; j < checkLogin.value().length; j++) {
                        LogUtils.d("args = ", checkLogin.value()[j] + "");
                        // For a click on a view with id 5 and annotation values {3, 5}, the second
                        // comparison matches.
                        if (checkLogin.value()[j] == id) {
                            hasId = true;
                            break;
                        }
                    }
                    break;
                }
            }
        }


        // 验证是否登录
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();

        if (hasId) {
            // Taken at interception time, so login starts from the activity that was current when
            // the call was blocked.
            final Activity curActivity = App.getAppContext().getCurActivity();
            if (userInfo == null) {
                LoginAct.setOnLoginSuccessListener(new LoginAct.OnLoginSuccessListener() {
                    @Override
                    public void onLoginSuccess() {
                        try {
                            // Replays the intercepted call with its original arguments once login
                            // succeeds; any exception is only printed.
                            joinPoint.proceed();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // Cleared after the first replay so a later login does not run this call
                        // again.
                        LoginAct.setOnLoginSuccessListener(null);
                    }
                });

                UIUtils.startLoginActivity(curActivity);
                return;
            }
            // 认证要求已读取，但尚未强制校验
            checkLogin.isAuth();
        }
        // Reached when no check applied or a user is already stored.
        joinPoint.proceed();
    }
}
