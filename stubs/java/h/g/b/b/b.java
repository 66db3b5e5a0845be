// Stand-in for DKVideoPlayer's player factory (the 3.x package is not served): the stand-in VideoView
// always plays through the platform's VideoView.
package h.g.b.b;

public class b {
    public static b b() {
        return new b();
    }
}
