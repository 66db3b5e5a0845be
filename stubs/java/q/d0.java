// Stand-in for OkHttp 3's ResponseBody under its shrunk name; wraps the served okhttp3.ResponseBody.
package q;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class d0 {

    private final ResponseBody body;

    d0(ResponseBody body) {
        this.body = body;
    }

    /** contentType() */
    public w_2 e() {
        return w_2.wrap(body.contentType());
    }

    /** source() */
    public BufferedSource f() {
        return body.source();
    }
}
