/*
 * Queries the risk list for one vehicle over a start and end time and a scene. createObservable
 * hands the whole RiskListParams to the inherited repository's getRiskDetail. createHandler calls
 * RiskListCallback.onSuccess for a non-null entity, and onFailed for a null entity or any error.
 * RiskListParams is immutable and compares all four of its fields.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import app.api.service.RiskApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RiskListEntity;
import com.nd.truck.net.CommonSubscriber;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * 描述：按时间段和场景查询风险列表
 */
public final class RiskListController extends BaseUseCase<RiskApi,
        RiskListController.RiskListParams,
        RiskListController.RiskListCallback,
        BaseEntity<RiskListEntity>> {

    public RiskListController(Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<RiskListEntity>> createObservable(RiskListParams riskParams, RiskListCallback callback) {
        // The params object is passed as is; the callback is only used by createHandler.
        return repository.getRiskDetail(riskParams);
    }

    @Override
    public SafeObserver<BaseEntity<RiskListEntity>> createHandler(RiskListParams riskParams, final RiskListCallback callback) {
        return new CommonSubscriber<RiskListEntity>() {
            @Override
            public void onSafeNext(RiskListEntity riskListEntity, int code) {
                // A successful reply with no entity counts as a failure, so onSuccess never
                // receives null.
                if (riskListEntity == null) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(riskListEntity);
                    }
                }
            }

            @Override
            public void onSafeError(RiskListEntity riskListEntity, int code) {
                // The error payload and code are dropped, so callers learn only that the request
                // failed.
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
    }

    public interface RiskListCallback extends ModelMarker {

        void onSuccess(RiskListEntity entities);

        void onFailed();
    }

    /**
     * All four fields are final and annotated non-null, so a constructed instance never changes.
     * Its equals and hashCode stay stable, which lets it work as a map or set key.
     */
    public final static class RiskListParams extends ReloadState {
        @NonNull
        public final String startTime;
        @NonNull
        public final String endTime;
        @NonNull
        public final String carId;
        @NonNull
        public final String scene;

        public RiskListParams(@NonNull String startTime, @NonNull String endTime,
                              @NonNull String carId, @NonNull String scene) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.carId = carId;
            this.scene = scene;
        }

        @NonNull
        public String getStartTime() {
            return startTime;
        }

        @NonNull
        public String getEndTime() {
            return endTime;
        }

        @NonNull
        public String getCarId() {
            return carId;
        }

        @NonNull
        public String getScene() {
            return scene;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RiskListParams)) {
                return false;
            }
            RiskListParams other = (RiskListParams) o;
            return Objects.equals(startTime, other.startTime)
                    && Objects.equals(endTime, other.endTime)
                    && Objects.equals(carId, other.carId)
                    && Objects.equals(scene, other.scene);
        }

        @Override
        public int hashCode() {
            // Combines the four fields in equals order with a 31 multiplier. Example: if every
            // field were "a" (hash 97), the steps would be 97, then 31*97+97 = 3104, then
            // 31*3104+97 = 96321, then 31*96321+97 = 2986048.
            int result = startTime.hashCode();
            result = 31 * result + endTime.hashCode();
            result = 31 * result + carId.hashCode();
            result = 31 * result + scene.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ReqParams(startTime=" + startTime + ", endTime=" + endTime + ", carId=" + carId
                    + ", scene=" + scene + ")";
        }
    }

}
