/*
 * Configures the GlideBuilder passed to applyOptions with a memory cache capped at 50 MB that
 * evicts least-recently-used entries, and default request options that store transformed resources
 * in the disk cache, prefer ARGB_8888 decoding and disallow hardware bitmaps.
 */
package com.nd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 50 * 1024 * 1024 is 52,428,800, the byte limit given to the LRU cache.
        int maxMemoryCacheSize = 50 * 1024 * 1024; // 50MB
        builder.setMemoryCache(new LruResourceCache(maxMemoryCacheSize));

        RequestOptions requestOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(requestOptions.disallowHardwareConfig());

    }
}
