/*
 * Runs the repository's isCompass check for one car id and reports either a boolean or a failure
 * to the view through a CompassCheckSubscriber. The car id travels in CompassCheckParams, which
 * compares by value.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;

import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.api.service.UserApi;

import io.reactivex.Observable;

import java.util.Objects;

public final class CompassCheckPresenter
    extends BaseUseCase<UserApi, CompassCheckPresenter.CompassCheckParams,
    CompassCheckPresenter.CompassCheckView, BaseEntity<CheckCompassEntity>> {

  public CompassCheckPresenter(Subscriber<Object> subscriber) {
    super(subscriber);
  }

  @Override public Observable<BaseEntity<CheckCompassEntity>> createObservable(
      CompassCheckParams param, CompassCheckView view) {
    // Only the car id is sent; the view plays no part in building the request.
    return repository.isCompass(param.getCarId());
  }

  @Override public SafeObserver<BaseEntity<CheckCompassEntity>> createHandler(
      CompassCheckParams param, CompassCheckView view) {
    return new CompassCheckSubscriber(view);
  }

  public static final class CompassCheckParams extends ReloadState {
    public final String carId;

    public CompassCheckParams(String carId) {
      this.carId = carId;
    }

    public String getCarId() {
      return carId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CompassCheckParams)) {
        return false;
      }
      CompassCheckParams other = (CompassCheckParams) o;
      // Objects.equals makes two params with null car ids equal.
      return Objects.equals(carId, other.carId);
    }

    @Override
    public int hashCode() {
      // This dereferences carId, so the id must be non-null whenever the params are hashed.
      return carId.hashCode();
    }

    @Override
    public String toString() {
      return "Params(carId=" + carId + ")";
    }
  }

  // 基于MVP架构之presenter层：回调业务对应的view层(interface)刷新相应UI界面

  /**
   指南针校验view层
   */
  public interface CompassCheckView extends ModelMarker {

    /**
     * Receives false both when the check reports false and when the response carries no entity.
     */
    void onCompassResult(boolean isCompass);

    void onCompassFailed();
  }
}
