/*
 * Loads a planned road by its id. createObservable passes MyRoadParams.getId() to the inherited
 * repository's getRoad, and createHandler forwards the resulting MyRoadEntity to MyRoadCallback.
 * MyRoadParams is an immutable wrapper whose equality and hash depend only on the id.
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
import com.nd.truck.net.CommonSubscriber;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * 描述：根据id查询指定路线地图规划
 */
public final class MyRoadController extends BaseUseCase<RoadApi,
        MyRoadController.MyRoadParams,
        MyRoadController.MyRoadCallback,
        BaseEntity<MyRoadEntity>> {

    public MyRoadController(Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<MyRoadEntity>> createObservable(MyRoadParams roadParams, MyRoadCallback callback) {
        // Only the id is sent; the callback is unused here.
        return repository.getRoad(roadParams.getId());
    }

    @Override
    public SafeObserver<BaseEntity<MyRoadEntity>> createHandler(MyRoadParams roadParams, final MyRoadCallback callback) {
        return new CommonSubscriber<MyRoadEntity>() {
            @Override
            public void onSafeNext(MyRoadEntity objectBaseEntity, int code) {
                if (callback != null) {
                    // The entity is not null-checked, so onSuccess may receive null.
                    callback.onSuccess(objectBaseEntity);
                }
            }

            // The error path also calls onSuccess, passing along whatever entity it is given.
            // onSuccess is the only callback method, so receivers get the same call from both
            // paths.
            @Override
            public void onSafeError(MyRoadEntity objectBaseEntity, int code) {
                if (callback != null) {
                    callback.onSuccess(objectBaseEntity);
                }
            }
        };
    }

    public interface MyRoadCallback extends ModelMarker {

        void onSuccess(MyRoadEntity entities);
    }

    public final static class MyRoadParams extends ReloadState {
        @NonNull
        public final String id;

        public MyRoadParams(@NonNull String id) {
            this.id = id;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MyRoadParams)) {
                return false;
            }
            MyRoadParams other = (MyRoadParams) o;
            return Objects.equals(id, other.id);
        }

        @Override
        public int hashCode() {
            // Matches equals, which compares only id. Example: two params with id "a" both hash to
            // 97.
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Params(id=" + id + ")";
        }
    }

}
