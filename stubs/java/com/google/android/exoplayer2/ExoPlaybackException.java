// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): ExoPlaybackException.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
