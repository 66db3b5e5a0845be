// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): TrackSelectionArray.
package h.j.a.a.p1;

public class g_2 {
}
