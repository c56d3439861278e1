package com.ellafen.locomotive.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ellafen.locomotive.api.Api;

/**
 * Image loading. URLs on the code's API hosts go to the configured API base (Api.resolve);
 * loadPicHttp also takes server paths relative to that base ("upload/a.jpg").
 */
public class GlideUtils {

    public static void load(String url, ImageView view, int placeholder) {
        into(Api.resolve(url), view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void load(String url, ImageView view) {
        into(Api.resolve(url), view, new RequestOptions());
    }

    public static void loadPicHttp(String url, ImageView view, int placeholder) {
        into(httpUrl(url), view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void loadPicHttp(String url, ImageView view) {
        into(httpUrl(url), view, new RequestOptions());
    }

    /** Relative server paths get the API base; full URLs and local files stay. */
    static String httpUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || url.startsWith("/")) return Api.resolve(url);
        return Api.getBaseUrl() + url;
    }

    private static void into(String url, ImageView view, RequestOptions options) {
        Glide.with(view).load(url).apply(options).into(view);
    }
}
