// Stand-in for OkHttp 3's RequestBody under a half-shrunk name; the same type as q.b0.
package q;

import java.io.File;

public final class RequestBody extends b0 {

    private RequestBody(okhttp3.RequestBody delegate) {
        super(delegate);
    }

    public static RequestBody create(w_2 contentType, File file) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.mediaType, file));
    }
}
