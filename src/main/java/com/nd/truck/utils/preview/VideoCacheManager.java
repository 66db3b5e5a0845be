package com.nd.truck.utils.preview;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The one media cache of previewed videos, kept in the "video" folder of the app's cache. A folder
 * may be opened by one cache only, so it is created once and shared.
 */
public class VideoCacheManager {

    public static Cache cache;

    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getApplicationContext().getCacheDir(), "video"),
                    new NoOpCacheEvictor());
        }
        return cache;
    }
}
