// Stand-in for Okio's Buffer under its shrunk name; wraps the served (final) okio.Buffer.
package r;

import java.nio.charset.Charset;

import okio.Buffer;

public final class e_2 implements Cloneable {

    private final Buffer buffer;

    public e_2() {
        this(new Buffer());
    }

    e_2(Buffer buffer) {
        this.buffer = buffer;
    }

    public Buffer buffer() {
        return buffer;
    }

    public String readString(Charset charset) {
        return buffer.readString(charset);
    }

    public byte[] readByteArray() {
        return buffer.readByteArray();
    }

    @Override
    public e_2 clone() {
        return new e_2(buffer.clone());
    }
}
