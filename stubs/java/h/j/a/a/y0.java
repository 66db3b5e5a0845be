// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): SimpleExoPlayer, which keeps its state and listeners but decodes nothing.
package h.j.a.a;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

import h.j.a.a.n1.w_2;
import h.j.a.a.r1.o_2;

public class y0 implements p0 {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;

    private final CopyOnWriteArrayList<p0.a> listeners = new CopyOnWriteArrayList<>();
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    /** The media being played, null before prepare and after release. */
    public w_2 mediaSource;

    private y0() {
    }

    public void a(p0.a listener) {
        listeners.add(listener);
    }

    /** Prepare: the player waits for data that never comes, so it stays buffering. */
    public void a(w_2 source) {
        mediaSource = source;
        playbackState = STATE_BUFFERING;
        notifyState();
    }

    public void b(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    /** Release. */
    public void D() {
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void notifyState() {
        for (p0.a listener : listeners) {
            listener.a(playWhenReady, playbackState);
        }
    }

    public static class b {
        public b(Context context) {
        }

        public b a(DefaultTrackSelector trackSelector) {
            return this;
        }

        public b a(o_2 bandwidthMeter) {
            return this;
        }

        public y0 a() {
            return new y0();
        }
    }
}
