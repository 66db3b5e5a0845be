/*
 * Sends a risk report response to RiskReportView: the payload goes to showRiskReport and any error
 * to showError2, each only when a view was given. No request data is kept, so the subscriber needs
 * only the view.
 */
package app.truck.presenter;

import androidx.annotation.NonNull;

import com.nd.truck.data.network.bean.RiskCollectReportBean;
import com.nd.truck.net.CommonSubscriber;

public final class RiskReportSubscriber extends CommonSubscriber<RiskCollectReportBean> {

    private final RiskReportPresenter.RiskReportView view;

    public RiskReportSubscriber(RiskReportPresenter.RiskReportView view) {
        this.view = view;
    }

    @Override
    public void onSafeError(RiskCollectReportBean t, int errorCode) {
        if (view != null) {
            view.showError2();
        }
    }

    @Override
    public void onSafeNext(@NonNull RiskCollectReportBean t, int safeCompleteCode) {
        if (view != null) {
            view.showRiskReport(t);
        }
    }
}
