/*
 * Turns a compass-check result into a boolean for the view, treating a null entity as false, and
 * reports errors through onCompassFailed. Nothing happens when the view is null.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.net.CommonSubscriber;

public final class CompassCheckSubscriber
    extends CommonSubscriber<CheckCompassEntity> {

  private final CompassCheckPresenter.CompassCheckView view;

  public CompassCheckSubscriber(CompassCheckPresenter.CompassCheckView view) {
    this.view = view;
  }

  @Override public void onSafeError(CheckCompassEntity o, int code) {
    if (view != null) {
      view.onCompassFailed();
    }
  }

  @Override public void onSafeNext(CheckCompassEntity checkCompassEntity, int code) {
    if (view != null) {
      view.onCompassResult(checkCompassEntity == null ? false : checkCompassEntity.isCompass);
    }
  }
}
