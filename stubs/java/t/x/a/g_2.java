// Stand-in for Retrofit's RxJava2CallAdapterFactory under its shrunk name; the app's services
// return the z stand-in, so this hands on to j.a.ZCallAdapterFactory.
package t.x.a;

import j.a.ZCallAdapterFactory;

public final class g_2 {

    private g_2() {
    }

    /** create() */
    public static ZCallAdapterFactory a() {
        return ZCallAdapterFactory.create();
    }
}
