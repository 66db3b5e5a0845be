/*
 * Loads a detailed risk report for one scene over a time range and organisation. RiskDetailParams
 * holds the query and compares by value. createObservable passes its fields to ReportApi's
 * getRiskCollectDetailReport, and createHandler gives the view and params to a
 * RiskDetailSubscriber, which shows the report tagged with the requested scene, or an error.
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
import com.nd.truck.data.network.bean.RiskCollectDetailReportBean;
import io.reactivex.Observable;

public final class RiskDetailPresenter extends BaseUseCase<ReportApi, RiskDetailPresenter.RiskDetailParams, RiskDetailPresenter.RiskDetailView, BaseEntity<RiskCollectDetailReportBean>> {

    public interface RiskDetailView extends ModelMarker {

        void showError();

        void showReportDetail(String scene, RiskCollectDetailReportBean riskCollectDetailReportBean);
    }

    public RiskDetailPresenter(@NonNull Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @NonNull
    @Override
    public Observable<BaseEntity<RiskCollectDetailReportBean>> createObservable(@NonNull RiskDetailParams param, RiskDetailView model) {
        return repository.getRiskCollectDetailReport(param.getBeginTime(), param.getEndTime(), param.getScene(), param.getOrgId());
    }

    @NonNull
    @Override
    public SafeObserver<BaseEntity<RiskCollectDetailReportBean>> createHandler(@NonNull RiskDetailParams param, RiskDetailView model) {
        // The params travel with the subscriber so the view is given the scene that was asked for
        // along with the report.
        return new RiskDetailSubscriber(model, param);
    }

    /**
     * beginTime, endTime and scene are marked non-null and are dereferenced without checks in
     * equals and hashCode; only orgId may be null.
     */
    public static final class RiskDetailParams extends ReloadState {

        public final String beginTime;

        public final String endTime;

        public final String scene;

        public final String orgId;

        public RiskDetailParams(@NonNull String beginTime, @NonNull String endTime, @NonNull String scene, String orgId) {

            this.beginTime = beginTime;
            this.endTime = endTime;
            this.scene = scene;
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

        public String getScene() {
            return scene;
        }

        /**
         * Two params are equal when all four fields match, with orgId compared through
         * TextUtils.equals so that null matches null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RiskDetailParams)) return false;

            RiskDetailParams params = (RiskDetailParams) o;

            if (!beginTime.equals(params.beginTime)) return false;
            if (!endTime.equals(params.endTime)) return false;
            if (!scene.equals(params.scene)) return false;
            return TextUtils.equals(orgId, params.orgId);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal params hash alike. Example: beginTime hash
            // 1, endTime hash 2, scene hash 3 and a null orgId give 1, 33, 1026 and then 31806.
            int result = beginTime.hashCode();
            result = 31 * result + endTime.hashCode();
            result = 31 * result + scene.hashCode();
            result = 31 * result + (orgId != null ? orgId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Debug text that lists all four fields.
            return "Params(beginTime=" + beginTime + ", endTime=" + endTime + ", scene=" + scene + ", orgId=" + orgId + ")";
        }
    }
}
