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
      // This expects a non-null payload; toString() on null would throw instead of reporting
      // failure.
      view.onAddSuccess(object.toString());
    }
  }
}
