/*
 * Loads a summary risk report for a time range and an optional organisation. RiskReportParams
 * holds the query with value-based equality and hashing. createObservable forwards its three
 * fields to getRiskCollectReport, and createHandler builds a RiskReportSubscriber that shows the
 * report or calls showError2.
 */
package app.truck.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.service.ReportApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RiskCollectReportBean;
import io.reactivex.Observable;

public final class RiskReportPresenter extends BaseUseCase<ReportApi, RiskReportPresenter.RiskReportParams, RiskReportPresenter.RiskReportView, BaseEntity<RiskCollectReportBean>> {

    public interface RiskReportView extends ModelMarker {

        void showError2();

        void showRiskReport(RiskCollectReportBean riskCollectReportBean);
    }

    public RiskReportPresenter(@NonNull Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @NonNull
    @Override
    public Observable<BaseEntity<RiskCollectReportBean>> createObservable(@NonNull RiskReportParams param, RiskReportView model) {
        return repository.getRiskCollectReport(param.getBeginTime(), param.getEndTime(), param.getOrgId());
    }

    @NonNull
    @Override
    public SafeObserver<BaseEntity<RiskCollectReportBean>> createHandler(@NonNull RiskReportParams param, RiskReportView model) {
        // Only the view is passed, since nothing from the params is needed once the request is
        // made.
        return new RiskReportSubscriber(model);
    }

    /**
     * beginTime and endTime are marked non-null and are dereferenced unchecked in equals and
     * hashCode; orgId may be null.
     */
    public static final class RiskReportParams extends ReloadState {

        public final String beginTime;

        public final String endTime;

        public final String orgId;

        public RiskReportParams(@NonNull String beginTime, @NonNull String endTime, String orgId) {

            this.beginTime = beginTime;
            this.endTime = endTime;
            this.orgId = orgId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrgId() {
            return orgId;
        }

        /**
         * Two params are equal when both times match and the orgIds match, with two nulls counting
         * as a match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RiskReportParams)) return false;

            RiskReportParams that = (RiskReportParams) o;

            if (!beginTime.equals(that.beginTime)) return false;
            if (!endTime.equals(that.endTime)) return false;
            return TextUtils.equals(orgId, that.orgId);
        }

        @Override
        public int hashCode() {
            // Example: beginTime hash 1, endTime hash 2 and a null orgId give 1, 33 and then 1023.
            int result = beginTime.hashCode();
            result = 31 * result + endTime.hashCode();
            result = 31 * result + (orgId != null ? orgId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Debug text that lists all three fields.
            return "Params(beginTime=" + beginTime + ", endTime=" + endTime + ", orgId=" + orgId + ")";
        }
    }
}
