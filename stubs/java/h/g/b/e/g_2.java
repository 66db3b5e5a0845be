// Stand-in for DKVideoPlayer's VideoViewConfig (the 3.x package is not served).
package h.g.b.e;

public class g_2 {
    /**
     * Only two settings are kept; the library's config holds many more.
     */
    public final boolean logEnabled;
    public final h.g.b.b.b playerFactory;

    private g_2(b builder) {
        this.logEnabled = builder.logEnabled;
        this.playerFactory = builder.playerFactory;
    }

    public static b a() {
        return new b();
    }

    public static class b {
        private boolean logEnabled;
        private h.g.b.b.b playerFactory;

        public b a(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public b a(h.g.b.b.b factory) {
            this.playerFactory = factory;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
