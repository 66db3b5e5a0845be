/*
 * Loads mileage statistics for one car over a start and end time, and passes them to a view. The
 * params carry the range and car id to the repository. The same params object is also handed to
 * the MileageStatisticSubscriber, so a successful result reaches the view together with the range
 * that was requested. A null result or an error is reported through onFailed.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.StatisticEntity;

import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.api.service.RiskApi;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * 车机里程统计
 */
public final class MileageStatisticPresenter
    extends
    BaseUseCase<RiskApi, MileageStatisticPresenter.MileageStatisticParams,
        MileageStatisticPresenter.MileageStatisticView, BaseEntity<StatisticEntity>> {

  public MileageStatisticPresenter(Subscriber<Object> controlOwner) {
    super(controlOwner);
  }

  @Override
  public Observable<BaseEntity<StatisticEntity>> createObservable(MileageStatisticParams param,
      MileageStatisticView view) {
    // The whole params object goes to the repository's getMileage, not separate fields.
    return repository.getMileage(param);
  }

  @Override
  public SafeObserver<BaseEntity<StatisticEntity>> createHandler(
      MileageStatisticParams params, MileageStatisticView view) {
    // Passing params here is what lets the subscriber hand the requested start and end times back
    // with the data.
    return new MileageStatisticSubscriber(view, params);
  }

  public interface MileageStatisticView extends ModelMarker {

    /**
     * startTime and endTime are the values from the request's params, not values read from the
     * response.
     */
    void onStatisticLoaded(StatisticEntity entity, String startTime, String endTime);

    void onFailed();
  }

  public static final class MileageStatisticParams extends ReloadState {

    public final String startTime;
    public final String endTime;
    public final String carId;

    public MileageStatisticParams(String startTime, String endTime, String carId) {
      super();
      this.startTime = startTime;
      this.endTime = endTime;
      this.carId = carId;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getStartTime() {
      return startTime;
    }

    public String getCarId() {
      return carId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof MileageStatisticParams)) {
        return false;
      }
      MileageStatisticParams other = (MileageStatisticParams) o;
      // Compares all three fields in a null-safe way.
      return Objects.equals(startTime, other.startTime)
          && Objects.equals(endTime, other.endTime)
          && Objects.equals(carId, other.carId);
    }

    @Override
    public int hashCode() {
      // This dereferences all three fields, so none may be null when hashed. For example, with
      // hash codes 1, 2 and 3 the result is (1*31 + 2)*31 + 3 = 1026.
      return (startTime.hashCode() * 31 + endTime.hashCode()) * 31 + carId.hashCode();
    }

    @Override
    public String toString() {
      return "ReqParams(startTime="
          + startTime
          + ", endTime="
          + endTime
          + ", carId="
          + carId
          + ")";
    }
  }
}
