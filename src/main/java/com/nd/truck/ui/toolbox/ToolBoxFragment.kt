/*
 * Shows the toolbox tab: five entry tiles, a company-name title and an advert view. On view
 * creation it binds the views, starts the advert (shown only for role "4"), routes taps through
 * one debounced click handler and subscribes to company-change events. Most taps open an activity.
 * The mall tap goes through IntegralEntryController, which calls back onResult with a URL that is
 * then opened as a web page. The title text is re-read from shared preferences on each resume and
 * on each UpdateTitleCompanyEvent.
 */
package com.nd.truck.ui.toolbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.repository.base.ReloadState
import app.startup.IntentNavigator
import app.truck.presenter.IntegralEntryController
import app.util.ClickUtils
import app.statistics.UmengTracker
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.model.UpdateTitleCompanyEvent
import com.nd.truck.ndbase.NDBaseFragment
import com.nd.truck.ui.home.SelectCompanyActivity
import com.nd.truck.ui.personal.attend.AttendActivity
import com.nd.truck.ui.toolbox.attendance.AttendanceReportActivity
import com.nd.truck.ui.toolbox.mileage.MileageRankActivity
import com.nd.truck.ui.toolbox.risk.RiskCollectActivity
import com.nd.truck.widget.CompassAdvertView

class ToolBoxFragment : NDBaseFragment(), View.OnClickListener, IntegralEntryController.IntegralCallback {
    private lateinit var compassAdvertView: CompassAdvertView
    private lateinit var companyName: TextView
    /**
     * The controller is created lazily, on the first mall tap, and gets this fragment as its
     * callback.
     */
    private val mallAddressUseCase: Lazy<IntegralEntryController> = lazy { IntegralEntryController(this) }

    override fun getLayoutId(): Int = R.layout.fragment_toolbox

    override fun onCustomViewCreated(view: View) {
        super.onCustomViewCreated(view)
        // companyName is lateinit, so it must be assigned here before anything calls
        // refreshCompanyName (the RxBus handler or onResume).
        companyName = view.findViewById(R.id.tv_title_company) as TextView
        compassAdvertView = view.findViewById(R.id.compass_advert_view) as CompassAdvertView
        compassAdvertView.startAdvert()

        // The role is stored as a string and falls back to "0" when absent. Only "4" shows the
        // advert, so "3" hides it with GONE; the advert is started either way.
        val roleStr = AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "0") ?: "0"
        val isCaptain = roleStr == "4"
        if (isCaptain) {
            compassAdvertView.visibility = android.view.View.VISIBLE
        } else {
            compassAdvertView.visibility = android.view.View.GONE
        }

        view.findViewById<View>(R.id.toolbox_attendance_report).setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_mileage_ranking).setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_security_risk).setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_card).setOnClickListener(this)
        view.findViewById<View>(R.id.toolbox_mall).setOnClickListener(this)
        companyName.setOnClickListener(this)
        // Registration is keyed by this fragment. The event's content is ignored, and any non-null
        // event only triggers a fresh read of the stored company name.
        RxBus.getRxBus()
                .register(UpdateTitleCompanyEvent::class.java, this)
                .subscribe({ event ->
                    if (event != null) {
                        refreshCompanyName()
                    }
                }, { throwable -> throwable.printStackTrace() })
    }

    override fun onClick(view: View) {
        // Taps that ImageUtils-style fast-click checks flag are dropped before routing, which
        // prevents duplicate screens from quick double taps.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.toolbox_mall -> openMallAddress()
            R.id.toolbox_attendance_report -> openAttendanceReport()
            R.id.toolbox_mileage_ranking -> openMileageRank()
            R.id.toolbox_security_risk -> openRiskCollect()
            R.id.toolbox_card -> openAttend()
            R.id.tv_title_company -> openCompanySelect()
        }
    }

    override fun onResume() {
        super.onResume()
        // The name is read on every resume, so a name saved while another screen was in front
        // shows on return.
        refreshCompanyName()
    }

    override fun onEmpty() {
    }

    private fun openAttend() {
        UmengTracker.getInstance().clickMomentsButton()
        val intent = Intent(activity, AttendActivity::class.java)
        val bundle = Bundle()
        // The target activity receives the mode through the "type" extra, set to "attend".
        bundle.putString("type", "attend")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openAttendanceReport() {
        UmengTracker.getInstance().clickAttendanceReport()
        val intent = Intent(activity, AttendanceReportActivity::class.java)
        startActivity(intent)
    }

    private fun openMallAddress() {
        UmengTracker.getInstance().clickPointsMall()
        // Each tap builds a new ReloadState; the result arrives later through onResult rather than
        // being returned here.
        getMallAddressUseCase().execute(ReloadState(), this)
    }

    private fun openMileageRank() {
        UmengTracker.getInstance().clickMileageRanking()
        val intent = Intent(activity, MileageRankActivity::class.java)
        startActivity(intent)
    }

    private fun openRiskCollect() {
        UmengTracker.getInstance().clickSecurityRiskButton()
        val intent = Intent(activity, RiskCollectActivity::class.java)
        startActivity(intent)
    }


    private fun refreshCompanyName() {
        // A missing key yields "", and the stored value is converted to text with toString.
        val orgName = AppSharePreferenceUtil.get(AppContext.getInstance(), "company_orgname", "")?.toString()
        companyName.text = orgName ?: ""
    }

    /**
     * 选择公司
     */
    private fun openCompanySelect() {
        val intent = Intent(context, SelectCompanyActivity::class.java)
        // The picker always receives an empty orgId and the current title text as orgName.
        intent.putExtra("orgId", "")
        intent.putExtra("orgName", companyName.getText().toString())
        startActivity(intent)
    }

    fun getMallAddressUseCase(): IntegralEntryController {
        return mallAddressUseCase.value
    }

    override fun onResult(url: String) {
        // Called by IntegralEntryController with the mall URL, which is opened in a web page under
        // a fixed title.
        IntentNavigator.openWebPage(activity, url, "积分商城")
    }
}
