// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): SimpleCache, a cache kept in one folder.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache implements Cache {
    public final File cacheDir;

    public SimpleCache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }
}
