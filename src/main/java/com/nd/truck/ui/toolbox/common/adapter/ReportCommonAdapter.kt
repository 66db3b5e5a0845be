/*
 * Binds the report list rows shared by the mileage and risk screens: convert picks a layout per
 * ReportCommonBean type (title block, chart, rank row, collection grid, risk collection card) and
 * casts item.data to the model that type carries, skipping the row when the cast fails. Three row
 * types host a nested RecyclerView whose child adapter is created once per view holder and reused
 * when that holder is rebound. The risk collection card passes this adapter to its
 * RiskChildCarAdapter, and method a turns a position in that child list into a RiskChildClickEvent
 * posted on RxBus, tagged with reportType.
 */
package com.nd.truck.ui.toolbox.common.adapter

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ClickUtils
import com.nd.commonlibrary.tools.DensityUtils
import com.nd.commonlibrary.utils.RxBus
import com.nd.truck.AppContext
import com.nd.truck.R
import app.report.mileage.model.MileageGroup
import app.report.mileage.model.MileageSection
import app.report.mileage.model.ReportCommonBean
import app.report.mileage.model.RiskCollectDetail
import com.nd.truck.data.network.bean.RiskCollectBean
import app.report.mileage.model.RiskItem
import app.report.mileage.event.RiskChildClickEvent
import com.nd.truck.widget.MileageView

/**
 * 通用统计报表Adapter (里程管理／风险防控共用)
 */
class ReportCommonAdapter(data: List<ReportCommonBean>, val reportType: Int) :
    BaseMultiItemQuickAdapter<ReportCommonBean, BaseViewHolder>(data), BaseQuickAdapter.i_2 {

    /**
     * Each of the five type constants is bound to its own row layout, and convert handles the same
     * five types.
     */
    init {
        addItemType(ReportCommonBean.TYPE_TITLE, R.layout.item_common_block)
        addItemType(ReportCommonBean.TYPE_CHART, R.layout.item_mileage)
        addItemType(ReportCommonBean.TYPE_RANK, R.layout.item_report_common)
        addItemType(ReportCommonBean.TYPE_LIST, R.layout.item_risk_common_list)
        addItemType(ReportCommonBean.TYPE_RISK_COLLECT, R.layout.item_risk_collect)
    }

    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps inside the ClickUtils fast-double-click window are dropped, so a quick repeat tap
        // posts no second event.
        if (ClickUtils.isFastDoubleClick()) return
        //风险收藏车辆列表
        if (adapter is RiskChildCarAdapter) {
            val item = adapter.getItem(position) ?: return
            // prefix and unit are the desc and scene copied onto the child adapter in the
            // TYPE_RISK_COLLECT branch of convert, so the event carries the card's label along
            // with the tapped car's plate and id.
            RxBus.getRxBus().post(RiskChildClickEvent(reportType, adapter.prefix, adapter.unit, item.plateNum, item.carId))
        }
    }

    override fun convert(helper: BaseViewHolder, item: ReportCommonBean) {
        when (item.type) {
            ReportCommonBean.TYPE_TITLE -> {
                val mileageSection = item.data as? MileageSection ?: return
                helper.a(R.id.tv_name, mileageSection.title)
                val rv: RecyclerView = helper.b(R.id.rv_list)
                //如果已经赋值，就不再赋值
                val titleAdapter: ChildTitleAdapter = if (rv.adapter != null && rv.adapter is ChildTitleAdapter) {
                    rv.adapter as ChildTitleAdapter
                } else {
                    val adapter = ChildTitleAdapter()
                    rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                    rv.adapter = adapter
                    adapter
                }

                titleAdapter.a(mileageSection.items)

            }

            ReportCommonBean.TYPE_CHART -> {
                val mileageGroup = item.data as? MileageGroup ?: return
                val mileageView: MileageView = helper.b<MileageView>(R.id.mileage_view) ?: return
                mileageView.setData(mileageGroup.items, mileageGroup.label, mileageGroup.name)
            }

            ReportCommonBean.TYPE_RANK -> {

                val riskItem = item.data as? RiskItem ?: return

                val ivIndex: ImageView = helper.b(R.id.iv_index)
                // Only ranks 1 to 3 get a medal drawable; any other value sets resource 0, which
                // leaves the image empty.
                val imgIndex: Int = when (riskItem.type) {
                    1 -> R.drawable.ic_num_one
                    2 -> R.drawable.ic_num_two
                    3 -> R.drawable.ic_num_three
                    else -> 0
                }

                ivIndex.setImageResource(imgIndex)

                val tvRank: TextView? = helper.b(R.id.tv_rank)
                tvRank?.let {
                    var color = Color.WHITE
                    // Ranks up to 3 keep white text; higher ranks use the colour held in the
                    // view's tag, falling back to grey and storing it in the tag on first bind.
                    if (riskItem.type > 3) {
                        color = it.tag as? Int ?: Color.parseColor("#9B9D9D")
                        tvRank.tag = color
                    }
                    tvRank.setTextColor(color)
                    // Single-digit ranks are zero-padded, so 7 shows as "07" while 12 shows as
                    // "12".
                    val str = if (riskItem.type > 9) riskItem.type.toString() else "0${riskItem.type}"
                    tvRank.text = str

                }
                helper.a(R.id.tv_number, riskItem.description)
                helper.a(R.id.tv_desc, "${riskItem.scene}公里")
            }

            ReportCommonBean.TYPE_LIST -> {

                val detailList: MutableList<RiskCollectBean> = item.data as? MutableList<RiskCollectBean> ?: return

                val rv: RecyclerView = helper.b(R.id.rv_collect)
                //如果已经赋值，就不再赋值
                val titleAdapter: RiskCollectTitleAdapter = if (rv.adapter != null && rv.adapter is RiskCollectTitleAdapter) {
                    rv.adapter as RiskCollectTitleAdapter
                } else {
                    val adapter = RiskCollectTitleAdapter()
                    rv.layoutManager = GridLayoutManager(rv.context, 2)
                    rv.isNestedScrollingEnabled = false
                    rv.addItemDecoration(GridDividerItemDecoration(rv.context))
                    rv.adapter = adapter
                    adapter
                }

                titleAdapter.a(detailList)
            }
            ReportCommonBean.TYPE_RISK_COLLECT -> {
                val riskCollectDetail = item.data as? RiskCollectDetail ?: return

                val ivHead: ImageView = helper.b(R.id.iv_index)

                Glide.with(ivHead.context).load("https://fleet.example/${riskCollectDetail.pic}").into(ivHead)

                helper.a(R.id.tv_number, riskCollectDetail.desc)
                helper.a(R.id.tv_desc, "${riskCollectDetail.carCount}辆车")

                val rv: RecyclerView = helper.b(R.id.rv_car)
                //如果已经赋值，就不再赋值
                val riskChildCarAdapter: RiskChildCarAdapter = if (rv.adapter != null && rv.adapter is RiskChildCarAdapter) {
                    rv.adapter as RiskChildCarAdapter
                } else {
                    val adapter = RiskChildCarAdapter()
                    rv.layoutManager = LinearLayoutManager(rv.context)
                    rv.isNestedScrollingEnabled = false
                    rv.adapter = adapter
                    adapter.a(this)
                    adapter
                }
                // prefix and unit are overwritten on every bind because a recycled holder may now
                // show a different risk card, and method a reads them when it posts an event.
                riskChildCarAdapter.prefix = riskCollectDetail.desc
                riskChildCarAdapter.unit = riskCollectDetail.scene
                riskChildCarAdapter.a(riskCollectDetail.cars)

            }
        }
    }

    /**
     * 列表分割线
     */
    class Decoration : RecyclerView.ItemDecoration() {
        init {
            DensityUtils.dp2px(AppContext.getInstance(), 4f)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 不设置额外间距
        }
    }
}
