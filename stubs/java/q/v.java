// Stand-in for OkHttp 3's Interceptor under its shrunk name; q.y installs these into the served
// OkHttp client through an adapter.
package q;

import java.io.IOException;

public interface v {

    c0 intercept(a chain) throws IOException;

    /** Interceptor.Chain */
    interface a {

        a0 request();

        /** proceed(Request) */
        c0 a(a0 request);
    }
}
