// Stand-in for OkHttp 3's MediaType under a half-shrunk name; the same type as q.w_2.
package q;

public final class MediaType extends w_2 {

    private MediaType(okhttp3.MediaType mediaType) {
        super(mediaType);
    }

    /** parse(String); null when the text is not a media type */
    public static MediaType b(String text) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(text);
        return parsed == null ? null : new MediaType(parsed);
    }
}
