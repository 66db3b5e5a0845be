/*
 * Shows a fleet attendance report for a chosen period. The time picker starts each load, the
 * presenter fetches the data, and the result fills two grids and two reference figures. The period
 * type passed in the arguments sets the picker's date range and the unit labels (per day, week or
 * month) used when rendering. Choosing a range shows a loading state and asks the presenter to
 * load. The presenter then calls showReport on success, which ends the loading state, or
 * hideLoading on failure. Tapping the mileage or risk area opens a detail screen that receives the
 * picker's current type, size and selection.
 */
package com.nd.truck.ui.toolbox.attendance

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ClickUtils
import app.core.common.ui.ServiceInitializer
import app.statistics.UmengTracker
import app.report.MileageFormatter
import app.report.tab.ReportEntry
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.AttendanceReportBean
import com.nd.truck.ndbase.NDBaseFragment
import com.nd.truck.ui.toolbox.mileage.MileageRankActivity
import com.nd.truck.ui.toolbox.risk.RiskCollectActivity
import com.nd.truck.widget.time.TimeChooseView
import java.util.LinkedList

/**
 * 车辆考勤记录
 */
class AttendanceFragment : NDBaseFragment(), TimeChooseView.OnTimeChangeListener,
    View.OnClickListener {

    companion object {
        /**
         * Stores the period type under "type" for initTimeChooseView to read. Only types 1, 2 and
         * 3 produce summary entries in showReport.
         */
        fun newInstance(type: Int): AttendanceFragment {
            val fragment = AttendanceFragment()
            val bundle = Bundle().also {
                it.putInt("type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var timeChooseView: TimeChooseView
    private val attendanceAdapter by lazy { AttendanceAdapter() }
    /**
     * Second grid, filled with one entry per carRiskMap item. It is built with false, unlike
     * attendanceAdapter.
     */
    private val riskAdapter by lazy { AttendanceAdapter(false) }
    /**
     * Created on first use, which is normally the first time change. It receives this fragment as
     * its view for the callbacks.
     */
    private val presenter by lazy { AttendancePresenter(lifecycle, this) }

    private lateinit var attendanceCarCountView: TextView
    private lateinit var riskTitleView: TextView
    private lateinit var riskLineView: View
    /**
     * Stays 0 if the fragment has no arguments. With 0, showReport adds no summary entries and
     * leaves the unit titles unchanged.
     */
    private var type: Int = 0

    private lateinit var normalMileageView: TextView
    private lateinit var normalLengthView: TextView

    private lateinit var normalMileTitleView: TextView
    private lateinit var normalTimeTitleView: TextView

    private class Decoration : RecyclerView.ItemDecoration() {

        /**
         * Computed once per Decoration: 4dp converted to pixels with the application context.
         */
        private val padding = ServiceInitializer.dip2px(AppContext.getInstance(), 4f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The same padding goes on all four sides, so neighbouring cells are two paddings
            // apart while the outer edges get one.
            outRect.set(padding, padding, padding, padding)
        }

    }

    override fun getLayoutId(): Int {
        return com.nd.truck.R.layout.fragment_attendance
    }

    /**
     * Relies on onCustomViewCreated having already assigned timeChooseView; otherwise the lateinit
     * access throws.
     */
    override fun onFragmentReady() {
        timeChooseView.setOnTimeChangeListener(this)
    }

    override fun onCustomViewCreated(view: View) {
        // Must run first, because it assigns timeChooseView and type.
        initTimeChooseView(view)
        attendanceCarCountView = view.findViewById(R.id.tv_attendance_car)

        riskTitleView = view.findViewById(R.id.tv_safe_title)
        riskLineView = view.findViewById(R.id.view_risk)

        setupRecyclerView(view.findViewById(R.id.ryv_attendance), attendanceAdapter)
        setupRecyclerView(view.findViewById(R.id.ryv_risk), riskAdapter)

        normalMileageView = view.findViewById(R.id.tv_normal_mileage)
        normalLengthView = view.findViewById(R.id.tv_normal_length)

        normalMileTitleView = view.findViewById(R.id.tv_normal_mileage_title)
        normalTimeTitleView = view.findViewById(R.id.tv_normal_length_title)

        // One typeface is loaded from the assets and shared by the three numeric views.
        val mTypeface: Typeface = Typeface.createFromAsset(activity?.assets, "font/DIN-Medium.otf")
        attendanceCarCountView.typeface = mTypeface
        normalMileageView.typeface = mTypeface
        normalLengthView.typeface = mTypeface

        // Both views send their taps to onClick, which chooses the target screen by view id.
        view.findViewById<View>(R.id.view_mileage).setOnClickListener(this)
        riskLineView.setOnClickListener(this)
    }

    private fun setupRecyclerView(view: RecyclerView, adapter: AttendanceAdapter) {
        // Three columns, so the three summary entries fill one row. Nested scrolling is turned off
        // so the grid moves with its parent instead of scrolling on its own.
        view.layoutManager = GridLayoutManager(activity, 3)
        view.isNestedScrollingEnabled = false
        // Each list gets its own Decoration instance.
        view.addItemDecoration(Decoration())
        view.adapter = adapter
    }

    /**
     * Every "." in the dates is replaced with "-" before they go to the presenter. The loading
     * state started here is ended by showReport or by onAttendanceFailed.
     */
    override fun onTimeChanged(showText: String, starTime: String, endTime: String) {
        UmengTracker.getInstance().trackAttendanceDateSwitch(showText)
        showLoading()
        presenter.loadReport(starTime.replace(".", "-"), endTime.replace(".", "-"))
    }

    private fun initTimeChooseView(view: View) {
        timeChooseView = view.findViewById(R.id.time_choose_view)
        arguments?.let {
            // Falls back to 1 when the key is missing. If arguments is null, type stays 0 and
            // loadDates is never called.
            type = it.getInt("type", 1)
            timeChooseView.loadDates(type)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showReport(bean: AttendanceReportBean) {
        // The car count is shown whatever the type.
        attendanceCarCountView.text = MileageFormatter.format(bean.attendCount, false)

        // Entries are added in a fixed order: total mileage, average mileage, total attendance
        // time. Total mileage is always in km. The units of the other two follow the type: day for
        // 1, week for 2, month for 3.
        val previewItems = LinkedList<ReportEntry>()
        // Any other type leaves the list empty and keeps the previous reference titles.
        when (type) {
            1 -> {
                previewItems.apply {
                    add(
                        ReportEntry(
                            "总里程",
                            "(km）",
                            bean.mileSum.toString(),
                            null,
                            R.drawable.icon_attendance_one
                        )
                    )
                    add(
                        ReportEntry(
                            "车均里程",
                            "(km/天）",
                            bean.mileAvg.toString(),
                            null,
                            R.drawable.icon_attendance_two
                        )
                    )
                    add(
                        ReportEntry(
                            "出勤总时间",
                            "(小时/天）",
                            bean.frequencyHourSum.toString(),
                            null,
                            R.drawable.icon_attendance_three
                        )
                    )
                }
                // The reference titles are set in the same branch as the entries, so their units
                // always match the grid.
                normalMileTitleView.text = "出勤参考里程（km/天）"
                normalTimeTitleView.text = "车均参考时间（小时/天）"
            }

            2 -> {
                previewItems.apply {
                    add(
                        ReportEntry(
                            "总里程",
                            "(km）",
                            bean.mileSum.toString(),
                            null,
                            R.drawable.icon_attendance_one
                        )
                    )
                    add(
                        ReportEntry(
                            "车均里程",
                            "(km/周）",
                            bean.mileAvg.toString(),
                            null,
                            R.drawable.icon_attendance_two
                        )
                    )
                    add(
                        ReportEntry(
                            "出勤总时间",
                            "(小时/周）",
                            bean.frequencyHourSum.toString(),
                            null,
                            R.drawable.icon_attendance_three
                        )
                    )
                }
                normalMileTitleView.text = "出勤参考里程（km/周）"
                normalTimeTitleView.text = "车均参考时间（小时/周）"
            }

            3 -> {
                previewItems.apply {
                    add(
                        ReportEntry(
                            "总里程",
                            "(km）",
                            bean.mileSum.toString(),
                            null,
                            R.drawable.icon_attendance_one
                        )
                    )
                    add(
                        ReportEntry(
                            "车均里程",
                            "(km/月）",
                            bean.mileAvg.toString(),
                            null,
                            R.drawable.icon_attendance_two
                        )
                    )
                    add(
                        ReportEntry(
                            "出勤总时间",
                            "(小时/月）",
                            bean.frequencyHourSum.toString(),
                            null,
                            R.drawable.icon_attendance_three
                        )
                    )
                }
                normalMileTitleView.text = "出勤参考里程（km/月）"
                normalTimeTitleView.text = "车均参考时间（小时/月）"
            }
        }
        // Replaces the grid contents with the list just built, which may be empty.
        attendanceAdapter.setData(previewItems)

        // True both for a null map and for an empty one, since null != false. Either way the risk
        // grid is emptied and its title and tap area are hidden.
        if (bean.carRiskMap?.isEmpty() != false) {
            riskAdapter.setData(null)
            riskTitleView.visibility = View.GONE
            riskLineView.visibility = View.GONE
        } else {
            riskTitleView.visibility = View.VISIBLE
            riskLineView.visibility = View.VISIBLE
            // Old entries are cleared first, so repeated loads do not pile up. Each risk item is
            // mapped field by field, with 0 as its icon resource.
            riskAdapter.data.clear()
            bean.carRiskMap?.forEach {
                riskAdapter.add(
                    ReportEntry(it.desc, it.unit, it.count, it.pic, 0)
                )
            }
        }

        // The reference values use the single-argument format, unlike the car count, which passes
        // false.
        normalMileageView.text = MileageFormatter.format(bean.mileAvgTotal.toString())
        normalLengthView.text = MileageFormatter.format(bean.frequencyHourAvgTotal.toString())

        // Ends the loading state started in onTimeChanged.
        hideLoading()
    }

    override fun onClick(view: View) {
        // Ignores rapid repeat taps before any tracking or navigation.
        if (ClickUtils.isFastClick()) return
        val bundle = Bundle()
        // Passes the picker's state so the detail screen can open on the same period.
        bundle.putInt("type", timeChooseView.type)
        bundle.putInt("count", timeChooseView.size)
        bundle.putInt("choose", timeChooseView.currentItem)
        val intent: Intent
        // Any other view id returns here, with no tracking and no screen change.
        when (view.id) {
            R.id.view_mileage -> {
                UmengTracker.getInstance().clickFleetMileage()
                intent = Intent(activity, MileageRankActivity::class.java)
            }
            R.id.view_risk -> {
                UmengTracker.getInstance().clickSecurityRisk()
                intent = Intent(activity, RiskCollectActivity::class.java)
            }
            else -> return
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
