// Stand-in for OkHttp 3's RequestBody under its shrunk name; a real okhttp3.RequestBody that hands
// on to the served one it wraps.
package q;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public class b0 extends RequestBody {

    private final RequestBody delegate;

    b0(RequestBody delegate) {
        this.delegate = delegate;
    }

    static b0 wrap(RequestBody body) {
        if (body == null || body instanceof b0) {
            return (b0) body;
        }
        return new b0(body);
    }

    /** create(MediaType, File) */
    public static b0 a(w_2 contentType, File file) {
        return new b0(RequestBody.create(contentType == null ? null : contentType.mediaType, file));
    }

    /** writeTo(sink) */
    public void a(Buffer sink) throws IOException {
        delegate.writeTo(sink);
    }

    /** contentType() */
    public w_2 b() {
        return w_2.wrap(delegate.contentType());
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
