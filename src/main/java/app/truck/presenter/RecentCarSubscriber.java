/*
 * Passes recent-car data to the view and, on error, calls the same onRecentCar with null, so the
 * view has one callback for both outcomes. Without a view nothing happens.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.CarInfoRequest;
import com.nd.truck.net.CommonSubscriber;

public final class RecentCarSubscriber extends CommonSubscriber<CarInfoRequest> {

  private final RecentCarPresenter.RecentCarView view;

  public RecentCarSubscriber(RecentCarPresenter.RecentCarView view) {
    this.view = view;
  }

  @Override public void onSafeError(CarInfoRequest carInfoRequest, int code) {
    if (view != null) {
      view.onRecentCar(null);
    }
  }

  @Override public void onSafeNext(final CarInfoRequest carInfoRequest, int code) {
    if (view != null) {
      view.onRecentCar(carInfoRequest);
    }
  }
}
