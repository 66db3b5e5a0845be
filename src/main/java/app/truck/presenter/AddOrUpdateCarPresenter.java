/*
 * Sends a car to the repository to be created or updated, and reports the outcome to a view. The
 * request is built from the car held in the params, and an AddOrUpdateCarSubscriber receives the
 * result. That subscriber turns success into onAddSuccess with the payload as text, and failure
 * into onAddFailed.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.api.service.UserApi;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * Desc:创建和更新车辆
 */
public final class AddOrUpdateCarPresenter
    extends BaseUseCase<UserApi, AddOrUpdateCarPresenter.AddOrUpdateCarParams,
    AddOrUpdateCarPresenter.AddOrUpdateCarView, BaseEntity<Object>> {

  public AddOrUpdateCarPresenter(Subscriber<Object> subscriber) {
    super(subscriber);
  }

  @Override public Observable<BaseEntity<Object>> createObservable(AddOrUpdateCarParams param,
      AddOrUpdateCarView view) {
    return repository.addOrUpdateCar2(param.getMyCar());
  }

  @Override public SafeObserver<BaseEntity<Object>> createHandler(
      AddOrUpdateCarParams param, AddOrUpdateCarView view) {
    // A new subscriber is bound to the given view for each request; the params play no part in
    // building it.
    return new AddOrUpdateCarSubscriber(view);
  }

  /**
  * params
  */
  public static final class AddOrUpdateCarParams extends ReloadState {

    public final MyCar myCar;

    public AddOrUpdateCarParams(MyCar car) {
      myCar = car;
    }

    public MyCar getMyCar() {
      return myCar;
    }

    /**
     * Two params are equal when their cars are equal under Objects.equals, where two null cars
     * also count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof AddOrUpdateCarParams)) {
        return false;
      }
      AddOrUpdateCarParams other = (AddOrUpdateCarParams) o;
      return Objects.equals(myCar, other.myCar);
    }

    @Override
    public int hashCode() {
      // This dereferences myCar, so the params must hold a non-null car whenever they are hashed.
      return myCar.hashCode();
    }

    @Override
    public String toString() {
      return "Params(myCar=" + myCar + ")";
    }
  }

  /**
   * Desc: view
   */
  public interface AddOrUpdateCarView extends ModelMarker {

    void onAddSuccess(String carId);

    void onAddFailed();
  }
}
