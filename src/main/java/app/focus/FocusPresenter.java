/*
 * Runs a focus request as a use case. createObservable sends the FocusRequest through the
 * repository's contentFocus call. createHandler wraps the caller's FocusCallback and the same
 * request in a FocusSubscriber, which reports the outcome. The controlOwner passed to the
 * constructor goes straight to BaseUseCase.
 */
package app.focus;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.FocusRequest;

import app.api.service.FocusApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;

import io.reactivex.Observable;

public final class FocusPresenter extends BaseUseCase<FocusApi, FocusRequest, FocusPresenter.FocusCallback, BaseEntity<Object>> {

    public interface FocusCallback extends ModelMarker {

        void onResult(Boolean result);
    }

    @Override
    public Observable<BaseEntity<Object>> createObservable(FocusRequest t, FocusPresenter.FocusCallback callback) {
        return ((FocusApi) this.repository).contentFocus(t);
    }

    @Override
    public SafeObserver<BaseEntity<Object>> createHandler(FocusRequest param, FocusPresenter.FocusCallback callback) {
        return new FocusSubscriber(callback, param);
    }

    public FocusPresenter(Subscriber<Object> controlOwner) {
        super(controlOwner);
    }
}
