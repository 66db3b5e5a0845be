/*
 * Sends a new route's RoadParams straight to the repository, and routes the result through an
 * AddRoadSubscriber to the view's added or failed callback.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadParams;

import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.api.service.RoadApi;

import io.reactivex.Observable;

public final class AddRoadPresenter
    extends BaseUseCase<RoadApi, RoadParams, AddRoadPresenter.AddRoadView, BaseEntity<Object>> {

  public AddRoadPresenter(Subscriber<Object> subscriber) {
    super(subscriber);
  }

  /**
   * The same RoadParams object serves as the use-case parameter and as the request passed to
   * addRoad unchanged.
   */
  @Override public Observable<BaseEntity<Object>> createObservable(RoadParams param,
      AddRoadView view) {
    return repository.addRoad(param);
  }

  @Override public SafeObserver<BaseEntity<Object>> createHandler(RoadParams param,
      AddRoadView view) {
    return new AddRoadSubscriber(view);
  }

  /**
   * Desc: view
   */
  public interface AddRoadView extends ModelMarker {

    /**
     * Takes no data, because the subscriber discards the response payload.
     */
    void onRoadAdded();

    void onRoadAddFailed();
  }
}
