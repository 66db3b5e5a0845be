// Stand-in for OkHttp 3's MultipartBody under its shrunk name; only the nested Part is used.
package q;

import okhttp3.MultipartBody;

public final class x {

    private x() {
    }

    /** MultipartBody.Part; part() gives the served okhttp3 part it wraps */
    public static final class c {

        private final MultipartBody.Part part;

        private c(MultipartBody.Part part) {
            this.part = part;
        }

        /** createFormData(name, filename, body) */
        public static c a(String name, String filename, b0 body) {
            return new c(MultipartBody.Part.createFormData(name, filename, body));
        }

        public MultipartBody.Part part() {
            return part;
        }
    }
}
