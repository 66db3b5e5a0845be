/*
 * Base RxJava Observer whose subscribe and complete hooks do nothing; subclasses supply onNext,
 * and each error is printed and then passed to its ErrorHandler.
 */
package app.net.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public ErrorHandler errorHandler = new ErrorHandler();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        errorHandler.handleError(e);
    }

    @Override
    public void onComplete() {
    }
}
