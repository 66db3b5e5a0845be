// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): CacheDataSourceFactory.
package h.j.a.a.r1.b0;

import com.google.android.exoplayer2.upstream.cache.Cache;

import h.j.a.a.r1.q_2;

public class e_2 {
    public final Cache cache;
    public final q_2 upstreamFactory;

    public e_2(Cache cache, q_2 upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }
}
