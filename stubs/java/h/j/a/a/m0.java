// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): PlaybackParameters.
package h.j.a.a;

public class m0 {
}
