// Stand-in for Okio's BufferedSource under its shrunk name; wraps the served okio.BufferedSource.
package r;

import java.io.IOException;

import okio.BufferedSource;

public final class g_2 {

    private final BufferedSource source;

    public g_2(BufferedSource source) {
        this.source = source;
    }

    public boolean request(long byteCount) throws IOException {
        return source.request(byteCount);
    }

    public e_2 buffer() {
        return new e_2(source.buffer());
    }
}
