// Stand-in for OkHttp 3's OkHttpClient under its shrunk name; wraps the served client and installs
// the app's q.v interceptors into it through an adapter.
package q;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class y {

    private final OkHttpClient client;

    private y(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient okHttpClient() {
        return client;
    }

    /** OkHttpClient.Builder */
    public static final class b {

        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** addInterceptor(Interceptor) */
        public b b(final v interceptor) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(final Chain chain) throws IOException {
                    return interceptor.intercept(new v.a() {
                        @Override
                        public a0 request() {
                            return new a0(chain.request());
                        }

                        @Override
                        public c0 a(a0 request) {
                            try {
                                return new c0(chain.proceed(request.request));
                            } catch (IOException e) {
                                throw y.<RuntimeException>rethrow(e);
                            }
                        }
                    }).response;
                }
            });
            return this;
        }

        /** build() */
        public y a() {
            return new y(builder.build());
        }
    }

    // Chain.proceed's IOException passes through v.a.a (which declares none) unchanged.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}
