// Retrofit call adapter for the z stand-in (RxJava 2's Observable under its shrunk name): hands on
// to the served RxJava2CallAdapterFactory for Observable<T> and wraps the result into z.
package j.a;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ZCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();

    private ZCallAdapterFactory() {
    }

    public static ZCallAdapterFactory create() {
        return new ZCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != z.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("z return type must be parameterized as z<Foo>");
        }
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = TypeToken.getParameterized(Observable.class, item).getType();
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> inner =
                (CallAdapter<Object, Object>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return inner.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                return z.wrap((Observable<Object>) inner.adapt(call));
            }
        };
    }
}
