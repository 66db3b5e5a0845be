// Stand-in for Retrofit under its shrunk name: the app's services carry the shrunk t.z.* annotations,
// which real Retrofit cannot read, so this builds the okhttp3 requests itself (bodies as JSON through
// Gson) and hands the calls to the given call adapter factories.
package t;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public final class s_2 {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final List<CallAdapter.Factory> adapterFactories;

    private s_2(HttpUrl baseUrl, OkHttpClient client, List<CallAdapter.Factory> adapterFactories) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.adapterFactories = adapterFactories;
    }

    /** create(Class) */
    @SuppressWarnings("unchecked")
    public <T> T a(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return call(method, args == null ? new Object[0] : args);
                    }
                });
    }

    private Object call(Method method, Object[] args) {
        String httpMethod;
        String path;
        if (method.isAnnotationPresent(t.z.e_2.class)) {
            httpMethod = "GET";
            path = method.getAnnotation(t.z.e_2.class).value();
        } else if (method.isAnnotationPresent(t.z.m_2.class)) {
            httpMethod = "POST";
            path = method.getAnnotation(t.z.m_2.class).value();
        } else {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        HttpUrl resolved = baseUrl.resolve(path);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL: " + baseUrl + " + " + path);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        MultipartBody.Builder multipart = method.isAnnotationPresent(t.z.j_2.class)
                ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof t.z.r_2) {
                    if (args[i] != null) {
                        url.addQueryParameter(((t.z.r_2) annotation).value(), String.valueOf(args[i]));
                    }
                } else if (annotation instanceof t.z.a) {
                    body = RequestBody.create(JSON, new Gson().toJson(args[i]));
                } else if (annotation instanceof t.z.o_2) {
                    if (args[i] instanceof MultipartBody.Part[]) {
                        for (MultipartBody.Part part : (MultipartBody.Part[]) args[i]) {
                            if (part != null) {
                                multipart.addPart(part);
                            }
                        }
                    } else if (args[i] != null) {
                        multipart.addPart((MultipartBody.Part) args[i]);
                    }
                }
            }
        }
        if (multipart != null) {
            body = multipart.build();
        }
        if (body == null && "POST".equals(httpMethod)) {
            body = RequestBody.create(null, new byte[0]);
        }
        Request request = new Request.Builder().url(url.build()).method(httpMethod, body).build();

        Type returnType = method.getGenericReturnType();
        for (CallAdapter.Factory factory : adapterFactories) {
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> adapter =
                    (CallAdapter<Object, Object>) factory.get(returnType, method.getAnnotations(), null);
            if (adapter != null) {
                return adapter.adapt(new OkCall<>(client, request, adapter.responseType()));
            }
        }
        throw new IllegalArgumentException("No call adapter for " + returnType + " on " + method);
    }

    /** A retrofit2.Call over an okhttp3 call; the body is read with Gson into the adapter's response type. */
    private static final class OkCall<T> implements Call<T> {

        private final OkHttpClient client;
        private final Request request;
        private final Type responseType;
        private final okhttp3.Call raw;

        OkCall(OkHttpClient client, Request request, Type responseType) {
            this.client = client;
            this.request = request;
            this.responseType = responseType;
            this.raw = client.newCall(request);
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(raw.execute());
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            raw.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(OkCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    Response<T> parsed;
                    try {
                        parsed = parse(response);
                    } catch (Throwable t) {
                        callback.onFailure(OkCall.this, t);
                        return;
                    }
                    callback.onResponse(OkCall.this, parsed);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private Response<T> parse(okhttp3.Response response) throws IOException {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                try {
                    return Response.error(ResponseBody.create(body.contentType(), body.bytes()), response);
                } finally {
                    body.close();
                }
            }
            if (response.code() == 204 || response.code() == 205) {
                body.close();
                return Response.success(null, response);
            }
            if (responseType == ResponseBody.class) {
                return Response.success((T) body, response);
            }
            try {
                T value = new Gson().fromJson(body.charStream(), responseType);
                return Response.success(value, response);
            } finally {
                body.close();
            }
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new OkCall<>(client, request, responseType);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }

    /** Retrofit.Builder */
    public static final class b {

        private HttpUrl baseUrl;
        private OkHttpClient client;
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        /** baseUrl(String) */
        public b a(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        /** addCallAdapterFactory(Factory) */
        public b a(CallAdapter.Factory factory) {
            adapterFactories.add(factory);
            return this;
        }

        /** client(OkHttpClient) */
        public b a(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /** build() */
        public s_2 a() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            return new s_2(baseUrl, client != null ? client : new OkHttpClient(), new ArrayList<>(adapterFactories));
        }
    }
}
