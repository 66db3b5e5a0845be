/*
 * Maps a route-add result onto the view: a success calls onRoadAdded and an error calls
 * onRoadAddFailed, and both are skipped when the view is null.
 */
package app.truck.presenter;

import com.nd.truck.net.CommonSubscriber;

public final class AddRoadSubscriber extends CommonSubscriber<Object> {

  private final AddRoadPresenter.AddRoadView view;

  public AddRoadSubscriber(AddRoadPresenter.AddRoadView view) {
    this.view = view;
  }

  @Override public void onSafeError(Object o, int code) {
    if (view != null) {
      view.onRoadAddFailed();
    }
  }

  @Override public void onSafeNext(Object o, int code) {
    if (view != null) {
      view.onRoadAdded();
    }
  }
}
