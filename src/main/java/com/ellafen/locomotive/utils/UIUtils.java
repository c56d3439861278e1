/*
 * Static helpers that start activities: plain launches carrying a back_home flag, a return to the
 * home screen from the current activity, the login screen, launches for a result with a slide
 * animation, and a web screen. Every launch from a context that is not an Activity adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires outside an activity task. The class also reads
 * the installed package's version code and version name through the application context.
 */
package com.ellafen.locomotive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.R;
import com.ellafen.locomotive.base.BaseDialog;
import com.ellafen.locomotive.base.BaseMvpAct;
import com.ellafen.locomotive.ui.home.HomeAct;
import com.ellafen.locomotive.ui.login.LoginAct;

public class UIUtils {
    public static void startActivity(Context context, Class<? extends Activity> clazz) {
        // Passes a null bundle, so back_home is set as a plain extra.
        startActivity(context, clazz, null);
    }


    public static void startActivity(Context context, Class<? extends Activity> clazz, Bundle b) {

        // back_home is true only when no context was given and the application context stands in.
        // It goes into the caller's bundle when one exists, which modifies that bundle; otherwise
        // it is written as its own extra.
        boolean home = false;
        if (context == null) {
            context = App.getAppContext();
            home = true;
        }
        Intent intent = new Intent(context, clazz);
        if (b != null) {
            b.putBoolean("back_home", home);
            intent.putExtras(b);
        } else {
            intent.putExtra("back_home", home);
        }


        // An Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        context.startActivity(intent);

    }


    public static void startHomeActivity(Bundle b) {
        // The current activity comes from App; with none recorded the call does nothing.
        Activity currentActivity = App.getAppContext().getCurActivity();
        if (currentActivity == null) {
            return;
        }
        Intent intent = new Intent(currentActivity, HomeAct.class);
        if (b != null) {
            intent.putExtras(b);
        }
        // CLEAR_TOP closes the activities above an existing HomeAct in its task and brings that
        // HomeAct forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        currentActivity.startActivity(intent);
    }


    public static void startLoginActivity(Context context) {

        // Ordinary login launch, where back_home depends only on whether context is null.
        startLoginActivity(context, false);

    }

    /**
     * Opens the login screen (BaseSubscriber's 911 path, CheckLoginAspect). A null context uses
     * the application context.
     */
    public static void startLoginActivity(Context context, boolean isHome) {
        // Without isHome this follows the plain startActivity path.
        if (!isHome) {
            startActivity(context, LoginAct.class);
            return;
        }
        if (context == null) {
            context = App.getAppContext();
        }
        Intent intent = new Intent(context, LoginAct.class);
        // With isHome the extra is always true, even for a non-null context.
        intent.putExtra(BaseMvpAct.BACK_HOME, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, Bundle b, int requestCode) {

        Intent intent = new Intent(activity, clazz);
        if (b != null) {
            intent.putExtras(b);
        }

        activity.startActivityForResult(intent, requestCode);
        // A slide in from the right replaces the default transition for this launch.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public static void startActivityForResult(Context context, Class<? extends Activity> clazz, int requestCode) {
        // A context that is not an Activity cannot receive results, so the request is silently
        // dropped.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, clazz);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }


    public static void startWebActivity(Context context, Class<? extends Activity> clazz) {

        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {

            // 排除非Activity来源
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        context.startActivity(intent);
    }

    public static void startWebActivity(Context context, Class<? extends Activity> clazz, String url) {

    }


    // 获取应用的版本号
    public static int getLocalVersion() {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {

            PackageInfo packageInfo = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), 0);
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = packageInfo.versionCode;
            Log.d("xlee", "本软件的版本号。。" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // 获取应用的版本名
    public static String getLocalVersionName() {
        // Returns an empty string when the package lookup fails.
        String versionCode = "";
        try {

            PackageInfo packageInfo = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), 0);
            // 获取软件版本名，对应AndroidManifest.xml下android:versionName
            versionCode = packageInfo.versionName;
            Log.d("xlee", "本软件的版本号。。" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    private static BaseDialog dialog;

}
