// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): LoopingMediaSource.
package h.j.a.a.n1;

public class w_2 {
    public final b0 childSource;

    public w_2(b0 childSource) {
        this.childSource = childSource;
    }
}
