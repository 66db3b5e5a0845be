// Stand-in for DKVideoPlayer's OnVideoViewStateChangeListener (the 3.x package is not served).
package h.g.b.d;

public interface a {
    /** Play state, e.g. 3 playing, 4 paused. */
    void a(int playState);

    /** Player (screen) state. */
    void b(int playerState);
}
