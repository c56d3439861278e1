package com.ellafen.locomotive.api;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service. Its base URL is the system property {@value #URL_PROPERTY} (default
 * {@value #DEFAULT_URL}); the instance is rebuilt when that property changes. Requests to the
 * hosts the code names, and the router_oa header the REST calls carry, go to that base too.
 */
public class Api {
    public static final String URL_PROPERTY = "locomotive.api.url";
    public static final String DEFAULT_URL = "http://api.example:8080/";
    private static final String[] KNOWN_HOSTS = {DEFAULT_URL, "http://api.demo.example:8080/", "http://api.app.example:8080/"};
    private static final String ROUTER_HEADER = "router_oa";

    private static ApiService service;
    private static String serviceUrl;

    public static String getBaseUrl() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** A URL on one of the code's API hosts is moved onto the configured base; others stay. */
    public static String resolve(String url) {
        if (url == null) return null;
        for (String host : KNOWN_HOSTS) {
            if (url.startsWith(host)) return getBaseUrl() + url.substring(host.length());
        }
        return url;
    }

    public static synchronized ApiService getInstanceService() {
        String url = getBaseUrl();
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(route(chain.request())))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }

    /** router_oa names the server the call is for: the path is moved onto it, the header dropped. */
    static Request route(Request request) {
        String url = request.url().toString();
        String router = request.header(ROUTER_HEADER);
        if (router != null) {
            String base = serviceUrl != null ? serviceUrl : getBaseUrl();
            String target = resolve(router.endsWith("/") ? router : router + "/");
            if (url.startsWith(base)) url = target + url.substring(base.length());
        }
        HttpUrl target = HttpUrl.parse(resolve(url));
        if (target == null || (router == null && target.equals(request.url()))) return request;
        return request.newBuilder().url(target).removeHeader(ROUTER_HEADER).build();
    }
}
