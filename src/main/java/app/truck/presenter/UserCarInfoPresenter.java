/*
 * Fetches a UserCarInfoEntity for a focus id. createObservable passes the id to UserApi's
 * queryUserInfo2, and createHandler wraps the view in a UserCarInfoSubscriber that shows the
 * entity or an error.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import app.api.service.UserApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.UserCarInfoEntity;
import io.reactivex.Observable;

public final class UserCarInfoPresenter extends BaseUseCase<UserApi, UserCarInfoPresenter.UserCarInfoParams, UserCarInfoPresenter.UserCarInfoView, BaseEntity<UserCarInfoEntity>> {

    public interface UserCarInfoView extends ModelMarker {

        void showError();

        void showUserCarInfo(UserCarInfoEntity userCarInfoEntity);
    }

    public UserCarInfoPresenter(@NonNull Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @NonNull
    @Override
    public Observable<BaseEntity<UserCarInfoEntity>> createObservable(@NonNull UserCarInfoPresenter.UserCarInfoParams param, UserCarInfoPresenter.UserCarInfoView model) {
        return repository.queryUserInfo2(param.getFocusId());
    }

    @NonNull
    @Override
    public SafeObserver<BaseEntity<UserCarInfoEntity>> createHandler(@NonNull UserCarInfoPresenter.UserCarInfoParams param, UserCarInfoPresenter.UserCarInfoView model) {
        return new UserCarInfoSubscriber(model);
    }

    /**
     * Holds a single non-null focusId. Equality and hash are those of the id string, so two params
     * with the same id are interchangeable wherever params are compared or hashed.
     */
    public static final class UserCarInfoParams extends ReloadState {

        public final String focusId;

        public UserCarInfoParams(@NonNull String focusId) {

            this.focusId = focusId;
        }

        public String getFocusId() {
            return focusId;
        }

        /**
         * focusId must be non-null, because it is dereferenced without a check.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UserCarInfoParams)) return false;

            UserCarInfoParams that = (UserCarInfoParams) o;

            if (!focusId.equals(that.focusId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to the string's hash, which matches equals.
            return focusId.hashCode();
        }

        @Override
        public String toString() {
            return "Params(focusId=" + focusId + ")";
        }
    }
}
