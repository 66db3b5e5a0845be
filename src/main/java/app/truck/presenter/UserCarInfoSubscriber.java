/*
 * Passes a loaded UserCarInfoEntity to showUserCarInfo and reports any failure through showError;
 * both are skipped when the view is null. The error payload and code are ignored.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import com.nd.truck.data.network.bean.UserCarInfoEntity;
import com.nd.truck.net.CommonSubscriber;

public final class UserCarInfoSubscriber extends CommonSubscriber<UserCarInfoEntity> {

    private final UserCarInfoPresenter.UserCarInfoView view;

    public UserCarInfoSubscriber(UserCarInfoPresenter.UserCarInfoView view) {
        this.view = view;
    }

    @Override
    public void onSafeError(UserCarInfoEntity t, int errorCode) {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onSafeNext(@NonNull UserCarInfoEntity t, int safeCompleteCode) {
        if (view != null) {
            view.showUserCarInfo(t);
        }
    }
}
