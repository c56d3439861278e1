/*
 * Glide module that sends every GlideUrl through Api.resolve before Glide's own HTTP loader
 * fetches it. registerComponents swaps in a loader factory. Its loader rewrites the URL and then
 * delegates to HttpGlideUrlLoader, so Glide's fetches use the resolved address.
 */
package com.ellafen.locomotive.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.ellafen.locomotive.api.Api;

import java.io.InputStream;

/**
 * Glide module (declared by a meta-data line in the manifest): image URLs on the code's API
 * hosts, e.g. the map helpers' "http://api.demo.example:8080/" + path, are fetched from the
 * configured API base (Api.resolve) like the REST calls.
 */
public class ApiGlideModule implements com.bumptech.glide.module.GlideModule {

    /**
     * No builder options are changed.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops the loaders registered for the GlideUrl-to-InputStream pair, so this
        // factory serves every GlideUrl.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                // Each build call gets its own HttpGlideUrlLoader. Built without arguments, it has
                // no model cache of its own.
                final HttpGlideUrlLoader http = new HttpGlideUrlLoader();
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        // toStringUrl gives the full URL text, which Api.resolve maps. The new
                        // GlideUrl carries default headers, not those of the incoming one.
                        return http.buildLoadData(new GlideUrl(Api.resolve(url.toStringUrl())), width, height, options);
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        // Accepting every URL means no GlideUrl falls through to another loader.
                        return true;
                    }
                };
            }

            // Nothing to release.
            @Override
            public void teardown() {
            }
        });
    }
}
