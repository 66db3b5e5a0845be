// Stand-in for OkHttp 3's HttpUrl under its shrunk name; wraps the served okhttp3.HttpUrl.
package q;

import java.util.List;

import okhttp3.HttpUrl;

public final class u {

    private final HttpUrl url;

    u(HttpUrl url) {
        this.url = url;
    }

    /** pathSegments() */
    public List<String> d() {
        return url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
