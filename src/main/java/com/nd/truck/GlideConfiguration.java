/*
 * Sets Glide defaults for the whole app: a fixed-size LRU memory cache, plus request options
 * applied to every load that doesn't override them.
 */
package com.nd.truck;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration extends AppGlideModule{

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 内存缓存大小 50M
        builder.setMemoryCache(new LruResourceCache(50 * 1024 * 1024));
        // 请求选项配置: 磁盘缓存策略 + 图片解码格式
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();
        // disallowHardwareConfig keeps decoded bitmaps in ordinary memory, so their pixels can be
        // read and drawn on software canvases.
        builder.setDefaultRequestOptions(requestOptions);
    }


}
