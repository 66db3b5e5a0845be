/*
 * Shows one car's report for a chosen period, either as mileage statistics when no scene is given
 * or as counts of one driving behaviour (over speed or fatigue). initData reads the intent extras,
 * and loadData picks one of three presenters from the scene and dateType. Each presenter's
 * callback rebuilds the shared entityList and refreshes the adapter. The list holds a type-1
 * header row, a type-2 chart row at index 1 and type-3 detail rows. Daily behaviour reports are
 * paged with a timestamp cursor. Tapping a detail row opens a narrower report or ReplayActivity.
 * initView must run before initData, because initData uses the lateinit adapter.
 */
package com.nd.truck.ui.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.truck.presenter.DayRiskController
import app.truck.presenter.MileageStatisticPresenter
import app.truck.presenter.RiskListController
import ui.loadmore.LoadMoreView as TruckLoadMoreView
import com.nd.commonlibrary.utils.TimeUtils
import com.nd.truck.R
import com.nd.truck.data.network.bean.DayRiskResponse
import com.nd.truck.data.network.bean.ReportDetailEntity
import com.nd.truck.data.network.bean.RiskListEntity
import com.nd.truck.data.network.bean.StatisticEntity
import com.nd.truck.ndbase.NDBaseActivity
import com.nd.truck.ui.adapter.CarMileageDetailAdapter
import com.nd.truck.ui.drivestate.replay.ReplayActivity
import com.nd.truck.widget.MileageView
import java.text.SimpleDateFormat
import java.util.Locale

class CarMileageDetailActivity : NDBaseActivity() , MileageStatisticPresenter.MileageStatisticView,RiskListController.RiskListCallback,DayRiskController.DayRiskCallback
{
    //0：日 1：周 2：月 3：年
    var dateType: Int = -1
    var startTime: String?= null
    var endTime: String?= null
    var carId: String? = null
    var scene:String? = null
    var plate: String?=null

    // Created in initView over entityList, so the callbacks mutate entityList and then notify this
    // adapter instead of passing a new list.
    lateinit var adapter:CarMileageDetailAdapter
    //日驾驶行为分页数据相关
    private var pageSize: Int = 10
    // Index of the next daily page. It is recomputed after each page from the adapter's row count,
    // not simply incremented.
    private var page = 0
    // Cursor for daily paging. It holds the timeStamp of the last record received and is sent with
    // the next DayRiskParams request. It is null for the first request.
    private var lastTimeStamp:String? = null

    override fun getLayoutId(): Int = R.layout.activity_mileage_detail

    private val carReportUseCase: MileageStatisticPresenter by lazy { MileageStatisticPresenter(this) }
    private val riskDetailUseCase: RiskListController by lazy { RiskListController(this) }
    private val riskDayUseCase: DayRiskController by lazy{ DayRiskController(this) }

    var entityList = mutableListOf<ReportDetailEntity>()

    // Routes the request by screen mode. With no scene it loads mileage statistics. With a scene
    // and dateType 0 it loads one page of daily behaviour records. With a scene and any other
    // dateType it loads the behaviour list for the period. Each branch runs only when the ids and
    // times it needs are present.
    fun loadData() {
        showLoading()
        //车辆日/周/月报
        if (scene==null) {
            if (startTime != null && endTime != null && carId != null) {
                carReportUseCase.execute(MileageStatisticPresenter.MileageStatisticParams(startTime!!, endTime!!, carId!!), this)
            }
            //行为日报分页数据
        } else if (dateType == 0) {
            if (carId != null && startTime != null)
                riskDayUseCase.execute(DayRiskController.DayRiskParams(pageSize, startTime!!, lastTimeStamp, carId!!, scene!!), this)
            //行为周/月报
        } else {
            if (startTime != null && endTime != null && carId != null)
                riskDetailUseCase.execute(RiskListController.RiskListParams(startTime!!, endTime!!, carId!!, scene!!), this)
        }

    }

    override fun onSuccess(data: DayRiskResponse?) {
        hideLoading()
        // Elvis binds tighter than >=, so this compares (size ?: 0) with pageSize. A full page of
        // 10 on page 0 gives lastPage 2, which keeps loading open. A short page gives lastPage =
        // page.
        val lastPage: Int = if (data?.data?.size?:0>=pageSize) page+2 else page
        adapter.s()
        if(data?.data?.isNotEmpty() == true)
            // The last record's timeStamp becomes the cursor for the next page. An empty page
            // leaves the previous cursor unchanged.
            lastTimeStamp = data!!.data!![data.data!!.size - 1].timeStamp
        val itemList = data?.data?.mapNotNull {
            // Only records whose timeStamp splits on a space into date and time are kept. The row
            // shows the time part plus the scene name, and mapNotNull drops the rest.
            if (it.timeStamp != null && it.timeStamp!!.split(" ").size > 1)
                ReportDetailEntity(3).apply {
                    item = ReportDetailEntity.DetailItem(it.timeStamp!!.split(" ")[1] + " " + when (scene) {
                        Launcher.OVER_SPEED -> "超速行驶"
                        Launcher.FATIGUE_DRIVING -> "疲劳驾驶"
                        else -> ""
                    }, null)
                }
            else null
        }.orEmpty()
        // The first page replaces the whole list with a header and the records. Later pages only
        // append their rows through the adapter.
        if (page == 0) {
            entityList.clear()
            entityList.add(ReportDetailEntity(1).apply {
                timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault())), SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()))
                // The header count is the records in this page plus remainCount from the response.
                // For example, 10 received and 25 remaining shows 35.
                number = data?.data?.size?.plus(data?.remainCount?.toInt() ?: 0).toString()
                unit = "${when (scene) {
                    Launcher.OVER_SPEED -> "超速"
                    Launcher.FATIGUE_DRIVING -> "疲劳"
                    else -> ""
                }}（次）"
            })

            entityList.addAll(itemList)
            adapter.setNewData(entityList)
        } else {
            adapter.a(itemList)
        }
        // Integer division of the adapter's row count by pageSize. For example, header plus 10
        // rows gives 11 / 10 = 1, which is below lastPage 2. A later page of 3 makes 14 rows, so
        // page stays 1 and reaches lastPage 1.
        page = adapter.c().size / pageSize
        if (page >= lastPage) adapter.a(false)
    }

    // Behaviour report for a week, month or year. It builds the header with the total count, then
    // one chart point and one detail row per entry in data. Entries are taken as consecutive days
    // from startTime.
    override fun onSuccess(detailEntity: RiskListEntity?) {
        hideLoading()
        if (detailEntity?.data != null) {
            entityList.clear()
            // Sums all entry counts, with a null count treated as 0. This total is the header
            // number.
            val count: Int = detailEntity.data?.map { it.count?.toInt() ?: 0 }!!.sum()
            // This local shadows the scene field with a display word. The chart title further down
            // reaches the field through this@CarMileageDetailActivity.
            val scene = when (scene) {
                Launcher.OVER_SPEED -> "超速"
                Launcher.FATIGUE_DRIVING -> "疲劳"
                else -> ""
            }
            entityList.add(ReportDetailEntity(1).apply {
                when (dateType) {
                    1 -> timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())) +
                            " - " + TimeUtils.millis2String(TimeUtils.string2Millis(endTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()))
                    2 -> timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy.MM", Locale.getDefault()))
                    3 -> timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy", Locale.getDefault()))
                }
                number = count.toString()
                unit = "${scene}（次）"
            })
            val lineList = mutableListOf<MileageView.LineData>()
            for (i in detailEntity.data!!.indices) {
                //添加折线图数据
                when (dateType) {
                    //0：日 1：周 2：月
                    1 -> {
                        // Day i is startTime plus i whole days in milliseconds. The chart labels
                        // every day of a week with its day of month.
                        lineList.add(MileageView.LineData(TimeUtils.millis2String(
                                TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                        Locale.getDefault())) + i * 86_400_000, SimpleDateFormat("dd日", Locale.getDefault())),
                                detailEntity.data!![i].count?.toInt()))
                        //添加列表数据
                        entityList.add(ReportDetailEntity(3).apply {
                            item = ReportDetailEntity.DetailItem(TimeUtils.millis2String(
                                    TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                            Locale.getDefault())) + i * 86_400_000, SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                    "${scene}驾驶${detailEntity.data!![i].count ?: 0}次"
                            )
                        })

                    }
                    2 -> {
                        // A month has too many points to label each one. Only days 0, 7, 14 and 21
                        // and the last entry get a label, and the other points get an empty label.
                        val xLabel = if (i == 0 || i == 7 || i == 14 || i == 21 || i == detailEntity.data!!.size - 1)
                            TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                    Locale.getDefault())) + i * 1L * 86_400_000L, SimpleDateFormat("dd日", Locale.getDefault()))
                        else ""
                        //添加折线图数据
                        lineList.add(MileageView.LineData(xLabel,
                                detailEntity.data!![i].count?.toInt() ?: 0))
                        //添加列表数据
                        entityList.add(ReportDetailEntity(3).apply {
                            item = ReportDetailEntity.DetailItem(TimeUtils.millis2String(
                                    TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                            Locale.getDefault())) + i * 1L * 86_400_000L, SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                    "${scene}驾驶${detailEntity.data!![i].count ?: 0}次"
                            )
                        })
                    }
                }

            }
            //添加折线图title及数据
            if (dateType != 0) entityList.add(1, ReportDetailEntity(2).apply {
                this.lineList = lineList
                chartUnit = if (this@CarMileageDetailActivity.scene == null) "km" else "次"
                chartTitle = if (this@CarMileageDetailActivity.scene == null) "里程分布" else "${when (this@CarMileageDetailActivity.scene) {
                    Launcher.OVER_SPEED -> "超速"
                    Launcher.FATIGUE_DRIVING -> "疲劳"
                    else -> ""
                }}次数分布"
            })
            adapter.notifyDataSetChanged()
        }
    }

    // Mileage report. The startTime and endTime parameters come from the presenter and shadow the
    // fields here. The header number is the average mileage, per day for week and month and per
    // month for year.
    override fun onStatisticLoaded(entity: StatisticEntity, startTime: String, endTime: String) {
        hideLoading()
        entityList.clear()
        entityList.add(ReportDetailEntity(1).apply {
            when (dateType) {
                //0：日 1：周 2：月
                1 -> {
                    timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())) +
                            " - " + TimeUtils.millis2String(TimeUtils.string2Millis(endTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()))
                    number = entity.mileAvg?.toString() ?: "0"
                    unit = "平均每天里程（km）"
                }
                2 -> {
                    timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy.MM", Locale.getDefault()))
                    number = entity.mileAvg?.toString() ?: "0"
                    unit = "平均每天里程（km）"
                }
                3 -> {
                    timeText = TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())), SimpleDateFormat("yyyy", Locale.getDefault()))
                    number = entity.mileAvg?.toString() ?: "0"
                    unit = "平均每月里程（km）"
                }
            }

        })
        val lineList = mutableListOf<MileageView.LineData>()
        // One element of dailyMile per day, or per month for a year report.
        for (i in 0 until (entity.dailyMile?.size ?: 0)) {
            //添加折线图数据，其他类型不添加
            val xLabel = when (dateType) {
                //0：日 1：周 2：月
                1 -> {
                    TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())) + i * 86_400_000, SimpleDateFormat("dd日", Locale.getDefault()))
                }
                2 -> {
                    if (i == 0 || i == 7 || i == 14 || i == 21 || i == entity.dailyMile?.size?.minus(1) ?: 0)
                        TimeUtils.millis2String(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault())) + i * 1L * 86_400_000L, SimpleDateFormat("dd日", Locale.getDefault()))
                    else ""
                }
                3 -> "${i + 1}月"
                else -> null
            } ?: continue
            lineList.add(MileageView.LineData(xLabel,
                    entity.dailyMile?.get(i) ?: 0.0))
            //添加列表数据
            entityList.add(ReportDetailEntity(3).apply {
                when (dateType) {
                    //0：日 1：周 2：月
                    1 -> {
                        // Week and month rows carry the day's start in milliseconds as a third
                        // argument. The click handler reads it back as timeStamp to open a replay
                        // of that day.
                        item = ReportDetailEntity.DetailItem(TimeUtils.millis2String(
                                TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                        Locale.getDefault())) + i * 86_400_000, SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                "${entity.dailyMile?.get(i) ?: 0}km", TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault())) + i * 1L * 86_400_000L
                        )
                    }
                    2 -> {
                        item = ReportDetailEntity.DetailItem(TimeUtils.millis2String(
                                TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                        Locale.getDefault())) + i * 1L * 86_400_000L, SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                "${entity.dailyMile?.get(i) ?: 0}公里", TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault())) + i * 1L * 86_400_000L
                        )
                    }
                    3 -> {
                        // Year rows are labelled with the year from startTime plus "年" and the
                        // month number i + 1. They carry no timestamp, so a click parses the label
                        // instead.
                        item = ReportDetailEntity.DetailItem(TimeUtils.millis2String(
                                TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd",
                                        Locale.getDefault())), SimpleDateFormat("yyyy", Locale.getDefault()))
                                + "年" + "${i + 1}月",
                                "${entity.dailyMile?.get(i) ?: 0}km"
                        )
                    }
                }
            })
        }
        //添加折线图title及数据
        entityList.add(1, ReportDetailEntity(2).apply {
            this.lineList = lineList
            chartUnit = if (scene != null) "次" else "km"
            chartTitle = if (scene == null) "里程分布" else "${when (this@CarMileageDetailActivity.scene) {
                Launcher.OVER_SPEED -> "超速"
                Launcher.FATIGUE_DRIVING -> "疲劳"
                else -> ""
            }}次数分布"

        })
        adapter.notifyDataSetChanged()
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Extras are read first because loadData and the click handler depend on them. scene is
        // null for screens opened through launch and set for launchWithScene.
        dateType = intent.getIntExtra("dateType", -1)
        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        scene = intent.getStringExtra("scene")
        carId = intent.getStringExtra("carId")
        plate = intent.getStringExtra("plate")
        findViewById<TextView>(R.id.tv_title).text = plate
        //行为日报记录需要下拉加载
        if (dateType == 0) {
            // Only the paged daily behaviour list registers load-more. Each load-more triggers
            // loadData, which sends the current lastTimeStamp.
            adapter.setOnLoadMoreListener({loadData()},findViewById(R.id.rv))
            adapter.setLoadMoreView(TruckLoadMoreView())
        }
        loadData()
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_title).setOnClickListener{
            finish()
        }
    }

    override fun initView() {
        // The adapter wraps entityList itself. Position in a click therefore indexes entityList
        // directly.
        adapter = CarMileageDetailAdapter(entityList)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Only type-3 detail rows react to clicks. Header and chart rows are ignored.
        adapter.a { adapter, _, position ->
            val entity = entityList[position]
            if (entity.type == 3) {
                if (scene != null) {
                    if (entity.item?.valueText != null) {
                        // Opens this screen for a single behaviour day with dateType 0, using the
                        // row's date as both start and end. Row labels have no year, so the year
                        // comes from startTime. If the row's two-digit month is below startTime's
                        // month, the row has wrapped past December and the next year is used.
                        // Zero-padded months make the string comparison order correct.
                        Launcher.launchWithScene(this, 0, scene!!, carId!!, plate
                                ?: "", TimeUtils.millis2String(TimeUtils.string2Millis((if (entity.item!!.timeText!!.substring(0, 2) < startTime!!.substring(5, 7)) startTime!!.substring(0, 4).toInt() + 1 else startTime!!.substring(0, 4).toInt()).toString() +
                                "年" + entity.item!!.timeText, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())),
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())), TimeUtils.millis2String(TimeUtils.string2Millis(
                                entity.item!!.timeText, SimpleDateFormat("MM月dd日", Locale.getDefault())),
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                        )
                    }
                } else {
                    if (entity.item?.timeText != null) {
                        // A year mileage row opens a month mileage report. The start is the first
                        // day of the month in the label. The end is that start plus the month's
                        // day count, minus 1 ms. position - 1 equals the 1-based month i + 1,
                        // because rows 0 and 1 are the header and chart.
                        if (dateType==Launcher.YEAR)
                            Launcher.launch(this, 2, carId!!, plate ?: ""
                                    , TimeUtils.millis2String(TimeUtils.string2Millis(entity.item!!.timeText!!, SimpleDateFormat("yyyy年MM月", Locale.getDefault())),
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                                    , TimeUtils.millis2String(TimeUtils.string2Millis(entity.item!!.timeText!!, SimpleDateFormat("yyyy年MM月", Locale.getDefault())) +
                                    TimeUtils.calculateDaysInMonth(entity.item!!.timeText!!.substring(0, 4).toInt(), position - 1) * 1L * 86_400_000L - 1
                                    , SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())))
                        else {
                            // Week and month mileage rows replay the clicked day. The replay runs
                            // from the row's timestamp to one day later minus 1 ms.
                            if (entity.item?.timeStamp != null) {
                                val intent = Intent(this, ReplayActivity::class.java)
                                intent.putExtra("carId", carId)
                                intent.putExtra("from", false)
                                intent.putExtra("beginTime", entity.item?.timeStamp!!)
                                intent.putExtra("endTime", entity.item?.timeStamp!! + 86_400_000 - 1)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    // Always clears the loading indicator. In daily paging mode, when rows are already present, it
    // also calls the adapter's t().
    override fun onFailed() {
        hideLoading()
        if (dateType==0 && adapter.c().size>0){
            adapter.t()
        }
    }

    companion object Launcher{
        /**
         * Opens the mileage variant, since no scene extra is set. That makes loadData take the
         * statistics branch.
         */
        fun launch(context: Context, dateType: Int, carId: String, plate: String, startTime: String, endTime: String){
            val intent = Intent(context, CarMileageDetailActivity::class.java)
            intent.putExtra("dateType", dateType)
            intent.putExtra("carId", carId)
            intent.putExtra("plate",plate )
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            context.startActivity(intent)
        }

        /**
         * Opens the behaviour variant. The scene is expected to be FATIGUE_DRIVING or OVER_SPEED,
         * because other values get empty display words.
         */
        fun launchWithScene(context: Context, dateType: Int, scene: String, carId: String,plate: String, startTime: String, endTime: String){
            val intent = Intent(context, CarMileageDetailActivity::class.java)
            intent.putExtra("dateType", dateType)
            intent.putExtra("scene", scene)
            intent.putExtra("carId", carId)
            intent.putExtra("plate",plate )
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            context.startActivity(intent)
        }

        const val FATIGUE_DRIVING = "FATIGUE_DRIVING"
        const val OVER_SPEED = "OVER_SPEED"

        //3：年
        const val YEAR:Int = 3
    }
}
