/*
 * Fetches the integral entry through the inherited repository's integralEntry call, using a bare
 * ReloadState as its parameter type. Reports the reply's string form through IntegralCallback.
 */
package app.truck.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.api.service.UserApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.net.CommonSubscriber;

import io.reactivex.Observable;

/**
 * 描述：获取积分入口，结果为空时回调 onEmpty
 */
public class IntegralEntryController extends BaseUseCase<UserApi, ReloadState, IntegralEntryController.IntegralCallback,
        BaseEntity<Object>> {

    public IntegralEntryController(@Nullable Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<Object>> createObservable(ReloadState reloadState, IntegralCallback integralCallback) {
        // Neither argument is used; the request takes no parameters.
        return repository.integralEntry();
    }

    @Override
    public SafeObserver<BaseEntity<Object>> createHandler(ReloadState reloadState,
                                                          final IntegralCallback callback) {
        return new CommonSubscriber<Object>() {
            @Override
            public void onSafeNext(Object o, int code) {
                if (callback != null) {
                    // TextUtils.isEmpty is true for null or for length zero. A payload whose
                    // toString is "" therefore counts as empty, just like a null payload. Any
                    // other object, not only a String, is passed on as its toString text.
                    if (o != null && !TextUtils.isEmpty(o.toString())) {
                        callback.onResult(o.toString());
                    } else {
                        callback.onEmpty();
                    }
                }
            }

            @Override
            public void onSafeError(Object o, int code) {

            }
        };
    }

    public interface IntegralCallback extends ModelMarker {

        void onResult(String url);

        void onEmpty();
    }
}
