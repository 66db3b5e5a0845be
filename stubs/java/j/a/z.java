// Stand-in for RxJava 2's Observable under its shrunk name: wraps io.reactivex.Observable so that
// chains keep returning z (the real Observable's final methods return Observable).
package j.a;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class z<T> implements e0<T> {

    private final Observable<T> source;

    private z(Observable<T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public static <T> z<T> wrap(ObservableSource<T> source) {
        if (source instanceof z) {
            return (z<T>) source;
        }
        if (source instanceof Observable) {
            return new z<>((Observable<T>) source);
        }
        return new z<>(Observable.wrap(source));
    }

    public static <T> z<T> just(T item) {
        return new z<>(Observable.just(item));
    }

    public static <T> z<T> empty() {
        return new z<>(Observable.<T>empty());
    }

    public static z<Long> timer(long delay, TimeUnit unit) {
        return new z<>(Observable.timer(delay, unit));
    }

    public final z<T> subscribeOn(Scheduler scheduler) {
        return new z<>(source.subscribeOn(scheduler));
    }

    public final z<T> observeOn(Scheduler scheduler) {
        return new z<>(source.observeOn(scheduler));
    }

    public final <R> z<R> map(Function<? super T, ? extends R> mapper) {
        return new z<>(source.map(mapper));
    }

    public final <R> z<R> flatMap(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new z<>(source.flatMap(mapper));
    }

    public final <R> z<R> compose(f0<? super T, ? extends R> transformer) {
        @SuppressWarnings("unchecked")
        f0<T, R> t = (f0<T, R>) transformer;
        return wrap(t.apply(this));
    }

    public final <R> z<R> compose(ObservableTransformer<? super T, ? extends R> transformer) {
        return new z<>(source.compose(transformer));
    }

    public final <R> R as(ObservableConverter<T, ? extends R> converter) {
        return source.as(converter);
    }

    public final z<T> retryWhen(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        return new z<>(source.retryWhen(handler));
    }

    public final z<T> doOnComplete(Action onComplete) {
        return new z<>(source.doOnComplete(onComplete));
    }

    public final z<T> doOnError(Consumer<? super Throwable> onError) {
        return new z<>(source.doOnError(onError));
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public final <E extends Observer<? super T>> E subscribeWith(E observer) {
        return source.subscribeWith(observer);
    }

    public final j.a.r0.b subscribe(Consumer<? super T> onNext) {
        return disposable(source.subscribe(onNext));
    }

    public final j.a.r0.b subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return disposable(source.subscribe(onNext, onError));
    }

    public final j.a.r0.b subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                    Action onComplete) {
        return disposable(source.subscribe(onNext, onError, onComplete));
    }

    private static j.a.r0.b disposable(final Disposable d) {
        return new j.a.r0.b() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
