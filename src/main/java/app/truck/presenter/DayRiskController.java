/*
 * Queries one day's risk data for a vehicle. createObservable hands the filled DayRiskParams to
 * the inherited repository's getDayRisk call. createHandler returns a CommonSubscriber that turns
 * the reply into a DayRiskCallback call. DayRiskParams is also a value object: its equals and
 * hashCode compare all five of its fields.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.service.RiskApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.DayRiskResponse;
import com.nd.truck.net.CommonSubscriber;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * 描述：查询某日的风险数据
 */
public final class DayRiskController extends BaseUseCase<RiskApi, DayRiskController.DayRiskParams,
        DayRiskController.DayRiskCallback, BaseEntity<DayRiskResponse>> {

    public DayRiskController(Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<DayRiskResponse>> createObservable(DayRiskParams dayParams, DayRiskCallback callback) {
        // The whole params object is handed over as is. The callback is unused here and only
        // matters to createHandler.
        return repository.getDayRisk(dayParams);
    }

    @Override
    public SafeObserver<BaseEntity<DayRiskResponse>> createHandler(DayRiskParams dayParams, final DayRiskCallback callback) {
        return new CommonSubscriber<DayRiskResponse>() {
            @Override
            public void onSafeNext(DayRiskResponse response, int code) {
                // A successful reply without a body is treated as a failure, so onSuccess never
                // receives null.
                if (response == null) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            }

            // The error payload and code are ignored, and any error reaches the caller only as
            // onFailed. With a null callback, both paths do nothing.
            @Override
            public void onSafeError(DayRiskResponse response, int code) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
    }

    /**
     * Each onSafeNext or onSafeError invocation leads to at most one of these two methods.
     */
    public interface DayRiskCallback extends ModelMarker {

        void onSuccess(DayRiskResponse response);

        void onFailed();
    }

    public final static class DayRiskParams extends ReloadState {
        /**
         * Unlike the other params classes, these fields are public and not final, so they can
         * change after construction. Changing one also changes the results of equals and hashCode.
         */
        public int pageSize;
        @NonNull
        public String time;
        /**
         * timeStamp is the only optional field. equals treats null as a value of its own, and
         * hashCode counts it as 0.
         */
        @Nullable
        public String timeStamp;
        @NonNull
        public String carId;
        @NonNull
        public String scene;

        public DayRiskParams(int pageSize, @NonNull String time, @Nullable String timeStamp,
                             @NonNull String carId, @NonNull String scene) {
            this.pageSize = pageSize;
            this.time = time;
            this.timeStamp = timeStamp;
            this.carId = carId;
            this.scene = scene;
        }

        public int getPageSize() {
            return pageSize;
        }

        @NonNull
        public String getTime() {
            return time;
        }

        @Nullable
        public String getTimeStamp() {
            return timeStamp;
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
            if (!(o instanceof DayRiskParams)) {
                return false;
            }
            DayRiskParams other = (DayRiskParams) o;
            return pageSize == other.pageSize
                    && Objects.equals(time, other.time)
                    && Objects.equals(timeStamp, other.timeStamp)
                    && Objects.equals(carId, other.carId)
                    && Objects.equals(scene, other.scene);
        }

        @Override
        public int hashCode() {
            // Uses a 31-multiplier hash over the same five fields that equals compares, so equal
            // params give equal hashes. Example: pageSize 1 and time "a" give 31*1+97 = 128. A
            // null timeStamp then gives 31*128+0 = 3968 before carId and scene are mixed in.
            int result = pageSize;
            result = 31 * result + time.hashCode();
            result = 31 * result + (timeStamp == null ? 0 : timeStamp.hashCode());
            result = 31 * result + carId.hashCode();
            result = 31 * result + scene.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ReqParams(pageSize=" + pageSize + ", time=" + time + ", timeStamp=" + timeStamp
                    + ", carId=" + carId + ", scene=" + scene + ")";
        }
    }

}
