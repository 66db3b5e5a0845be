// Stand-in for ExoPlayer 2.11's NoOpCacheEvictor (see SimpleCache): evicts nothing.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
