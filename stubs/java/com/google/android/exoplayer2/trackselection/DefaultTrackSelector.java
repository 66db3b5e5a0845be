// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

import h.j.a.a.p1.a;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context, a.d_2 trackSelectionFactory) {
    }
}
