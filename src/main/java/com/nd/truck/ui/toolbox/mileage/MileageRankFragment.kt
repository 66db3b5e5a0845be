/*
 * Shows the mileage ranking for one period type, with the branches on currentPageType treating 1
 * as daily, 2 weekly, 3 monthly and 4 yearly. Time changes arrive in onTimeChanged and go to
 * MileageRankPresenter.queryRange, load-more goes to presenter.loadMore, and results return
 * through showRankData. For page 0 showRankData builds a fresh list of summary, optional
 * distribution chart and rank rows; later pages append rank rows only. Tapping a rank row opens
 * track replay in the daily view and the per-car detail screen in the others.
 */
package com.nd.truck.ui.toolbox.mileage

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nd.truck.data.network.bean.MileageRankBean
import com.nd.truck.ui.drivestate.replay.ReplayActivity
import com.nd.truck.ui.team.CarMileageDetailActivity
import com.nd.truck.ui.toolbox.common.CommonTimeFragment
import app.report.mileage.MileageListBuilder
import app.report.mileage.model.MileageGroup
import app.report.mileage.model.MileageSection
import app.report.mileage.model.ReportCommonBean
import app.report.mileage.model.RiskItem
import app.report.mileage.model.TextPair
import app.statistics.UmengTracker
import java.util.LinkedList

class MileageRankFragment : CommonTimeFragment(), BaseQuickAdapter.k_2 {
    val presenter by lazy {
        MileageRankPresenter(lifecycle, this)
    }
    override fun getPageType(): Int {
        // Null arguments give 1, while arguments lacking the "type" key give the Bundle default of
        // 0.
        return arguments?.getInt("type") ?: 1
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        adapter.a(this, recyclerView)
    }

    override fun loadMore() {
        presenter.loadMore()
    }

    companion object {

        /**
         * type is kept in the arguments Bundle, which the system restores with the fragment, so
         * getPageType still works after the fragment is recreated.
         */
        fun newInstance(type: Int): MileageRankFragment {
            val fragment = MileageRankFragment()
            val args = Bundle()
            args.putInt("type", type)

            fragment.arguments = args
            return fragment
        }
    }


    /**
     * 创建摘要信息
     */
    fun buildSummaryItem(vararg items: TextPair): ReportCommonBean {
        // Items are copied into a new LinkedList in the order passed, and the title block shows
        // them in that order.
        val section = MileageSection()
        section.title = "里程统计"
        val itemList = LinkedList<TextPair>()
        itemList.addAll(items)
        section.items = itemList
        return ReportCommonBean(ReportCommonBean.TYPE_TITLE, section)
    }

    /**
     * 创建里程分布
     */
    fun buildDistributionItem(info: MileageRankBean, chartMarker: Int): ReportCommonBean {
        // chartMarker goes to MileageListBuilder unchanged; showRankData passes 1 for weekly, 2
        // for monthly and 3 for yearly.
        val items = MileageListBuilder.buildMileageList(info.mileDistribute, chartMarker)
        val group = MileageGroup("里程分布", "km", items)
        return ReportCommonBean(ReportCommonBean.TYPE_CHART, group)
    }

    override fun onItemClick(position: Int, item: ReportCommonBean) {
        if (item.type == ReportCommonBean.TYPE_RANK) {

            UmengTracker.getInstance().clickVehicleMileageList()

            // The tracker click is recorded before this cast, so it is counted even when the row
            // holds no RiskItem.
            val riskItem = item.data as? RiskItem ?: return

            //每日里程 点击进入轨迹回放
            if (currentPageType == 1) {
                val intent = Intent(requireContext(), ReplayActivity::class.java)
                // The plate number is sent under the "carId" key, and the replay window is the
                // range currently chosen in timeChooseView.
                intent.putExtra("carId", riskItem.plateNumber)
                intent.putExtra("from", false)
                intent.putExtra("beginTime", timeChooseView.starTimeStamp)
                intent.putExtra("endTime", timeChooseView.endTimeStamp)
                requireContext().startActivity(intent)
            } else {

                //周、月、年里程对应的详情类型
                val type = when (currentPageType) {
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    else -> 0
                }

                // Nothing opens if the fragment is detached or if the plate number or mileage
                // description is null.
                CarMileageDetailActivity.Launcher.launch(activity ?: return, type, riskItem.plateNumber
                        ?: return, riskItem.description
                        ?: return, timeChooseView.starTime, timeChooseView.endTime)
            }

        }
    }

    override fun onTimeChanged(showText: String, starTime: String, endTime: String) {

        UmengTracker.getInstance().clickMileageRankingDate(showText)
        showLoading()
        // Dots in both range strings become dashes before the presenter stores them for later
        // load-more requests.
        presenter.queryRange(starTime.replace(".", "-"), endTime.replace(".", "-"))
    }

    fun appendRankItems(lRankList: MutableList<ReportCommonBean>, showCurPage: Int,
                        info: MileageRankBean) {
        // Ranks continue from showCurPage: with showCurPage 10 and three cars the rows are
        // numbered 11, 12 and 13, and each car's mileage sum is passed in its string form.
        var nStartIndex = showCurPage
        for (carMileage in info.mileRankData) {
            nStartIndex++
            lRankList.add(ReportCommonBean(ReportCommonBean.TYPE_RANK, RiskItem(nStartIndex, carMileage.plateN, carMileage.mileSum.toString(),
                    carMileage.carId)))
        }
    }

    fun showRankData(showCurPage: Int, info: MileageRankBean) {
        //第一页增加 里程统计 以及排名分布项
        if (showCurPage == 0) {
            // Page 0 builds the whole list from scratch, with header rows first and the ranks
            // after, handed to adapter.a in one call; a page type outside 1 to 4 gets no header
            // rows.
            val lRankList: MutableList<ReportCommonBean> = LinkedList()
            var rankHead: ReportCommonBean

            when (currentPageType) {
                //每日里程
                1 -> {
                    // The daily view has two summary pairs and no distribution chart.
                    rankHead = buildSummaryItem(
                            TextPair("总里程（km）", info.mileSum.toString()),
                            TextPair("平均单车日里程（km）", info.mileVehicleAvg.toString()))

                    lRankList.add(rankHead)
                }

                //每周里程
                2 -> {
                    rankHead = buildSummaryItem(
                            TextPair("总里程（km）", info.mileSum.toString()),
                            TextPair("平均每天里程（km）", info.mileDateAvg.toString()),
                            TextPair("平均单车周里程（km）", info.mileVehicleAvg.toString()))
                    lRankList.add(rankHead)
                    rankHead = buildDistributionItem(info, 1)
                    lRankList.add(rankHead)
                }

                //每月里程
                3 -> {
                    rankHead = buildSummaryItem(
                            TextPair("总里程（km）", info.mileSum.toString()),
                            TextPair("平均每天里程（km）", info.mileDateAvg.toString()),
                            TextPair("平均单车月里程（km）", info.mileVehicleAvg.toString()))
                    lRankList.add(rankHead)
                    rankHead = buildDistributionItem(info, 2)
                    lRankList.add(rankHead)
                }

                //每年里程
                4 -> {
                    rankHead = buildSummaryItem(
                            TextPair("总里程（km）", info.mileSum.toString()),
                            TextPair("平均每月里程（km）", info.mileDateAvg.toString()),
                            TextPair("平均单车年里程（km）", info.mileVehicleAvg.toString()))
                    lRankList.add(rankHead)
                    rankHead = buildDistributionItem(info, 3)
                    lRankList.add(rankHead)
                }
            }

            appendRankItems(lRankList, showCurPage, info)
            adapter.a(lRankList)

        } else {
            // Later pages add their rows to the list from adapter.c(), refresh with
            // notifyDataSetChanged and then call adapter.s(); an empty or null page calls
            // adapter.a(true) instead.
            if (info.mileRankData?.isNotEmpty() == true) {
                val newData: MutableList<ReportCommonBean> = LinkedList()
                appendRankItems(newData, showCurPage, info)
                adapter.c().addAll(newData)
                adapter.notifyDataSetChanged()
                adapter.s()
            } else
                adapter.a(true)
        }

    }
}
