// Stand-in for OkHttp 3's MediaType under its shrunk name; wraps the served (final) okhttp3.MediaType.
package q;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public class w_2 {

    final MediaType mediaType;

    w_2(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    static w_2 wrap(MediaType mediaType) {
        return mediaType == null ? null : new w_2(mediaType);
    }

    /** parse(String); null when the text is not a media type */
    public static w_2 b(String text) {
        return wrap(MediaType.parse(text));
    }

    /** subtype(), e.g. "json" in "application/json" */
    public String a() {
        return mediaType.subtype();
    }

    /** type(), e.g. "text" in "text/plain" */
    public String b() {
        return mediaType.type();
    }

    /** charset(defaultValue) */
    public Charset a(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
