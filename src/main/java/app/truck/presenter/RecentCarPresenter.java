/*
 * Fetches recent-car data from the repository and hands it to a view through a
 * RecentCarSubscriber. The request takes no inputs, so RecentCarParams declares no fields and
 * createObservable ignores its argument.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CarInfoRequest;

import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.api.service.CarApi;

import io.reactivex.Observable;

/**
 * Desc:查询最近使用车数据
 */
public final class RecentCarPresenter
    extends BaseUseCase<CarApi, RecentCarPresenter.RecentCarParams,
    RecentCarPresenter.RecentCarView, BaseEntity<CarInfoRequest>> {

  public RecentCarPresenter(Subscriber<Object> subscriber) {
    super(subscriber);
  }

  @Override public Observable<BaseEntity<CarInfoRequest>> createObservable(RecentCarParams param,
      RecentCarView view) {
    // Neither param nor view affects the request, so every call issues the same parameterless
    // fetch.
    return repository.getCarRecent();
  }

  @Override public SafeObserver<BaseEntity<CarInfoRequest>> createHandler(
      RecentCarParams param, RecentCarView view) {
    return new RecentCarSubscriber(view);
  }

  /**
   Desc:presenter层与view层解耦
   */
  public interface RecentCarView extends ModelMarker {

    /**
     * Receives null on error, so null can mean either a failure or a response that carried no car.
     */
    void onRecentCar(CarInfoRequest carInfoRequest);
  }

  /**
   * 参数
   */
  public static final class RecentCarParams extends ReloadState {
  }
}
