/*
 * Reports the result of a remark save to RemarkView. Success passes the focusName from the
 * original request rather than anything from the response, and failure calls onRemarkFailed. A
 * null view turns both callbacks into no-ops.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import com.nd.truck.data.network.bean.RemarkRequest;
import com.nd.truck.net.CommonSubscriber;

public final class RemarkSubscriber extends CommonSubscriber<Object> {

    private final RemarkRequest request;
    private final RemarkPresenter.RemarkView view;

    public RemarkSubscriber(RemarkPresenter.RemarkView view, RemarkRequest param) {
        this.view = view;
        this.request = param;
    }

    @Override
    public void onSafeError(Object o, int errorCode) {
        if (view != null) {
            view.onRemarkFailed();
        }
    }

    @Override
    public void onSafeNext(@NonNull Object o, int safeCompleteCode) {
        if (view != null) {
            view.onRemarkSaved(request.focusName);
        }
    }
}
