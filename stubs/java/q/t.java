// Stand-in for OkHttp 3's Headers under its shrunk name; wraps the served okhttp3.Headers.
package q;

import okhttp3.Headers;

public final class t {

    final Headers headers;

    t(Headers headers) {
        this.headers = headers;
    }

    /** get(name) */
    public String a(String name) {
        return headers.get(name);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
