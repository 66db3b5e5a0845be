/*
 * Loads a mileage ranking for a time range and organisation. MileageRankParams carries the query
 * and is compared by value through equals and hashCode. createObservable hands its fields to the
 * ReportApi repository, and createHandler wraps the view and the same params in a
 * MileageRankSubscriber. That subscriber reports either the ranking or an error to
 * MileageRankView.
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
import com.nd.truck.data.network.bean.MileageRankBean;
import io.reactivex.Observable;

public final class MileageRankPresenter extends BaseUseCase<ReportApi, MileageRankPresenter.MileageRankParams, MileageRankPresenter.MileageRankView, BaseEntity<MileageRankBean>> {

    public interface MileageRankView extends ModelMarker {

        void showError();

        /**
         * rankFlag is the value from the request params, delivered alongside the result.
         */
        void showRankList(int rankFlag, MileageRankBean mileageRankBean);
    }

    public MileageRankPresenter(@NonNull Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @NonNull
    @Override
    public Observable<BaseEntity<MileageRankBean>> createObservable(@NonNull MileageRankParams param, MileageRankView model) {
        // the repository takes rankFlag before pageSize
        return repository.getMileageRank(param.getBeginTime(), param.getEndTime(), param.getOrgId(), param.getRankFlag(), param.getPageSize());
    }

    @NonNull
    @Override
    public SafeObserver<BaseEntity<MileageRankBean>> createHandler(@NonNull MileageRankParams param, MileageRankView model) {
        // The params go with the subscriber so that the requested rank flag can be passed to the
        // view together with the result.
        return new MileageRankSubscriber(model, param);
    }

    /**
     * Immutable query. beginTime and endTime are marked non-null and are dereferenced without
     * checks in equals and hashCode, while orgId may be null.
     */
    public static final class MileageRankParams extends ReloadState {

        public final String beginTime;

        public final String endTime;

        public final String orgId;

        public final int pageSize;

        public final int rankFlag;

        public MileageRankParams(@NonNull String beginTime, @NonNull String endTime, String orgId, int pageSize, int rankFlag) {

            this.beginTime = beginTime;
            this.endTime = endTime;
            this.orgId = orgId;
            this.pageSize = pageSize;
            this.rankFlag = rankFlag;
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

        public int getPageSize() {
            return pageSize;
        }

        public int getRankFlag() {
            return rankFlag;
        }

        /**
         * Two params are equal only when all five fields match. orgId goes through
         * TextUtils.equals, so two null orgIds count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MileageRankParams)) return false;

            MileageRankParams that = (MileageRankParams) o;

            if (!beginTime.equals(that.beginTime)) return false;
            if (!endTime.equals(that.endTime)) return false;
            if (!TextUtils.equals(orgId, that.orgId)) return false;
            if (pageSize != that.pageSize) return false;
            return rankFlag == that.rankFlag;
        }

        @Override
        public int hashCode() {
            // Uses a 31-multiplier hash over the same fields as equals, so equal params hash
            // alike, and a null orgId contributes 0. Example: beginTime hash 1, endTime hash 2,
            // null orgId, pageSize 10 and rankFlag 1 give 1, 33, 1023, 31723 and then 983414. The
            // int arithmetic wraps silently on overflow.
            int result = beginTime.hashCode();
            result = 31 * result + endTime.hashCode();
            result = 31 * result + (orgId != null ? orgId.hashCode() : 0);
            result = 31 * result + pageSize;
            result = 31 * result + rankFlag;
            return result;
        }

        @Override
        public String toString() {
            // Debug text that lists all five fields.
            return "Params(beginTime=" + beginTime + ", endTime=" + endTime + ", orgId=" + orgId + ", pageSize=" + pageSize + ", rankFlag=" + rankFlag
                    + ")";
        }
    }
}
