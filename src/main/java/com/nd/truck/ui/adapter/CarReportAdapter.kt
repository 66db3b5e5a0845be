/*
 * Binds a car report list in which each CarReportEntity's type picks one of four layouts: a plate
 * header, a per-day driving-efficiency chart, a grid of safety-risk counts, and a mileage chart
 * with a clickable list under it. For types 2 and 4, convert rebuilds the adapter-level lists
 * efficiencyItems, mileageValues and mileageDates from the entity's start date and its ratio and
 * dailyMile arrays, then hands them to the custom views. Types 3 and 4 create a new nested
 * BaseQuickAdapter on every bind. Their clicks go to onRiskItemClick and onMileageItemClick, which
 * log a tracking event and open a detail or replay screen. Dates move between yyyy-MM-dd strings
 * and millisecond offsets of 86400000 per day.
 */
package com.nd.truck.ui.adapter

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.nd.commonlibrary.utils.TimeUtils
import com.nd.truck.R
import com.nd.truck.data.network.bean.CarReportEntity
import com.nd.truck.data.network.bean.RiskEntity
import com.nd.truck.ui.drivestate.replay.ReplayActivity
import com.nd.truck.ui.team.CarMileageDetailActivity
import com.nd.truck.widget.EfficiencyView
import com.nd.truck.widget.MileageView
import app.statistics.UmengTracker
import app.util.DisplayUtils
import app.util.NumberUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 车辆报告的多类型列表适配器
 */

class CarReportAdapter (data: MutableList<CarReportEntity>) :
    BaseMultiItemQuickAdapter<CarReportEntity, BaseViewHolder>(data) {

    /**
     * Called from onMileageItemClick with the row position in the nested mileage list; nothing
     * happens while it is null.
     */
    private var positionListener: ((position: Int) -> Unit)? = null
    /**
     * These three lists are shared by every bind of their item type and are cleared at the start
     * of each one, so the most recent bind overwrites them. The nested mileage adapter holds the
     * mileageDates list object itself, so refilling it changes what that adapter shows.
     */
    var efficiencyItems = mutableListOf<EfficiencyView.ColumnData>()
    var mileageValues = mutableListOf<MileageView.LineData>()
    var mileageDates = mutableListOf<MileageView.LineData>()

    /**
     * One instance is reused for every risk grid, which is why the risk branch removes it before
     * adding it. Its 3 spans match the 3-column GridLayoutManager set there.
     */
    val spacingDecoration = GridSpacingItemDecoration(3, DisplayUtils.dpToPx(8).toInt(), false)

    init {
        // These type numbers are the values of entity.type that the when in convert switches on.
        addItemType(1, R.layout.report_item_car)
        addItemType(2, R.layout.report_item_drive)
        addItemType(3, R.layout.report_item_risk)
        addItemType(4, R.layout.report_item_mileage)
    }

    /**
     * A null holder or entity binds nothing. A type outside 1 to 4 matches no branch and is left
     * as inflated.
     */
    override fun convert(holder: BaseViewHolder?, entity: CarReportEntity?) {
        if (holder == null || entity == null) return

        when (entity.type) {
            1 -> holder.setText(R.id.tv_car_name, entity.carPlate)
            // dayCount is the day span between startTime and endTime plus one, so both ends are
            // counted: dates six days apart give 6 + 1 = 7 columns.
            2 -> {
                //行驶效率
                val dayCount = TimeUtils.getTimeSpan(entity.startTime, entity.endTime, SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault()), 86400000) + 1L

                efficiencyItems.clear()
                // The index is a Long because dayCount is one, so it is converted with toInt to
                // read the ratio list.
                for (index in 0 until dayCount) {
                    val efficiency = mutableListOf<EfficiencyView.DriveData>()
                    val ratios = entity.ratio?.get(index.toInt())
                    // Only a day with more than three ratios gets bars. Each of the first four
                    // ratios is scaled by 24 into hours and rounded to one decimal, for example
                    // 0.25 becomes 6.0. Any other day gets a column with an empty bar list.
                    if (ratios?.isNotEmpty() == true && ratios.size > 3) {
                        efficiency.add(EfficiencyView.DriveData(0, NumberUtils.round(ratios[0] * 24, 1)))
                        efficiency.add(EfficiencyView.DriveData(1, NumberUtils.round(ratios[1] * 24, 1)))
                        efficiency.add(EfficiencyView.DriveData(2, NumberUtils.round(ratios[2] * 24, 1)))
                        efficiency.add(EfficiencyView.DriveData(3, NumberUtils.round(ratios[3] * 24, 1)))
                    }

                    // The column label is the start date plus index days, formatted as MM.dd. The
                    // last flag is true only for the first column.
                    efficiencyItems.add(EfficiencyView.ColumnData(
                        TimeUtils.millis2String(
                            TimeUtils.string2Millis(entity.startTime, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                                    + (index * 86400000L), SimpleDateFormat("MM.dd", Locale.getDefault())),
                        efficiency,
                        index == 0L
                    ))
                }
                val efficiencyView = holder.getView<EfficiencyView>(R.id.ev_efficiency)
                efficiencyView.setData(efficiencyItems)
                // The listener receives the tapped column index. It logs that day's date, then
                // writes the column's four hour values and a date-and-mileage line into the same
                // texts the initial bind fills. A column with fewer than four bars shows 0.0h and
                // 0.0km.
                efficiencyView.setListener {

                    UmengTracker.getInstance().clickMoreEfficiencyDate(
                        TimeUtils.millis2String(
                            TimeUtils.string2Millis(entity.startTime, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                                    + (86400000L * it), SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())))

                    // efficiencyItems is read when the tap happens, not when this row was bound,
                    // so it holds the data from the latest type-2 bind.
                    if (efficiencyItems.isNotEmpty() && efficiencyItems[it].hours.isNotEmpty() && efficiencyItems[it].hours.size > 3) {
                        holder.setText(R.id.tv_1, efficiencyItems[it].hours[0].hour.toString() + "h")
                        holder.setText(R.id.tv_2, efficiencyItems[it].hours[1].hour.toString() + "h")
                        holder.setText(R.id.tv_3, efficiencyItems[it].hours[2].hour.toString() + "h")
                        holder.setText(R.id.tv_4, efficiencyItems[it].hours[3].hour.toString() + "h")
                        holder.setText(R.id.tv_date, TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                                + (86400000L * it), SimpleDateFormat("MM月dd日", Locale.getDefault())) +
                                "行驶：${entity.dailyMile?.get(it)}km")
                    } else {
                        holder.setText(R.id.tv_1, "0.0h")
                        holder.setText(R.id.tv_2, "0.0h")
                        holder.setText(R.id.tv_3, "0.0h")
                        holder.setText(R.id.tv_4, "0.0h")
                        holder.setText(R.id.tv_date, TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                                + (86400000L * it), SimpleDateFormat("MM月dd日", Locale.getDefault())) + "行驶：0.0km")
                    }
                }

                // Before any tap, the texts show the first day, matching what the listener writes
                // for index 0.
                var d: String
                if (efficiencyItems.isNotEmpty() && efficiencyItems[0].hours.isNotEmpty() && efficiencyItems[0].hours.size > 3) {
                    holder.setText(R.id.tv_1, "${efficiencyItems[0].hours[0].hour}h")
                    holder.setText(R.id.tv_2, "${efficiencyItems[0].hours[1].hour}h")
                    holder.setText(R.id.tv_3, "${efficiencyItems[0].hours[2].hour}h")
                    holder.setText(R.id.tv_4, "${efficiencyItems[0].hours[3].hour}h")
                    d = TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())), SimpleDateFormat("MM月dd日", Locale.getDefault())) +
                            "行驶：${entity.dailyMile?.get(0)}km"
                } else {
                    holder.setText(R.id.tv_1, "0.0h")
                    holder.setText(R.id.tv_2, "0.0h")
                    holder.setText(R.id.tv_3, "0.0h")
                    holder.setText(R.id.tv_4, "0.0h")
                    d = TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                        SimpleDateFormat("MM月dd日", Locale.getDefault())) + "行驶：0.0km"
                }
                holder.setText(R.id.tv_date, d)
            }
            // The risk grid shows one cell per entry in entity.riskList. The scene string chooses
            // the icon and label for OVER_SPEED and FATIGUE_DRIVING, and no other scene value sets
            // either one.
            3 -> {
                //安全风险
                val rvRisk = holder.getView<RecyclerView>(R.id.rv_safe)
                val riskAdapter = object : BaseQuickAdapter<RiskEntity, BaseViewHolder>(R.layout.report_item_sub_risk, entity.riskList) {
                    override fun convert(holder: BaseViewHolder?, risk: RiskEntity?) {
                        when (risk?.scene) {
                            "OVER_SPEED" -> {
                                //超速：
                                holder?.c(R.id.iv_risk_thumb, R.mipmap.ic_safe_risk_speedin)
                                holder?.setText(R.id.tv_risk_name, "超速(次）")
                            }
                            "FATIGUE_DRIVING" -> {
                                holder?.c(R.id.iv_risk_thumb, R.mipmap.ic_safe_risk_fatigue)
                                holder?.setText(R.id.tv_risk_name, "疲劳(次）")
                            }
                        }

                        // The count shows "0" when the risk or its count is null.
                        holder?.setText(R.id.tv_risk_count, risk?.count ?: "0")
                        // The click captures the outer entity so the detail screen gets the car
                        // and the report's date range.
                        holder?.setOnClickListener(R.id.layout_risk) {
                            onRiskItemClick(risk, entity, mContext)
                        }
                    }
                }
                // The layout manager and adapter are replaced on every bind, so a recycled row
                // never keeps the previous entity's risks.
                rvRisk.layoutManager = GridLayoutManager(mContext, 3)
                rvRisk.removeItemDecoration(spacingDecoration)
                rvRisk.addItemDecoration(spacingDecoration)
                rvRisk.adapter = riskAdapter
            }
            4 -> {
                // Totals are printed with two decimals, and a null value shows 0.00. The average's
                // title switches to the per-month wording only when dateType is 3, and otherwise
                // uses the per-day wording.
                holder.setText(R.id.tv_total_mileage, String.format("%.2f", entity.mileTotal ?: 0.0))
                holder.setText(R.id.tv_avg_mileage, String.format("%.2f", entity.mileAvg ?: 0.0))
                holder.setText(R.id.tv_avg_mileage_title,
                    if (entity.dateType == 3) "平均每月里程（km）" else "平均每天里程（km）")

                val mileageView = holder.getView<MileageView>(R.id.iv_car_mileage)
                mileageValues.clear()
                mileageDates.clear()
                // Each dailyMile entry adds one chart point and one list row, and a null or empty
                // array leaves both lists empty. A dateType other than 1, 2 or 3 adds nothing.
                for (index in 0 until (entity.dailyMile?.size ?: 0)) {
                    when (entity.dateType) {
                        1 -> {
                            // dayOffset is the number of milliseconds from the start date to the
                            // index-th day.
                            val dayOffset = index * 86400000
                            val label = TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + dayOffset,
                                SimpleDateFormat("dd日", Locale.getDefault()))
                            // The chart gets short dd日 labels. The list gets a MM月dd日 label plus
                            // the day's starting timestamp, which onMileageItemClick later uses to
                            // open the replay.
                            mileageValues.add(MileageView.LineData(label, entity.dailyMile?.get(index) ?: 0.0))
                            mileageDates.add(MileageView.LineData(
                                TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + dayOffset,
                                    SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                entity.dailyMile?.get(index) ?: 0.0,
                                TimeUtils.string2Millis(entity.startTime,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + dayOffset
                            ))
                        }
                        // Labels are kept only at indices 0, 7, 14, 21 and the last index, and
                        // every other point gets "". With 30 entries, labels appear at 0, 7, 14,
                        // 21 and 29.
                        2 -> {
                            // 只在第 0、7、14、21 天和最后一天显示刻度
                            val label = if (index == 0 || index == 7 || index == 14 || index == 21
                                || index == (entity.dailyMile?.size?.minus(1) ?: 0))
                                TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + index * 1L * 86400000,
                                    SimpleDateFormat("dd日", Locale.getDefault()))
                            else ""
                            mileageValues.add(MileageView.LineData(label, entity.dailyMile?.get(index) ?: 0.0))
                            // The 1L factor makes this offset a Long before it is multiplied by a
                            // day's milliseconds.
                            val dayOffset = index * 1L * 86400000
                            mileageDates.add(MileageView.LineData(
                                TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + dayOffset,
                                    SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                entity.dailyMile?.get(index) ?: 0.0,
                                TimeUtils.string2Millis(entity.startTime,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + dayOffset
                            ))
                        }
                        // Here each index is a month, so index 0 is labelled 1月. The list label
                        // joins startTime's year with that month, and no timestamp is passed, so
                        // clicks on these rows take the monthly branch.
                        3 -> {
                            mileageValues.add(MileageView.LineData("${index + 1}月", entity.dailyMile?.get(index) ?: 0.0))
                            mileageDates.add(MileageView.LineData(
                                TimeUtils.millis2String(TimeUtils.string2Millis(entity.startTime,
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                                    SimpleDateFormat("yyyy", Locale.getDefault())) + "年" + (index + 1) + "月",
                                entity.dailyMile?.get(index) ?: 0.0
                            ))
                        }
                    }
                }
                // The chart gets the short-label points with "km" as its unit.
                mileageView.setData(mileageValues, "km")

                val rvMileage = holder.getView<RecyclerView>(R.id.rv_sub_mileage)
                rvMileage.layoutManager = LinearLayoutManager(mContext)
                // The nested adapter is built on mileageDates itself, not on a copy.
                val mileageAdapter = object : BaseQuickAdapter<MileageView.LineData, BaseViewHolder>(R.layout.report_item_sub_mileage, mileageDates) {
                    override fun convert(holder: BaseViewHolder?, mileage: MileageView.LineData?) {
                        holder?.setText(R.id.tv_mileage_date, mileage?.label)
                        holder?.setText(R.id.tv_mileage_count, "${mileage?.value}公里")
                        // The flag passed here is false only for the last row of mileageDates.
                        holder?.b(R.id.view_line_bottom, holder.adapterPosition != mileageDates.size - 1)

                        // Only the arrow view is clickable. The handler passes the nested row's
                        // holder so its position can be read when the tap happens.
                        holder?.setOnClickListener(R.id.iv_rightArrow) {
                            onMileageItemClick(
                                holder,
                                entity,
                                mileage,
                                mContext,
                            )
                        }
                    }
                }
                rvMileage.adapter = mileageAdapter
            }
        }
    }

    /**
     * Logs the risk's desc, then opens the detail screen for that scene with the report's car and
     * range. A null risk or scene falls back to OVER_SPEED.
     */
    private fun onRiskItemClick(
        risk: RiskEntity?,
        entity: CarReportEntity,
        context: Context
    ) {
        UmengTracker.getInstance().clickSecurityRiskList(risk?.desc)
        CarMileageDetailActivity.launchWithScene(
            context, entity.dateType, risk?.scene ?: "OVER_SPEED", entity.carId, entity.carPlate,
            entity.startTime, entity.endTime
        )
    }

    /**
     * Reports the nested row position first, then chooses the monthly detail screen or the daily
     * replay.
     */
    private fun onMileageItemClick(
        holder: BaseViewHolder,
        entity: CarReportEntity,
        mileage: MileageView.LineData?,
        context: Context
    ) {
        positionListener?.invoke(holder.adapterPosition)
        // The monthly branch needs dateType 3 and a label. Parsing the label as yyyy年MM月 gives the
        // month's first millisecond. Adding the month's day count times 86400000 and subtracting 1
        // ms lands on its last day, so a 30-day month ends on day 30. The year is the label's
        // first four characters and the month is the row position plus one, so row 0 is January.
        if (entity.dateType == 3 && mileage?.label != null) {
            //月里程
            UmengTracker.getInstance().clickMoreDateMileageList("月里程列表")
            // The first argument passed to launch is 2, and the range is sent as two yyyy-MM-dd
            // strings.
            CarMileageDetailActivity.launch(
                context, 2, entity.carId, entity.carPlate,
                TimeUtils.millis2String(
                    TimeUtils.string2Millis(mileage.label, SimpleDateFormat("yyyy年MM月", Locale.getDefault())),
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                TimeUtils.millis2String(
                    TimeUtils.string2Millis(mileage.label, SimpleDateFormat("yyyy年MM月", Locale.getDefault()))
                            + TimeUtils.calculateDaysInMonth(
                        mileage.label.substring(0, 4).toInt(), holder.adapterPosition + 1) * 1L * 86400000 - 1, SimpleDateFormat(
                        "yyyy-MM-dd", Locale.getDefault())),
            )
        } else {
            //跳到回放
            mileage?.timeStamp?.let {
                // This runs only when the row has a timestamp, which only dateType 1 and 2 rows
                // get.
                UmengTracker.getInstance().clickMoreDateMileageList("日里程列表")
                val intent = Intent(context, ReplayActivity::class.java)
                intent.putExtra("carId", entity.carId)
                intent.putExtra("from", false)
                intent.putExtra("beginTime", it)
                // The end is one day minus 1 ms after beginTime, so the replay covers exactly that
                // single day.
                intent.putExtra("endTime", it + 86400000 - 1L)
                context.startActivity(intent)
            }
        }

    }
}
