/*
 * Contract for a use case: build the data stream, build its observer for the same parameters, and
 * release.
 */
package app.repository.base;

import app.repository.subscriber.SafeObserver;

import io.reactivex.Observable;

public interface UseCaseContract<R extends ReloadState, C extends ModelMarker, T> {


    Observable<T> createObservable(R rreadyParam, C cid);

    SafeObserver<T> createHandler(R rreadyParam, C cid);

    void release();
}
