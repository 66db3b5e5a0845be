/*
 * Turns a successful focus call into a Boolean for the callback. The value is decided by the
 * request's byFocus field, not by the response body. A null callback is allowed and simply gets
 * nothing.
 */
package app.focus;

import com.nd.truck.data.network.bean.FocusRequest;
import com.nd.truck.net.CommonSubscriber;

import kotlin.jvm.internal.Intrinsics;

public final class FocusSubscriber extends CommonSubscriber<Object> {
    public final FocusPresenter.FocusCallback callback;
    public final FocusRequest request;

    @Override
    public void onSafeNext(Object t, int code) {
        FocusPresenter.FocusCallback callback = this.callback;
        if (callback != null) {
            // Intrinsics.areEqual is null-safe, so a null byFocus gives false; only the exact
            // string "1" gives true.
            callback.onResult(Intrinsics.areEqual(this.request.byFocus, "1"));
        }

    }

    @Override
    public void onSafeError(Object t, int code) {
        // errors are ignored
    }

    public FocusSubscriber(FocusPresenter.FocusCallback callback, FocusRequest request) {
        super();
        this.callback = callback;
        this.request = request;
    }
}
