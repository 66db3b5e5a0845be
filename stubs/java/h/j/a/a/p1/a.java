// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): AdaptiveTrackSelection with its Factory d_2.
package h.j.a.a.p1;

public class a {
    public static class d_2 {
    }
}
