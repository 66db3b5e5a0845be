/*
 * Deletes a planned road. createObservable passes RoadDeleteParams to the inherited repository's
 * deleteRoad. createHandler calls RoadDeleteCallback.onDeleted on success and shows a toast on
 * error.
 */
package app.truck.presenter;

import app.api.service.RoadApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.core.common.ui.widget.ToastHelper;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.net.CommonSubscriber;

import io.reactivex.Observable;

/**
 * 描述：删除已规划的路线
 */
public final class RoadDeleteController extends BaseUseCase<RoadApi,
        RoadDeleteParams,
        RoadDeleteController.RoadDeleteCallback,
        BaseEntity<Object>> {

    public RoadDeleteController(Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<Object>> createObservable(RoadDeleteParams roadParams, RoadDeleteCallback callback) {
        return repository.deleteRoad(roadParams);
    }

    @Override
    public SafeObserver<BaseEntity<Object>> createHandler(RoadDeleteParams roadParams, final RoadDeleteCallback callback) {
        return new CommonSubscriber<Object>() {
            @Override
            public void onSafeNext(Object objectBaseEntity, int code) {
                // The reply payload and code are ignored, so any successful reply counts as
                // deleted.
                if (callback != null) {
                    callback.onDeleted();
                }
            }

            @Override
            public void onSafeError(Object objectBaseEntity, int code) {
                // Errors show a fixed toast message and do not reach the callback, so the caller
                // is never told that the deletion failed.
                ToastHelper.show("请求失败");
            }
        };
    }

    public interface RoadDeleteCallback extends ModelMarker {

        void onDeleted();
    }

}
