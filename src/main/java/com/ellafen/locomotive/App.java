/*
 * The application singleton sets up process-wide services and tracks activities for the rest of
 * the app. onCreate stores the instance for getAppContext and initializes RxUtils. It then
 * continues only when the "agree_protocol" flag in SPUtils is true. Only then does it configure
 * share platforms, logging, payment debug, Fragmentation, push, a connectivity receiver, crash
 * reporting and the map manager; on first run SplashAct.initSdk does this instead after consent.
 * The lifecycle callbacks keep currAct pointing at the last created or resumed activity and drop
 * destroyed activities from activityList. skipLogin finishes the activities added through
 * addActivity, clears login state and opens LoginAct.
 */
package com.ellafen.locomotive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.RxUtils;
import com.ellafen.locomotive.receiver.NetworkReceiver;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.pingplusplus.android.Pingpp;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class App extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate; getAppContext returns null before then.
     */
    private static App mInstance;

    /**
     * Written by onActivityCreated and onActivityResumed; onActivityDestroyed leaves it unchanged.
     */
    private Activity currAct; //当前Activity
    //微信 键值对
    public final String wxAppId = "YOUR_WX_APP_ID";
    public final String wxAppSecret = "YOUR_WX_APP_SECRET";

    //QQ 键值对
    public final String qqAppId = "YOUR_QQ_APP_ID";
    public final String qqAppSecret = "YOUR_QQ_APP_SECRET";

    //友盟微博--这个id为新浪微博提供
    public final String sinaAppId = "YOUR_SINA_APP_ID";
    public final String sinaAppSecret = "YOUR_SINA_APP_SECRET";

    //微博授权回调地址
    public final String sinaCallback = "http://sns.whalecloud.com";

    /**
     * Created on the first initEngineManager call and reused by later calls.
     */
    public BMapManager mBMapManager = null;

    /**
     * Holds only activities passed to addActivity; the lifecycle callbacks remove them on destroy,
     * and skipLogin finishes and clears them all.
     */
    private List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        //初始化RxUtils
        RxUtils.init(this);
        // Registered before the consent check, so getCurActivity() also works in the first-run process.
        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());

        // The flag is written by SplashAct when the user confirms the privacy dialog; until then
        // every SDK setup step below is skipped for this process.
        if (!SPUtils.getBoolean("agree_protocol", false)) {
            return;
        }
        //第三方分享平台设置
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppSecret);
        PlatformConfig.setSinaWeibo(sinaAppId, sinaAppSecret, sinaCallback);
        UMShareAPI.get(this);
        Config.DEBUG = true;
        //log打印
        LogUtils.setDebug(true);

        Pingpp.DEBUG = true;
        // The handler passed here ignores the exceptions Fragmentation reports.
        Fragmentation.builder()
                .stackViewMode(0)
                .debug(true) // 实际场景建议.debug(BuildConfig.DEBUG)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                })
                .install();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        Log.e("xlee", "App==>registrationId=" + JPushInterface.getRegistrationID(this));

        CDLog.setEnable(true);

        // Registered on the application and kept for the process lifetime, so connectivity changes
        // reach it whatever activity is showing.
        NetworkReceiver networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        NetworkReceiver.init(this);

        //初始化Bugly
        initBugyly();

        //初始化百度地图
        initEngineManager(this);
    }




    /*
     * 初始化百度地图
     */
    public void initEngineManager(Context context) {
        // init runs on every call, even when the manager already exists.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        mBMapManager.init(new MyGeneralListener());
        Log.d("ljx", "initEngineManager");
    }

    /**
     * The permission callback does nothing; SplashAct passes instances of this listener too.
     */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {
        }
    }

    /*
     * 初始化Bugly
     */
    private void initBugyly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    public static App getAppContext() {
        return mInstance;
    }


    /**
     * 获取当前 Activity
     */
    public Activity getCurActivity() {
        return currAct;
    }

    public void addActivity(Activity act) {
        activityList.add(act);
    }

    /**
     * Returns the live list itself, so changes made by callers affect what skipLogin finishes.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * finish() only schedules destruction, so onActivityDestroyed removals happen after the loop
     * and clear. FLAG_ACTIVITY_NEW_TASK is needed because the login screen is started from the
     * application context rather than an activity.
     */
    public void skipLogin() {
        for (Activity act : activityList) {
            if (act != null) {
                act.finish();
            }
        }
        activityList.clear();
        UserUtils.getInstance().saveLogin(false);
        UserUtils.getInstance().logoutApp();
        Intent intent = new Intent(mInstance, LoginAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //记录当前显示的Activity
    private class SwitchBackgroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currAct = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currAct = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // This does nothing for activities that were never added.
            activityList.remove(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }
    }


}
