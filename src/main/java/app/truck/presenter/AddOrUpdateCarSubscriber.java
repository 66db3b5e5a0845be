package app.truck.presenter;

import com.nd.truck.net.CommonSubscriber;

public final class AddOrUpdateCarSubscriber extends CommonSubscriber<Object> {

  private final AddOrUpdateCarPresenter.AddOrUpdateCarView view;

  public AddOrUpdateCarSubscriber(AddOrUpdateCarPresenter.AddOrUpdateCarView view) {
    this.view = view;
  }

  @Override public void onSafeError(Object o, int code) {
    if (view != null) {
      view.onAddFailed();
    }
  }

  @Override public void onSafeNext(final Object object, int code) {
    if (view != null) {
      // A success may arrive without a payload; an empty string is reported in that case.
      view.onAddSuccess(object == null ? "" : object.toString());
    }
  }
}
