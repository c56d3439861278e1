package com.ellafen.locomotive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.bean.UserInfo;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.UserUtils;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests run against the backend stand-in: an AppHost per test, signed out, and the steps these tests share. */
public abstract class AppFixture {
    protected AppHost host;

    @Before
    public void startHost() throws IOException {
        host = new AppHost();
        signOut();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Clears the login the app caches statically (it outlives a test). */
    public static void signOut() {
        UserUtils.getInstance().clearUser();
        UserUtils.getInstance().saveUserToken("");
    }

    /** Stores the seed user's login (token seed-token-UID) as the login screen would. */
    public static void signIn(String uid) {
        signIn(uid, null);
    }

    public static void signIn(String uid, DeviceBean defaultDevice) {
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.token = "seed-token-" + uid;
        user.defaultDevice = defaultDevice;
        UserUtils.getInstance().saveUser(user, false);
        UserUtils.getInstance().saveUserToken(user.token);
    }

    /** Fills the form of a new LoginAct and taps login. */
    public static LoginAct submitLogin(String phone, String pwd) {
        return submitLogin(Robolectric.buildActivity(LoginAct.class).setup().get(), phone, pwd);
    }

    public static LoginAct submitLogin(LoginAct act, String phone, String pwd) {
        ((EditText) act.findViewById(R.id.xtPhone)).setText(phone);
        ((EditText) act.findViewById(R.id.xtPwd)).setText(pwd);
        ((CheckBox) act.findViewById(R.id.cbAccept)).setChecked(true);
        act.findViewById(R.id.tvLogin).performClick();
        return act;
    }

    /** Logs in through LoginAct and returns the intent it starts. */
    public static Intent login(String phone, String pwd) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity act = submitLogin(phone, pwd);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Brings an activity up as setup() does. The pull-to-refresh header scrolls by re-posting itself until its
     *  Scroller ends, which never happens while the looper clock stands still in idle(): zero durations end it at once. */
    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        View ptr = controller.get().findViewById(R.id.ptrFrameLayout);
        if (ptr instanceof PtrFrameLayout) {
            ((PtrFrameLayout) ptr).setDurationToClose(0);
            ((PtrFrameLayout) ptr).setDurationToCloseHeader(0);
        }
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** An 80x50 JPEG of the given name in the app's cache folder. */
    public static String jpeg(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The picture picker's answer with one file picked. */
    public static Intent picked(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return new Intent().putExtra("extra_result_media", list);
    }

    /** Opens a screen (with its own class's intent if none is given) and idles. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = build(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).get();
        idle();
        return activity;
    }

    /** Opens the activity the given one started last. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until the condition holds, failing after about five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 100; i++) {
            idle();
            if (met = condition.getAsBoolean()) break;
            Thread.sleep(50);
        }
        assertTrue(met);
    }

    /** Taps the middle of a shown view as a finger would: the touch goes to whichever view there takes it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible texts of a screen (its dialogs lie in its window). */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The shown row of a list whose texts hold the given one. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }
}
