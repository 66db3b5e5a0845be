// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): DefaultDataSourceFactory.
package h.j.a.a.r1;

import android.content.Context;

public class q_2 {
    public final String userAgent;

    public q_2(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
