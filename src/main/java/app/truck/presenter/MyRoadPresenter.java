/*
 * Fetches a road list from the RoadApi repository without any query input. createObservable
 * ignores its parameter and view and returns repository.getRoads(), and createHandler wraps the
 * view in a MyRoadSubscriber, which shows the list or a toast on failure.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import app.api.service.RoadApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;
import io.reactivex.Observable;

import java.util.List;

/**
 * The bare ReloadState is the parameter type, since the request takes no input.
 */
public final class MyRoadPresenter extends BaseUseCase<RoadApi, ReloadState, MyRoadPresenter.MyRoadView, BaseEntity<List<MyRoadEntity>>> {

    public interface MyRoadView extends ModelMarker {

        void showMyRoads(List<? extends MyRoadEntity> myRoads);
    }

    public MyRoadPresenter(@NonNull Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @NonNull
    @Override
    public Observable<BaseEntity<List<MyRoadEntity>>> createObservable(@NonNull ReloadState param, MyRoadView model) {
        // Both param and model go unused, so every call issues the same request.
        return repository.getRoads();
    }

    @NonNull
    @Override
    public SafeObserver<BaseEntity<List<MyRoadEntity>>> createHandler(@NonNull ReloadState param, MyRoadView model) {
        // The subscriber is typed on the unwrapped list, not on BaseEntity. It is cast through the
        // raw SafeObserver type to fit the declared handler type.
        return (SafeObserver<BaseEntity<List<MyRoadEntity>>>) (SafeObserver) new MyRoadSubscriber(model);
    }
}
