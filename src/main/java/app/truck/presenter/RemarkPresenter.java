/*
 * Saves a remark through the UserApi repository. The RemarkRequest is passed unchanged to
 * modifyRemarks2, and the same request goes to a RemarkSubscriber. On success the view is told the
 * focusName that the request carried; failures reach onRemarkFailed.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import app.api.service.UserApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RemarkRequest;
import io.reactivex.Observable;

/**
 * RemarkRequest itself is the parameter type, and the response body is typed Object and never
 * read.
 */
public final class RemarkPresenter extends BaseUseCase<UserApi, RemarkRequest, RemarkPresenter.RemarkView, BaseEntity<Object>> {

    public interface RemarkView extends ModelMarker {

        void onRemarkSaved(String focusName);

        void onRemarkFailed();
    }

    public RemarkPresenter(@NonNull Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @NonNull
    @Override
    public Observable<BaseEntity<Object>> createObservable(@NonNull RemarkRequest param, RemarkView model) {
        return repository.modifyRemarks2(param);
    }

    @NonNull
    @Override
    public SafeObserver<BaseEntity<Object>> createHandler(@NonNull RemarkRequest param, RemarkView model) {
        return new RemarkSubscriber(model, param);
    }
}
