// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): Timeline.
package h.j.a.a;

public class z0 {
}
