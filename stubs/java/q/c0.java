// Stand-in for OkHttp 3's Response under its shrunk name; wraps the served (final) okhttp3.Response.
package q;

import okhttp3.Response;

public final class c0 {

    final Response response;

    c0(Response response) {
        this.response = response;
    }

    /** newBuilder() */
    public a l() {
        return new a(response.newBuilder());
    }

    /** headers() */
    public t g() {
        return new t(response.headers());
    }

    /** body() */
    public d0 a() {
        return response.body() == null ? null : new d0(response.body());
    }

    /** code() */
    public int d() {
        return response.code();
    }

    /** isSuccessful() */
    public boolean i() {
        return response.isSuccessful();
    }

    /** message() */
    public String j() {
        return response.message();
    }

    /** request() */
    public a0 p() {
        return new a0(response.request());
    }

    /** Response.Builder */
    public static final class a {

        private final Response.Builder builder;

        a(Response.Builder builder) {
            this.builder = builder;
        }

        /** build() */
        public c0 a() {
            return new c0(builder.build());
        }
    }
}
