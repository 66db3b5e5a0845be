// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): Cache, the media cache a cache data source reads through.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
