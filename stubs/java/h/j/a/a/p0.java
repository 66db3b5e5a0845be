// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): Player, with its EventListener a.
package h.j.a.a;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import h.j.a.a.p1.g_2;

public interface p0 {

    interface a {
        void a(z0 timeline, int reason);

        void a(z0 timeline, Object manifest, int reason);

        void a(TrackGroupArray trackGroups, g_2 trackSelections);

        /** Loading changed. */
        void a(boolean isLoading);

        /** Player state changed. */
        void a(boolean playWhenReady, int playbackState);

        /** Playback suppression changed. */
        void c(int reason);

        /** Is playing changed. */
        void c(boolean isPlaying);

        /** Repeat mode changed. */
        void d(int repeatMode);

        /** Shuffle mode changed. */
        void g(boolean shuffleModeEnabled);

        /** Position discontinuity. */
        void e(int reason);

        void a(m0 playbackParameters);

        void a(ExoPlaybackException error);

        /** Seek processed. */
        void f();
    }
}
