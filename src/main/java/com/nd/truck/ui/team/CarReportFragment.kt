/*
 * Shows one vehicle's mileage and risk report for a week, month or year, chosen by paging through
 * a row of date labels. initData reads the arguments, builds the DateIndex periods oldest first
 * and jumps to the newest. Every page change, whether from the arrow buttons or the pager itself,
 * posts a delayed loadReport. loadReport asks the mileage presenter for the selected period, and
 * also the risk presenter except for yearly reports. Their callbacks fill the shared adapter, and
 * riskList holds the risk answer so the two replies can arrive in either order.
 */
package com.nd.truck.ui.team

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.truck.presenter.MileageStatisticPresenter as CarReportUseCase
import app.truck.presenter.RiskRangeController
import app.statistics.UmengTracker
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.commonlibrary.utils.TimeUtils
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.CarReportEntity
import com.nd.truck.data.network.bean.RiskEntity
import com.nd.truck.data.network.bean.RiskListEntity
import com.nd.truck.data.network.bean.StatisticEntity
import com.nd.truck.ndbase.NDBaseFragment
import com.nd.truck.ui.adapter.CarReportAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CarReportFragment : NDBaseFragment(), CarReportUseCase.MileageStatisticView,
    RiskRangeController.RiskRangeCallback {
    override fun getLayoutId(): Int = R.layout.fragment_carrepoet
    /**
     * Holds 1 for 7-day periods, 2 for calendar months and 3 for calendar years, as initData
     * builds them; any other value leaves dateIndexes empty.
     */
    private var dateRange: Int = 0
    private var carId: String? = null
    private var carPlate: String? = null
    private lateinit var vpDate: ViewPager
    private lateinit var leftButton: ImageView
    private lateinit var rightButton: ImageView
    private lateinit var tvTip: TextView
    /**
     * Holds the risk data for the current period. loadReport clears it, and onStatisticLoaded
     * reads it when the risk answer arrived first.
     */
    private var riskList: List<RiskEntity>? = null
    /**
     * The adapter is created once with an empty list, and onStatisticLoaded replaces its whole
     * contents through setNewData.
     */
    private val adapter = CarReportAdapter(arrayListOf())

    override fun onCustomViewCreated(view: View?) {
        super.onCustomViewCreated(view)
        val rolestr = AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "1") as String
        leftButton = view?.findViewById<ImageView>(R.id.ivLeftArrow)!!
        rightButton = view.findViewById(R.id.btn_right)
        tvTip = view.findViewById(R.id.tv_tip)
        // The hint is shown only when the stored role string equals "4"; the default "1" hides it.
        tvTip.isVisible = "4" == rolestr
        tvTip.setOnClickListener { p0 -> dialService(p0) }
        leftButton.setOnClickListener { p0 -> onPreviousDate(p0) }
        rightButton.setOnClickListener { p0 -> onNextDate(p0) }
        vpDate = view.findViewById(R.id.vp_date)
        vpDate.isEnabled = false
        vpDate.adapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            override fun getCount(): Int {
                // The pager reads dateIndexes directly, so initData must call notifyDataSetChanged
                // after filling the list.
                return dateIndexes.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each page view is inflated without a parent and added by hand. destroyItem
                // removes that same view, and isViewFromObject treats the view itself as the page
                // key.
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_date, null)
                view.findViewById<TextView>(R.id.tvDate)?.text = dateIndexes[position].showText
                container.addView(view)
                return view
            }

            override fun isViewFromObject(view: View, item: Any): Boolean {
                return view == item
            }

        }
        vpDate.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // 延迟加载，避免快速翻页时重复请求
                handler.removeCallbacksAndMessages(null)
                // For example, pressing the left arrow three times within half a second cancels
                // the first two pending loads, so only the final page is requested.
                handler.postDelayed({
                    loadReport()
                }, 500)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvContent)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. If no activity can handle it,
     * startActivity throws and a toast is shown instead.
     */
    private fun dialService(view: View) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:4000000000")
            startActivity(intent)

        } catch (e: Exception) {
            ToastUtils.showShort("设备不支持通话")
        }
    }

    /**
     * Changing currentItem fires onPageSelected, which schedules the load. On the first page
     * nothing moves, but the buttons are still refreshed.
     */
    private fun onPreviousDate(view: View?) {
        if (vpDate.currentItem > 0) {
            vpDate.currentItem = vpDate.currentItem - 1
        }
        updateNavigationButtons(vpDate.currentItem)
    }

    private fun onNextDate(view: View?) {
        if (vpDate.currentItem < dateIndexes.size - 1) {
            vpDate.currentItem = vpDate.currentItem + 1
        }
        updateNavigationButtons(vpDate.currentItem)
    }

    /**
     * When the risk answer arrives after the statistic rows already exist, each type 3 row gets
     * the data and the period details and is redrawn. The data is also stored in riskList so
     * onStatisticLoaded can use it if statistics arrive later. carId is asserted non-null;
     * loadReport only sends requests when carId is set.
     */
    override fun onSuccess(bean: RiskListEntity?, start: String, end: String) {
        adapter.data.forEachIndexed { index, carReportEntity ->
            if (carReportEntity.type == 3) {
                carReportEntity.riskList = bean?.data
                carReportEntity.dateType = dateRange
                carReportEntity.carId = carId!!
                carReportEntity.carPlate = carPlate ?: ""
                carReportEntity.startTime = start
                carReportEntity.endTime = end
                adapter.notifyItemChanged(index)
            }
        }
        riskList = bean?.data
    }

    /**
     * Rebuilds every row from scratch: type 1 always, type 2 only for weekly reports, type 3 for
     * all but yearly ones, and type 4 always. For example, dateRange 2 gives rows 1, 3 and 4,
     * while dateRange 3 gives rows 1 and 4. The type 3 row takes whatever riskList holds now,
     * which is null if the risk answer has not come yet.
     */
    override fun onStatisticLoaded(bean: StatisticEntity, start: String, end: String) {
        hideLoading()
        val list = arrayListOf<CarReportEntity>()
        val reportEntity = CarReportEntity(1, carPlate = carPlate ?: "")
        list.add(reportEntity)
        if ("1" == dateRange.toString()) {
            list.add(
                CarReportEntity(
                    2,
                    startTime = start,
                    endTime = end,
                    dailyMile = bean.dailyMile,
                    ratio = bean.ratio,
                )
            )
        }
        if ("3" != dateRange.toString()) {
            list.add(
                CarReportEntity(
                    3,
                    riskList = riskList
                ).apply {
                    this.dateType = dateRange
                    this.carId = this@CarReportFragment.carId!!
                    this.carPlate = this@CarReportFragment.carPlate ?: ""
                    this.startTime = start
                    this.endTime = end
                }

            )
        }
        list.add(
            CarReportEntity(
                4,
                startTime = start,
                endTime = end,
                dailyMile = bean.dailyMile,
                mileTotal = bean.mileTotal,
                mileAvg = bean.mileAvg,
                carPlate = carPlate ?: "",
                carId = carId!!,
                dateType = dateRange
            )
        )
        adapter.setNewData(list)
    }

    /**
     * Left is enabled unless the pager is on the first page, and right unless it is on the last.
     * With 101 weekly pages, position 100 disables only the right arrow.
     */
    private fun updateNavigationButtons(position: Int?) {
        if (position != null) {
            leftButton.isEnabled = position > 0
            rightButton.isEnabled = position < dateIndexes.size - 1
        }

    }

    /**
     * Periods in chronological order, with the oldest at index 0 and the current period last; the
     * list is filled once in initData.
     */
    private val dateIndexes = mutableListOf<DateIndex>()
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // getInt returns 0 when the key is missing, so in that case no periods are built.
        dateRange = arguments?.getInt("dateRange") ?: 0
        carId = arguments?.getString("carId")
        carPlate = arguments?.getString("carPlate")
        // When AppContext.firstOpen is set, the shown plate is replaced by a fixed label, while
        // carId stays as passed.
        if (AppContext.firstOpen) {
            carPlate = "演示车辆"
        }
        if (dateRange == 1) {
            val weekIndex = TimeUtils.getWeekIndex(Date())
            // The value from getPreDayBegin is multiplied by 1000, so it is treated as seconds and
            // turned into milliseconds. A weekIndex of 1 is passed on as 6, and any larger value n
            // as n − 2.
            val startMillis = TimeUtils.getPreDayBegin(if (weekIndex > 1) weekIndex - 2 else 6) * 1000
            // 开始时间后 7 天减 1 毫秒
            val endMillis = startMillis + 7 * 24 * 60 * 60 * 1000 - 1
            val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

            (100 downTo 0).forEach {
                // it runs from 100 down to 0, giving 101 weekly pages. Page 0 is shifted back 100
                // × 604,800,000 ms, and the last page (it = 0) is the week just computed. The Long
                // literal keeps that 60,480,000,000 product from overflowing Int.
                dateIndexes.add(
                    DateIndex(
                        TimeUtils.millis2String(
                            startMillis - 7 * 24 * 60 * 60 * 1000L * it,
                            formatter
                        ) + " - " +
                                TimeUtils.millis2String(
                                    endMillis - 7 * 24 * 60 * 60 * 1000L * it,
                                    formatter
                                ),
                        TimeUtils.millis2String(
                            startMillis - 7 * 24 * 60 * 60 * 1000L * it,
                            "yyyy-MM-dd"
                        ),
                        TimeUtils.millis2String(
                            endMillis - 7 * 24 * 60 * 60 * 1000L * it,
                            "yyyy-MM-dd"
                        )
                    )
                )
            }
        } else if (dateRange == 2) {
            val formatter = SimpleDateFormat("yyyy.MM", Locale.getDefault())
            (100 downTo 0).forEach {
                // Builds 101 monthly pages, oldest first. Each end is one millisecond before the
                // start of the following month, so for it = 0 the end comes from
                // getPreMonthFirstDay(-1).
                dateIndexes.add(
                    DateIndex(
                        TimeUtils.millis2String(
                            TimeUtils.getPreMonthFirstDay(it),
                            formatter
                        ),
                        TimeUtils.millis2String(
                            TimeUtils.getPreMonthFirstDay(it),
                            "yyyy-MM-dd"
                        ),
                        TimeUtils.millis2String(
                            TimeUtils.getPreMonthFirstDay(it - 1) - 1,
                            "yyyy-MM-dd"
                        )
                    )
                )
            }
        } else if (dateRange == 3) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            (20 downTo 0).forEach {
                // Builds 21 pages, from 20 years ago up to the current year, each with fixed
                // January 1 to December 31 bounds.
                dateIndexes.add(
                    DateIndex(
                        (currentYear - it).toString() + "年",
                        (currentYear - it).toString() + "-01-01",
                        (currentYear - it).toString() + "-12-31"
                    )
                )
            }
        }
        // vpDate must already be set up by onCustomViewCreated. Jumping to the last page selects
        // the current period, and when this changes the page, onPageSelected schedules the first
        // load.
        vpDate.adapter?.notifyDataSetChanged()
        vpDate.currentItem = dateIndexes.size - 1
        updateNavigationButtons(vpDate.currentItem)
    }


    /**
     * The handler runs on the main looper. The page listener posts Runnables to it, and
     * onDestroyView clears them so a pending load does not fire after the view is gone.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadReport()
        }
    }

    /**
     * Both presenters are created lazily on the first loadReport, with this fragment as their view
     * and callback.
     */
    private val carReportUseCase: CarReportUseCase by lazy {
        CarReportUseCase(this)
    }
    private val carRiskUseCase: RiskRangeController by lazy {
        RiskRangeController(this)
    }

    /**
     * Needs at least one period, since it indexes dateIndexes by the current page. Clearing
     * riskList first keeps the previous period's risk data out of the new type 3 row. Nothing is
     * requested when carId is null. Yearly reports skip the risk request, which matches
     * onStatisticLoaded building no type 3 row for them.
     */
    private fun loadReport() {
        showLoading()
        riskList = null
        val dateIndex = dateIndexes[vpDate.currentItem]
        UmengTracker.getInstance().clickMoreStatisticsDate(dateIndex.showText)
        carId?.let {

            carReportUseCase.execute(
                CarReportUseCase.MileageStatisticParams(
                    dateIndex.startTime,
                    dateIndex.endTime,
                    it,
                ),
                this@CarReportFragment
            )
            if ("3" != dateRange.toString()) {
                carRiskUseCase.execute(
                    RiskRangeController.RiskRangeParams(
                        dateIndex.startTime,
                        dateIndex.endTime,
                        it
                    ), this@CarReportFragment
                )
            }
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The keys set here are the same ones initData reads back.
         */
        fun newInstance(carId: String, carPlate: String, dateRange: Int): CarReportFragment {
            val fragment = CarReportFragment()
            val bundle = Bundle()
            bundle.putString("carId", carId)
            bundle.putInt("dateRange", dateRange)
            bundle.putString("carPlate", carPlate)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * showText is the page label and is also sent to the tracker. startTime and endTime are
     * yyyy-MM-dd strings passed to both requests.
     */
    data class DateIndex(val showText: String, val startTime: String, val endTime: String)
    /**
     * On failure only the loading state is hidden; the rows from the previous period stay in the
     * adapter.
     */
    override fun onFailed() {
        hideLoading()
    }
}
