/*
 * Loads an attendance report for an organisation over a time range and delivers it to a view.
 * AttendanceReportParams holds the begin time, end time and organisation, and its getters feed the
 * repository call. An AttendanceReportSubscriber then passes the loaded report, or a failure, on
 * to the view. Because the params compare by value, two requests with the same range and
 * organisation are equal.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.AttendanceReportBean;
import com.nd.truck.data.network.bean.BaseEntity;

import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;
import app.api.service.ReportApi;

import io.reactivex.Observable;

import java.util.Objects;

public final class AttendanceReportPresenter
    extends
    BaseUseCase<ReportApi, AttendanceReportPresenter.AttendanceReportParams,
        AttendanceReportPresenter.AttendanceReportView, BaseEntity<AttendanceReportBean>> {

  public AttendanceReportPresenter(Subscriber<Object> subscriber) {
    super(subscriber);
  }

  @Override
  public Observable<BaseEntity<AttendanceReportBean>> createObservable(AttendanceReportParams param,
      AttendanceReportView view) {
    // The arguments go in begin, end, organisation order. Since all three are strings, swapping
    // two of them still compiles but queries a different range or organisation.
    return repository.getAttendanceReport(param.getBeginTime(), param.getEndTime(),
        param.getOrgId());
  }

  @Override
  public SafeObserver<BaseEntity<AttendanceReportBean>> createHandler(
      AttendanceReportParams param, AttendanceReportView view) {
    return new AttendanceReportSubscriber(view);
  }

  public static final class AttendanceReportParams extends ReloadState {
    public final String beginTime;
    public final String endTime;
    public final String orgId;

    public AttendanceReportParams(String beginTime, String endTime, String orgId) {
      super();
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

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof AttendanceReportParams)) {
        return false;
      }
      AttendanceReportParams other = (AttendanceReportParams) o;
      // All three fields are compared with Objects.equals, so a null field matches only another
      // null.
      return Objects.equals(beginTime, other.beginTime)
          && Objects.equals(endTime, other.endTime)
          && Objects.equals(orgId, other.orgId);
    }

    @Override
    public int hashCode() {
      // This dereferences beginTime and endTime, so both must be non-null. orgId may be null and
      // then adds 0. For example, with orgId null the result is (beginHash*31 + endHash)*31.
      int result = (beginTime.hashCode() * 31 + endTime.hashCode()) * 31;
      return result + (orgId == null ? 0 : orgId.hashCode());
    }

    @Override
    public String toString() {
      return "Params(beginTime=" + beginTime + ", endTime=" + endTime + ", orgId=" + orgId + ")";
    }
  }

  public interface AttendanceReportView extends ModelMarker {

    void onAttendanceLoaded(AttendanceReportBean report);

    void onAttendanceFailed();
  }
}
