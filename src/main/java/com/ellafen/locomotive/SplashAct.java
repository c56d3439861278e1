/*
 * The launch screen handles privacy consent and then moves on to login or home. initEvent first
 * finishes a duplicate launcher instance when this task already has a root activity. Without the
 * stored consent flag, it shows PrivacyDialog: cancel closes the screen, and confirm saves the
 * flag, schedules navigation, runs initSdk and loads the splash image. With the flag set, it does
 * the same except initSdk. Both paths show the cached splash URL, then fetch the start-page list
 * and cache its last image for the next launch. toLogin posts one delayed runnable that opens
 * LoginAct or HomeAct according to the saved login state; onDestroy cancels it.
 */
package com.ellafen.locomotive;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.annotation.LogUtils;
import com.ellafen.common.log.CDLog;
import com.ellafen.common.widget.RxToast;
import com.ellafen.locomotive.api.Api;
import com.ellafen.locomotive.api.BaseSubscriber;
import com.ellafen.locomotive.base.BaseAct;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.RuleBean;
import com.ellafen.locomotive.receiver.NetworkReceiver;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.GlideUtils;
import com.ellafen.locomotive.utils.RxJavaUtils;
import com.ellafen.locomotive.utils.SPUtils;
import com.ellafen.locomotive.utils.UIUtils;
import com.ellafen.locomotive.utils.UserUtils;
import com.ellafen.locomotive.widget.PrivacyDialog;
import com.baidu.lbsapi.BMapManager;
import com.pingplusplus.android.Pingpp;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashAct extends BaseAct implements EasyPermissions.PermissionCallbacks {
    public static final String FLAG_SPLASH = "flag_splash";
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    NetworkReceiver networkReceiver;
    PrivacyDialog privacyDialog;
    /**
     * Delay in milliseconds before goHomeRunnable runs: 1000 keeps the splash up for one second.
     */
    private int delayMillis = 1000;

    /**
     * 延时跳转登录页或首页
     */
    private Runnable goHomeRunnable;


    /**
     * Set by toLogin so navigation is scheduled once, although checkPermission and both permission
     * callbacks all call it.
     */
    boolean hasLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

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
     * This field is the screen's own and is separate from App.mBMapManager.
     */
    public BMapManager mBMapManager = null;

    @Override
    protected void initEvent() {
        // If the app is launched from the launcher icon while its task already holds other
        // activities, this instance is closed so the existing task shows instead of a fresh start.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        if (!SPUtils.getBoolean("agree_protocol", false)) {
            // Cancel does not store the flag, so the dialog appears again on the next launch.
            privacyDialog = new PrivacyDialog.Builder(this)
                    .setCancle(view -> {
                        privacyDialog.dismiss();
                        finish();
                    }).setConfirm(view -> {
                        // Stored first so that any later process start runs App's full SDK setup
                        // itself.
                        SPUtils.putBoolean("agree_protocol", true);
                        privacyDialog.dismiss();
                        // Navigation is only posted with a delay, so initSdk, which runs next on
                        // the same main thread, completes before the runnable can fire.
                        checkPermission();
                        initSdk();
                        if (!TextUtils.isEmpty(UserUtils.getInstance().getSplash()) && ivSplash != null) {
                            GlideUtils.loadPicHttp(UserUtils.getInstance().getSplash(), ivSplash, R.mipmap.icon_splash);
                        }
                        Api.getInstanceService()
                                .startPageList()
                                .compose(RxJavaUtils.schedulerThread())
                                .subscribe(new BaseSubscriber<BaseListBean<RuleBean>>() {
                                    @Override
                                    public void onSuccess(BaseListBean<RuleBean> bean) {
                                        // A non-zero code shows the server message and keeps the
                                        // current image.
                                        if (bean.code != 0) {
                                            RxToast.info(bean.msg);
                                            return;
                                        }
                                        // The last list entry wins. With three entries, index 2's
                                        // img is shown and cached through saveSplash, and the next
                                        // launch loads it at once from getSplash.
                                        if (bean.data.size() > 0 && bean.data.get(bean.data.size() - 1) != null
                                                && !TextUtils.isEmpty(bean.data.get(bean.data.size() - 1).img)) {
                                            if (ivSplash != null)
                                                GlideUtils.loadPicHttp(bean.data.get(bean.data.size() - 1).img, ivSplash, R.mipmap.icon_splash);
                                            UserUtils.getInstance().saveSplash(bean.data.get(bean.data.size() - 1).img);
                                        }
                                    }
                                });
                    }).create();
            if (privacyDialog != null) {
                privacyDialog.show();
            }
        } else {
            checkPermission();
            if (!TextUtils.isEmpty(UserUtils.getInstance().getSplash()) && ivSplash != null) {
                GlideUtils.loadPicHttp(UserUtils.getInstance().getSplash(), ivSplash, R.mipmap.icon_splash);
            }
            Api.getInstanceService()
                    .startPageList()
                    .compose(RxJavaUtils.schedulerThread())
                    .subscribe(new BaseSubscriber<BaseListBean<RuleBean>>() {
                        @Override
                        public void onSuccess(BaseListBean<RuleBean> bean) {
                            if (bean.code != 0) {
                                RxToast.info(bean.msg);
                                return;
                            }
                            if (bean.data.size() > 0 && bean.data.get(bean.data.size() - 1) != null
                                    && !TextUtils.isEmpty(bean.data.get(bean.data.size() - 1).img)) {
                                if (ivSplash != null)
                                    GlideUtils.loadPicHttp(bean.data.get(bean.data.size() - 1).img, ivSplash, R.mipmap.icon_splash);
                                UserUtils.getInstance().saveSplash(bean.data.get(bean.data.size() - 1).img);
                            }
                        }
                    });
        }


    }

    /**
     * No runtime permission is requested here; it goes straight to toLogin.
     */
    private void checkPermission() {
        toLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied. Both
        // call toLogin, and hasLogin stops a second schedule.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("xlee", "onPermissionsGranted.." + requestCode);
        toLogin();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toLogin();
    }

    public void toLogin() {
        if (hasLogin) {
            return;
        }
        hasLogin = true;
        // The login state is read when navigation is scheduled, not when the runnable runs.
        final boolean isLogin = UserUtils.getInstance().getIsLogin();
        goHomeRunnable = () -> {
            Log.e("xlee", "isLogin.." + isLogin);
            if (!isLogin) {
                UIUtils.startActivity(this, LoginAct.class);
            } else {
                // This intent's extras are forwarded unchanged to HomeAct.
                UIUtils.startActivity(this, HomeAct.class, getIntent().getExtras());
            }
            // Finishing after the start keeps the splash screen off the back stack.
            finish();
        };
        Log.e("xlee", "isLogin..  100" + isLogin);
        // Posting through the view runs the runnable on the main thread after delayMillis.
        ivSplash.postDelayed(goHomeRunnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // This drops pending navigation so no activity starts after the splash screen is gone.
        ivSplash.removeCallbacks(goHomeRunnable);
        // Not set by initSdk, which registers its receiver on the application context instead.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Repeats App.onCreate's SDK setup for the first-run process, which skipped it. Fragmentation
     * is not set up here; App registers the activity lifecycle callbacks before its consent check.
     */
    private void initSdk() {
        //第三方分享平台设置
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppSecret);
        PlatformConfig.setSinaWeibo(sinaAppId, sinaAppSecret, sinaCallback);
        UMShareAPI.get(this);
        Config.DEBUG = true;
        //log打印
        LogUtils.setDebug(true);

        Pingpp.DEBUG = true;

        JPushInterface.setDebugMode(true);
        // Here the activity is passed as context, whereas App passes the application.
        JPushInterface.init(this);
        Log.e("xlee", "App==>registrationId=" + JPushInterface.getRegistrationID(this));

        CDLog.setEnable(true);

        // Kept on the application context for the process lifetime, as App does.
        NetworkReceiver networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplicationContext().registerReceiver(networkReceiver, filter);
        NetworkReceiver.init(this);
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化百度地图
        initEngineManager(App.getAppContext());
    }

    /**
     * This works on this screen's own mBMapManager. initSdk passes the application context, so the
     * map manager is not tied to this activity.
     */
    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        mBMapManager.init(new App.MyGeneralListener());
        Log.d("ljx", "initEngineManager");
    }
}
