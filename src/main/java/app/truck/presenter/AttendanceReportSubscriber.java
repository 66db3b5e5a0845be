/*
 * Forwards an attendance result to the view. The report from onSafeNext goes to onAttendanceLoaded
 * unchecked, and any error goes to onAttendanceFailed; both do nothing when there is no view.
 */
package app.truck.presenter;

import com.nd.truck.data.network.bean.AttendanceReportBean;
import com.nd.truck.net.CommonSubscriber;

public final class AttendanceReportSubscriber
    extends CommonSubscriber<AttendanceReportBean> {
  private final AttendanceReportPresenter.AttendanceReportView view;

  public AttendanceReportSubscriber(AttendanceReportPresenter.AttendanceReportView view) {
    this.view = view;
  }

  @Override public void onSafeError(AttendanceReportBean report, int code) {
    if (view != null) {
      view.onAttendanceFailed();
    }
  }

  @Override public void onSafeNext(AttendanceReportBean report, int code) {
    if (view != null) {
      view.onAttendanceLoaded(report);
    }
  }
}
