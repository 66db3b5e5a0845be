// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): DefaultBandwidthMeter and its Builder b.
package h.j.a.a.r1;

import android.content.Context;

public class o_2 {
    private o_2() {
    }

    public static class b {
        public b(Context context) {
        }

        public o_2 a() {
            return new o_2();
        }
    }
}
