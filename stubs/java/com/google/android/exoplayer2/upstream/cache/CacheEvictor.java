// Stand-in for ExoPlayer 2.11's CacheEvictor (see SimpleCache): decides which cached spans go.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
