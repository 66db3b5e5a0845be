// Stand-in for OkHttp 3's Request under its shrunk name; wraps the served (final) okhttp3.Request.
package q;

import okhttp3.Request;

public final class a0 {

    final Request request;

    a0(Request request) {
        this.request = request;
    }

    /** newBuilder() */
    public a g() {
        return new a(request.newBuilder());
    }

    /** body() */
    public b0 a() {
        return b0.wrap(request.body());
    }

    /** headers() */
    public t d() {
        return new t(request.headers());
    }

    /** url() */
    public u h() {
        return new u(request.url());
    }

    /** Request.Builder */
    public static final class a {

        private final Request.Builder builder;

        a(Request.Builder builder) {
            this.builder = builder;
        }

        /** headers(Headers) */
        public a a(t headers) {
            builder.headers(headers.headers);
            return this;
        }

        /** header(String, String) */
        public a a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** build() */
        public a0 a() {
            return new a0(builder.build());
        }
    }
}
