/*
 * These tests feed BaseSubscriber hand-built replies or thrown exceptions through RxJava
 * Observables. Every callback the subscriber receives is appended, in arrival order, to one list
 * that the test then reads. Successful replies arrive as the reply object itself, and failures
 * arrive as the ApiException given to onErrorCompose. The tests also check Robolectric's last
 * toast and the next activity the app context started. The 911 cases set App's private currAct
 * field by reflection before emitting, and the last test covers RxJavaUtils.transformer on its
 * own.
 */
package com.ellafen.locomotive.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.locomotive.App;
import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.BaseResponse;
import com.ellafen.locomotive.ui.login.LoginAct;
import com.ellafen.locomotive.utils.RxJavaUtils;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How replies and failures reach callers: codes 0/200 succeed, 501 logs out, 911 sends to login. */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {
    /**
     * Shared by every subscriber made within one test, so the indexes in the assertions count all
     * earlier callbacks: in the first test the code-3 error is at index 2, after the two
     * successful replies.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Each call returns a fresh anonymous subscriber, built with false, whose two overrides only
     * record what they receive in the shared list.
     */
    private <T> BaseSubscriber<T> subscriber() {
        return new BaseSubscriber<T>(false) {
            @Override
            public void onSuccess(T response) {
                got.add(response);
            }

            @Override
            public boolean onErrorCompose(ApiException e) {
                got.add(e);
                return false;
            }
        };
    }

    /**
     * Fills the reply's public fields directly, with no server or parsing involved; data may be
     * null.
     */
    private static BaseResponse<String> reply(int code, String msg, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.code = code;
        r.msg = msg;
        r.data = data;
        return r;
    }

    /**
     * Clears the list first so that the single recorded error sits at index 0; the cast fails if
     * the Observable reached onSuccess instead.
     */
    private ApiException error(Throwable cause) {
        got.clear();
        Observable.<BaseResponse<String>>error(cause).subscribe(subscriber());
        return (ApiException) got.get(0);
    }

    @Test
    public void codes0And200SucceedOtherCodesAreToastedErrors() {
        BaseResponse<String> ok = reply(0, "", "a"), ok200 = reply(200, "", "b");
        Observable.just(ok, ok200).subscribe(subscriber());
        assertSame(ok, got.get(0));
        assertSame(ok200, got.get(1));

        // Code 3 is neither 0 nor 200, so the reply reaches onErrorCompose as an ApiException
        // carrying the same code, and its msg is shown as a toast.
        Observable.just(reply(3, "密码错误", null)).subscribe(subscriber());
        assertEquals(3, ((ApiException) got.get(2)).getCode());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // list replies are not BaseResponse: they reach onSuccess whatever their code
        BaseListBean<String> list = new BaseListBean<>();
        list.code = 3;
        Observable.just(list).subscribe(subscriber());
        assertSame(list, got.get(3));
    }

    @Test
    public void transportAndHttpFailuresBecomeCodes() {
        // A connection failure becomes code 500 with the network hint, and a timeout gets its own
        // message.
        ApiException e = error(new ConnectException());
        assertEquals(500, e.getCode());
        assertEquals("请检查网络", e.getMessage());
        assertEquals("请求超时", error(new SocketTimeoutException()).getMessage());
        MediaType json = MediaType.parse("application/json");
        // For an HTTP error whose body is JSON, the code is taken from the status (404) and the
        // message from the body's msg field. A 502 whose body is not JSON falls back to the
        // generic failure text.
        e = error(new HttpException(Response.error(404, ResponseBody.create(json, "{\"msg\":\"没有该设备\"}"))));
        assertEquals(404, e.getCode());
        assertEquals("没有该设备", e.getMessage());
        assertEquals("请求失败", error(new HttpException(Response.error(502, ResponseBody.create(json, "<html>")))).getMessage());
    }

    @Test
    public void code501FinishesEveryScreenAndOpensLoginAsLogout() {
        // The screen is registered in App's activity list so that the 501 handling has something
        // to finish.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        App.getAppContext().addActivity(screen);
        Observable.just(reply(501, "expired", null)).subscribe(subscriber());

        assertTrue(screen.isFinishing());
        assertTrue(App.getAppContext().getActivityList().isEmpty());
        assertEquals("登录过时，请重新登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started from the application context, so the next started activity
        // is read from that context's shadow rather than from the screen's.
        Intent next = shadowOf(App.getAppContext()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_LOGINOUT", false));
    }

    @Test
    public void code911ToastsOpensLoginAndClosesTheCurrentScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // currAct is private, so reflection is the only way here to make the screen the current
        // one that 911 handling should close.
        Field current = App.class.getDeclaredField("currAct");
        current.setAccessible(true);
        current.set(App.getAppContext(), screen);
        Observable.just(reply(911, "请重新授权", null)).subscribe(subscriber());

        assertTrue(((ApiException) got.get(0)).isUnAuthorized());
        assertEquals("请重新授权", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(App.getAppContext()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void code911WithNoCurrentScreenStillOpensLogin() throws Exception {
        Field current = App.class.getDeclaredField("currAct");
        current.setAccessible(true);
        // With no current screen, 911 handling must still open login rather than stop at the null.
        current.set(App.getAppContext(), null);
        Observable.just(reply(911, "请重新授权", null)).subscribe(subscriber());

        Intent next = shadowOf(App.getAppContext()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void transformerUnwrapsDataOnlyFromSuccessfulReplies() {
        // The transformer passes on only the data field for codes 0 and 200.
        assertEquals("d", Observable.just(reply(0, "", "d")).compose(RxJavaUtils.transformer()).blockingFirst());
        assertEquals("e", Observable.just(reply(200, "", "e")).compose(RxJavaUtils.transformer()).blockingFirst());
        // materialize turns the error into a notification so blockingFirst returns instead of
        // throwing. A code-0 reply with null data becomes an error carrying the reply's msg.
        ApiException noData = (ApiException) Observable.just(reply(0, "空", null))
                .compose(RxJavaUtils.<String>transformer()).materialize().blockingFirst().getError();
        assertEquals("空", noData.getMessage());
        // A 911 reply becomes an unauthorized error even though its data is present.
        ApiException denied = (ApiException) Observable.just(reply(911, "no", "d"))
                .compose(RxJavaUtils.<String>transformer()).materialize().blockingFirst().getError();
        assertTrue(denied.isUnAuthorized());
    }
}
