/*
 * Base for use cases that turn a repository call into an RxJava subscription. Construction binds
 * the optional model, resolves the repository from RepositoryManager and hands the subscriptions
 * list to DataSourceRegistry. Every later register, post and release call passes that same list
 * back to the registry. execute runs createObservable on the io scheduler, delivers results to the
 * createHandler observer on the main thread, and posts the resulting Disposable; release
 * unregisters.
 */
package app.repository.base;

import android.util.Log;

import androidx.annotation.Nullable;

import app.repository.RepositoryManager;

import app.repository.event.DataSourceRegistry;
import app.repository.event.DisposeEvent;
import app.repository.event.Disposer;
import app.repository.event.EventTarget;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;
import app.repository.event.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有UseCase的基类
 *
 * @param <D> 目标Repository
 * @param <R> ViewModel层传入的参数，不用为其指定具体的类型
 * @param <T> Repository向ViewModel层返回的参数，不用为其指定具体的参数
 */
public abstract class BaseUseCase<D extends Repository, R extends ReloadState, C extends ModelMarker, T> implements UseCaseContract<R, C, T>, EventTarget {

    public D       repository;
    /**
     * Shared with DataSourceRegistry, which receives this list in every call.
     */
    public List<Subscription> subscriptions = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public BaseUseCase(@Nullable Subscriber<Object> model) {

        if (model != null) {
            model.bind(this);
        }
        //用于获取D的值
        Class<D> repositoryClass = (Class<D>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Throws if no instance was registered under exactly this class.
        repository = RepositoryManager.getInstance().getRepository(repositoryClass);
        DataSourceRegistry.getInstance().init(subscriptions);
    }

    public ObservableTransformer<T, T> createSchedulerTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void register(Target target) {
        DataSourceRegistry.getInstance().register(subscriptions, target);
    }

    public void subscribe(ObservableTransformer<T, T> transformer, R rreadyParam, C cid) {
        SafeObserver<T> handler = createHandler(rreadyParam, cid);

        Consumer<T> onNextHandler = handler.getOnNextConsumer();
        Consumer<Throwable> onErrorHandler = handler.getOnErrorConsumer();
        Action completeHandler = handler.getCompleteAction();

        Disposer disposer = createDisposer();
        // The disposer serves as both the completion hook and the error hook, so either terminal
        // event reaches it.
        Disposable d = createObservable(rreadyParam, cid)
                .compose(transformer)
                .doOnComplete(disposer)
                .doOnError(disposer)
                .subscribe(onNextHandler, onErrorHandler, completeHandler);

        // The Disposable exists only after subscribe returns, so it is attached to the disposer
        // and posted afterwards.
        disposer.setDisposable(d);
        post(d);
    }

    @Override
    public void post(Object event) {
        DataSourceRegistry.getInstance().post(subscriptions, event);
    }

    public Disposer createDisposer(){

        return new Disposer() {
            @Override
            public void onDispose(Disposable subscription) {
                // For any non-null disposable, posts a RELEASE DisposeEvent through the same
                // registry list.
                if (subscription!=null){
                    Log.e("BaseUseCase","释放Disposable");
                    BaseUseCase.this.post(new DisposeEvent(DisposeEvent.RELEASE));
                }
            }
        };
    }

    public void unregister() {
        DataSourceRegistry.getInstance().release(subscriptions);
    }

    /**
     * Default entry point; call subscribe directly to supply other schedulers.
     */
    public void execute(R rreadyParam, C cid) {
        subscribe(createSchedulerTransformer(), rreadyParam, cid);
    }

    @Override
    public void release() {
        this.unregister();
    }


}
