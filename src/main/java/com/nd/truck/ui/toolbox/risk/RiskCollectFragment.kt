/*
 * Shows a risk summary list for one page type whose child rows expand into per-vehicle detail.
 * onTimeChanged stores the range and requests the report, which returns through showReport.
 * Tapping a child row either requests that scene's cars, which return through setSceneData, or
 * collapses the row. Vehicle taps arrive as bus events and open the mileage detail screen; until a
 * range is chosen, work that needs it is skipped.
 */
package com.nd.truck.ui.toolbox.risk

import android.os.Bundle
import android.text.TextUtils
import app.report.mileage.event.RiskChildClickEvent
import app.report.mileage.model.ReportCommonBean
import app.report.mileage.model.RiskCollectDetail
import app.statistics.UmengTracker
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.data.network.bean.RiskCarBean
import com.nd.truck.data.network.bean.RiskCollectReportBean
import com.nd.truck.ui.team.CarMileageDetailActivity
import com.nd.truck.ui.toolbox.common.CommonTimeFragment
import java.util.HashMap
import java.util.LinkedList

class RiskCollectFragment : CommonTimeFragment() {
    /**
     * Holds the same RiskCollectDetail objects the adapter displays, keyed by scene, so
     * setSceneData can attach cars to the right row; showReport clears it on every rebuild.
     */
    private val beansByScene = HashMap<String, RiskCollectDetail>()

    private val presenter by lazy {
        RiskCollectPresenter(lifecycle, this)
    }
    private var startTime: String? = null
    private var endTime: String? = null

    override fun onFragmentReady() {
        super.onFragmentReady()
        // Every instance receives every event, so handleCollectEvent keeps only those matching its
        // page type.
        RxBus.getRxBus().register(RiskChildClickEvent::class.java, this).subscribe(
            { this.handleCollectEvent(it) }, { it.printStackTrace() }
        )
    }

    private fun handleCollectEvent(event: RiskChildClickEvent) {
        if (currentPageType == event.type) {
            UmengTracker.getInstance().clickRiskVehiclesList(event.description, event.plateNumber)

            activity?.let {
                val safeEndTime = endTime ?: return@let
                val safeStartTime = startTime ?: return@let
                // The page type is shifted down by one, so the default type 1 is passed as 0.
                CarMileageDetailActivity.launchWithScene(
                    it,
                    currentPageType - 1,
                    event.scene,
                    event.carId,
                    event.plateNumber,
                    safeStartTime,
                    safeEndTime
                )
            }
        }
    }

    override fun onItemClick(position: Int, item: ReportCommonBean) {
        when (item.type) {
            ReportCommonBean.TYPE_CHILD -> {
                val detail = (item.data as? RiskCollectDetail) ?: return
                // carCount is text; an empty value or "0" means no vehicles, so the tap does
                // nothing.
                if (!TextUtils.isEmpty(detail.carCount) && "0" != detail.carCount) {
                    UmengTracker.getInstance().clickSecurityRiskList(detail.desc)
                    // cars doubles as the expanded flag: null means collapsed, so the tap loads
                    // the scene; otherwise clearing it collapses the row in place.
                    if (detail.cars == null) {
                        beansByScene[detail.scene] = detail
                        loadScene(detail.scene)
                    } else {
                        detail.cars = null
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            else -> {}
        }
    }

    private fun loadScene(scene: String) {
        presenter.requestSceneDetail(startTime ?: return, endTime ?: return, scene)
    }

    override fun onTimeChanged(displayTime: String, startTime: String, endTime: String) {
        UmengTracker.getInstance().clickSecurityRiskDate(displayTime)

        // Each "." in the incoming bounds becomes "-" before storing, and the requests use this
        // converted form.
        this.startTime = startTime.replace(".", "-")
        this.endTime = endTime.replace(".", "-")

        presenter.requestReport(this.startTime ?: return, this.endTime ?: return)
    }

    fun setSceneData(scene: String, data: List<RiskCarBean>) {
        // A scene missing from the map, for example after showReport cleared it, gets no data, but
        // the list still refreshes.
        beansByScene[scene]?.let {
            it.cars = data
        }
        adapter.notifyDataSetChanged()
    }

    fun showReport(bean: RiskCollectReportBean) {
        beansByScene.clear()

        val temps = LinkedList<ReportCommonBean>()
        // A null list leaves the adapter empty; otherwise one header item carrying the whole list
        // comes first, then one child row per entry.
        bean.data?.let { list ->
            temps.add(ReportCommonBean(ReportCommonBean.TYPE_HEADER, list))
            list.forEach { info ->
                temps.add(
                    ReportCommonBean(
                        ReportCommonBean.TYPE_CHILD, RiskCollectDetail.fromCollect(info)
                    )
                )
            }
        }
        adapter.setData(temps)
    }

    override fun getPageType(): Int {
        // Without arguments the type defaults to 1; with arguments but no "type" key,
        // Bundle.getInt gives 0.
        return arguments?.getInt("type") ?: 1
    }

    companion object {
        fun newInstance(type: Int): RiskCollectFragment {
            val fragment = RiskCollectFragment()

            val args = Bundle()
            args.putInt("type", type)

            fragment.arguments = args
            return fragment
        }
    }
}
