/*
 * Queries risk data for one vehicle over a start and end time. On success it hands back the entity
 * together with the time span that was requested. createObservable passes the whole
 * RiskRangeParams to the inherited repository's getRiskList. createHandler captures the same
 * params so that onSuccess can repeat their start and end times. Any error becomes onFailed.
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
 * 描述：按时间段查询风险列表，回调时带回查询的起止时间
 */
public final class RiskRangeController extends BaseUseCase<RiskApi,
        RiskRangeController.RiskRangeParams,
        RiskRangeController.RiskRangeCallback,
        BaseEntity<RiskListEntity>> {

    public RiskRangeController(Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<RiskListEntity>> createObservable(RiskRangeParams riskParams, RiskRangeCallback callback) {
        // This is the same params object that createHandler receives; the callback is unused here.
        return repository.getRiskList(riskParams);
    }

    @Override
    public SafeObserver<BaseEntity<RiskListEntity>> createHandler(final RiskRangeParams riskParams, final RiskRangeCallback callback) {
        return new CommonSubscriber<RiskListEntity>() {
            @Override
            public void onSafeNext(RiskListEntity riskListEntity, int code) {
                // There is no null check here, unlike in the other risk queries, so onSuccess may
                // get a null entity along with the times.
                if (callback != null) {
                    callback.onSuccess(riskListEntity, riskParams.getStartTime(), riskParams.getEndTime());
                }
            }

            @Override
            public void onSafeError(RiskListEntity riskListEntity, int code) {
                // The error payload and code are ignored.
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
    }

    public interface RiskRangeCallback extends ModelMarker {

        void onSuccess(RiskListEntity entities, String startTime, String endTime);

        void onFailed();
    }

    /**
     * Immutable, with equality and hash covering the three fields; unlike RiskListParams, there is
     * no scene field.
     */
    public final static class RiskRangeParams extends ReloadState {
        @NonNull
        public final String startTime;
        @NonNull
        public final String endTime;
        @NonNull
        public final String carId;

        public RiskRangeParams(@NonNull String startTime, @NonNull String endTime,
                              @NonNull String carId) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.carId = carId;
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

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RiskRangeParams)) {
                return false;
            }
            RiskRangeParams other = (RiskRangeParams) o;
            return Objects.equals(startTime, other.startTime)
                    && Objects.equals(endTime, other.endTime)
                    && Objects.equals(carId, other.carId);
        }

        @Override
        public int hashCode() {
            // A 31-multiplier hash of the fields in equals order. Example: times "a" and "b" with
            // car id "c" (hashes 97, 98 and 99) give 97, then 3105, then 96354.
            int result = startTime.hashCode();
            result = 31 * result + endTime.hashCode();
            result = 31 * result + carId.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ReqParams(startTime=" + startTime + ", endTime=" + endTime + ", carId=" + carId + ")";
        }
    }
}
