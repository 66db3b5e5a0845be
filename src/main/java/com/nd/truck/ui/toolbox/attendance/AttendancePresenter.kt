/*
 * Links the attendance fragment to the report use case. loadReport reads the stored company id and
 * runs the use case, which answers through the AttendanceReportView callbacks. Success passes the
 * data to showReport; failure only hides the loading state.
 */
package com.nd.truck.ui.toolbox.attendance

import androidx.lifecycle.Lifecycle
import app.truck.presenter.AttendanceReportPresenter
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.truck.AppContext
import com.nd.truck.data.network.bean.AttendanceReportBean
import com.nd.truck.ndbase.NDBasePresenter

class AttendancePresenter(registry: Lifecycle, baseView: AttendanceFragment) :
    NDBasePresenter<AttendanceFragment>(registry, baseView),
    AttendanceReportPresenter.AttendanceReportView {

    private val attendanceUseCase by lazy { AttendanceReportPresenter(this) }

    fun loadReport(beginTime: String, endTime: String) {
        // The company id is read from preferences under "company_orgid", with "" as the default.
        val companyId = AppSharePreferenceUtil.get(
            AppContext.getInstance(),
            "company_orgid",
            ""
        )?.toString()
        attendanceUseCase.execute(
            AttendanceReportPresenter.AttendanceReportParams(
                beginTime,
                endTime,
                companyId
            ), this
        )
    }

    override fun onAttendanceLoaded(bean: AttendanceReportBean) {
        // The safe call skips rendering when no base view is available.
        getBaseView()?.showReport(bean)
    }

    override fun onAttendanceFailed() {
        getBaseView()?.hideLoading()
    }

}
