/*
 * Delivers a risk detail response to RiskDetailView: the report goes to showReportDetail together
 * with the scene from the request params, and errors go to showError. Nothing happens when the
 * view is null.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import com.nd.truck.data.network.bean.RiskCollectDetailReportBean;
import com.nd.truck.net.CommonSubscriber;

public final class RiskDetailSubscriber extends CommonSubscriber<RiskCollectDetailReportBean> {

    private final RiskDetailPresenter.RiskDetailParams params;
    private final RiskDetailPresenter.RiskDetailView view;

    public RiskDetailSubscriber(RiskDetailPresenter.RiskDetailView view, RiskDetailPresenter.RiskDetailParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void onSafeError(RiskCollectDetailReportBean t, int errorCode) {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onSafeNext(@NonNull RiskCollectDetailReportBean t, int safeCompleteCode) {
        if (view != null) {
            view.showReportDetail(params.getScene(), t);
        }
    }
}
