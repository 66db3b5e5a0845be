// Stand-in for DKVideoPlayer's VideoViewManager (the 3.x package is not served): holds the global
// config.
package h.g.b.e;

public class h_2 {
    private static g_2 config;

    public static void a(g_2 videoViewConfig) {
        config = videoViewConfig;
    }
}
