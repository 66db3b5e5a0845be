// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): ProgressiveMediaSource and its Factory.
package h.j.a.a.n1;

import android.net.Uri;

import h.j.a.a.r1.b0.e_2;

public class b0 {
    public final Uri uri;
    public final e_2 dataSourceFactory;

    private b0(Uri uri, e_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static class a {
        private final e_2 dataSourceFactory;

        public a(e_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public b0 a(Uri uri) {
            return new b0(uri, dataSourceFactory);
        }
    }
}
