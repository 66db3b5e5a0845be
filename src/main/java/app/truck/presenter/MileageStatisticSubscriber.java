/*
 * Delivers mileage statistics to the view together with the start and end times from the stored
 * request params. A null entity and any error both lead to onFailed, and a missing view silences
 * every callback.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.StatisticEntity;
import com.nd.truck.net.CommonSubscriber;

public final class MileageStatisticSubscriber
    extends CommonSubscriber<StatisticEntity> {

  private final MileageStatisticPresenter.MileageStatisticView view;
  private final MileageStatisticPresenter.MileageStatisticParams params;

  public MileageStatisticSubscriber(MileageStatisticPresenter.MileageStatisticView view,
      MileageStatisticPresenter.MileageStatisticParams params) {
    this.view = view;
    this.params = params;
  }

  @Override public void onSafeError(StatisticEntity statisticEntity, int code) {
    if (view != null) {
      view.onFailed();
    }
  }

  @Override public void onSafeNext(StatisticEntity statisticEntity, int code) {
    // A success that carries no entity is reported as a failure instead of being passed on.
    if (statisticEntity == null) {
      if (view != null) {
        view.onFailed();
      }
    } else {
      if (view != null) {
        view.onStatisticLoaded(statisticEntity, params.getStartTime(), params.getEndTime());
      }
    }
  }
}
