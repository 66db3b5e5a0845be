/*
 * Shows the vehicles of one team group as a list, with three dropdown filters (service, online and
 * fatigue state), row actions and a share dialog. initView reads the group from the intent, builds
 * the fixed filter options, wires the listeners and calls onRefresh; loadData then sends the group
 * and the three filter ids to the presenter, which answers through showCarList or onRequestFailed.
 * Service options are fetched from the presenter on the first tap of that filter, and
 * showServiceStatus opens the popup. Expanding a row fetches its VehicleInfo, which
 * showVehicleInfo stores on the car; the row actions and sharing later read that stored info.
 */
package com.nd.truck.ui.team

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nd.commonlibrary.base.BaseListActivity
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.api.VehicleInfo
import com.nd.truck.data.network.bean.AllCarListResponse
import com.nd.truck.data.network.bean.TeamGroup
import com.nd.truck.model.ServiceStatusBean
import com.nd.truck.ui.adapter.AllCarAdapter
import com.nd.truck.ui.drivestate.carsearch.CarSearchActivity
import com.nd.truck.ui.drivestate.replay.ReplayActivity
import com.nd.truck.ui.fleet.create.FleetCreateActivity
import com.nd.truck.ui.main.FollowCarActivity
import com.nd.truck.utils.statistics.PageName

import app.core.truck.ui.team.AllCarListView
import app.vehicle.map.ActionDialog
import app.util.ClickUtils
import app.util.ShareManager
import app.statistics.UmengTracker
import app.ui.popup.ServiceSelectPopupWindow

import kotlinx.android.synthetic.main.activity_allcar_list.*

class AllCarListActivity : BaseListActivity<AllCarListResponse.CarListBean, AllCarListPresenter>(), AllCarListView {

    // Analytics labels passed to the tracker's click methods; all six hold the same text.
    companion object {
        private const val TRACK_PLAYBACK = "车队监控—列表模式"
        private const val SHARE_LOCATION = "车队监控—列表模式"
        private const val NAVIGATE = "车队监控—列表模式"
        private const val CALL_PHONE = "车队监控—列表模式"
        private const val SEE_MORE = "车队监控—列表模式"
        private const val SHOW_TRACK_VIEW = "车队监控—列表模式"
    }

    // Started on the refresh icon by onRefreshClick and cleared only when showCarList or
    // onRequestFailed runs, so the icon spins until the request ends.
    private var refreshAnimation: Animation? = null
    
    // Read from the "TEAM_GROUP" extra; when it is null the title is empty and loadData sends no
    // request.
    private var teamGroup: TeamGroup? = null
    // Stays empty until the presenter returns options, and onServiceStateClick uses that emptiness
    // to decide whether to fetch them.
    private var serviceStatusList: ArrayList<ServiceStatusBean> = ArrayList()
    private var onlineStatusList: ArrayList<ServiceStatusBean> = ArrayList()
    private var tiredStatusList: ArrayList<ServiceStatusBean> = ArrayList()
    // Each of the three ids starts as "ALL", goes with every loadVehicles call and is replaced by
    // the id of the option picked for its filter.
    private var serviceStateId = "ALL"
    private var onlineStateId = "ALL"
    private var tiredStateId = "ALL"
    private lateinit var carStatePopup: ServiceSelectPopupWindow
    // Index of the filter whose popup was opened last: 0 service, 1 online, 2 fatigue;
    // onStatusSelected reads it to know which id and label to update.
    private var currentTab = 0
    // Adapter position of the row toggled last, used to collapse that row when a different one is
    // tapped; it starts at 0.
    private var selectedPosition = 0
    // Set when a row's share action is tapped and read later by showShareDialog.
    private var selectedCar: AllCarListResponse.CarListBean? = null
    private lateinit var sharePopup: ActionDialog

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_allcar_list

    override fun createPresenter(): AllCarListPresenter = AllCarListPresenter(this)

    override fun createAdapter(): BaseQuickAdapter<AllCarListResponse.CarListBean, BaseViewHolder> = AllCarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        pageSize = 999999
        teamGroup = intent.getParcelableExtra("TEAM_GROUP")
        tv_title.text = teamGroup?.groupName
        initStatusLists()
        initListener()
        onRefresh()
        refreshAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.anim_refresh)
    }

    // Only the online and fatigue options are built here, each with "ALL" selected first; service
    // options come from the presenter.
    private fun initStatusLists() {
        onlineStatusList.add(ServiceStatusBean("ALL", "全部", true))
        onlineStatusList.add(ServiceStatusBean("ONLINE", "在线", false))
        onlineStatusList.add(ServiceStatusBean("NOT_ONLINE", "离线", false))
        tiredStatusList.add(ServiceStatusBean("ALL", "全部", true))
        tiredStatusList.add(ServiceStatusBean("TODAY_TIRED", "今日疲劳", false))
    }

    // The current filter ids go with every request, so changing a filter only needs onRefresh
    // afterwards.
    override fun loadData() {
        teamGroup?.let {
            presenter?.loadVehicles(it.groupId, it.isHasChild, onlineStateId, serviceStateId, tiredStateId)
        }
    }

    // Resets all three dropdowns to gray text with a gray arrow, then colours only the one for tab
    // orange when highlight is true; callers pass 100 with false to clear every highlight.
    private fun highlightTab(tab: Int, highlight: Boolean) {
        val normalColor = Color.parseColor("#29282C")
        var drawable = resources.getDrawable(R.drawable.ic_arrow_down_gray)
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the arrow has no size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        
        tv_service_state.setTextColor(normalColor)
        tv_service_state.setCompoundDrawables(null, null, drawable, null)
        tv_online_state.setTextColor(normalColor)
        tv_online_state.setCompoundDrawables(null, null, drawable, null)
        tv_tired_state.setTextColor(normalColor)
        tv_tired_state.setCompoundDrawables(null, null, drawable, null)
        
        if (highlight) {
            val orangeColor = Color.parseColor("#FF6542")
            drawable = resources.getDrawable(R.drawable.ic_arrow_down_orange)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            when (tab) {
                0 -> {
                    tv_service_state.setTextColor(orangeColor)
                    tv_service_state.setCompoundDrawables(null, null, drawable, null)
                }
                2 -> {
                    tv_tired_state.setTextColor(orangeColor)
                    tv_tired_state.setCompoundDrawables(null, null, drawable, null)
                }
                1 -> {
                    tv_online_state.setTextColor(orangeColor)
                    tv_online_state.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }

    // The dropdown's trimmed text is passed as the checked option, and currentTab is set before
    // the popup is built so a later selection updates the right filter.
    private fun showFilterPopup(anchor: View, tab: Int, dropdown: TextView) {
        val currentText = dropdown.text.toString()
        val checkedText = currentText.trim()
        currentTab = tab
        highlightTab(tab, true)

        // Any tab other than 0 or 1 gets the fatigue options.
        val popup = if (currentTab == 0) {
            ServiceSelectPopupWindow(this, anchor, serviceStatusList, checkedText)
        } else if (1 == currentTab) {
            ServiceSelectPopupWindow(this, anchor, onlineStatusList, checkedText)
        } else {
            ServiceSelectPopupWindow(this, anchor, tiredStatusList, checkedText)
        }

        carStatePopup = popup
        popup.setListener(popupSelectListener)
        popup.setOnDismissListener(dismissListener)
    }

    // Closing a popup, with or without a selection, removes the orange highlight.
    private val dismissListener = PopupWindow.OnDismissListener {
        onPopupDismissed()
    }

    private fun onRefreshClick(v: View) {
        val ivRefresh = findViewById(R.id.iv_refresh) as ImageView
        ivRefresh.startAnimation(refreshAnimation)
        onRefresh()
    }

    // The group id goes out as "orgId" and is null when no group was passed.
    private fun onSearchClick(v: View) {
        val intent = Intent(this, CarSearchActivity::class.java)
        intent.putExtra("orgId", teamGroup?.groupId)
        startActivity(intent)
    }

    // The first tap only fetches the options, and the popup opens when showServiceStatus arrives;
    // if the fetch fails the list stays empty and the next tap fetches again.
    private fun onServiceStateClick(v: View) {
        if (serviceStatusList.isEmpty()) {
            presenter?.loadServiceStatus()
        } else {
            showFilterPopup(tv_service_state, 0, tv_service_state)
        }
    }

    private fun onOnlineStateClick(v: View) {
        showFilterPopup(tv_online_state, 1, tv_online_state)
    }

    private fun onTiredStateClick(v: View) {
        showFilterPopup(tv_tired_state, 2, tv_tired_state)
    }

    private val popupSelectListener = ServiceSelectPopupWindow.OnServiceSelectListener {
        onStatusSelected(it)
    }

    private fun onPopupDismissed() {
        highlightTab(100, false)
    }

    // Turns the picked option into the dropdown label, stores its id and reloads the list. An
    // "ALL" pick shows the filter's header text, which onPause maps back to "全部". For service
    // options the label is cut at the first full-width parenthesis, so "A（12）" becomes "A".
    private fun onStatusSelected(statusBean: ServiceStatusBean) {
        var statusName = statusBean.showText
        when (currentTab) {
            0 -> {
                if ("ALL" == statusBean.id) {
                    statusName = "服务状态"
                }
                if (statusName.contains("（")) {
                    val index = statusName.indexOf("（")
                    statusName = statusName.substring(0, index)
                }
                serviceStateId = statusBean.id
                tv_service_state.text = statusName
            }

            1 -> {
                if ("ALL" == statusBean.id) {
                    statusName = "在线状态"
                }
                onlineStateId = statusBean.id
                tv_online_state.text = statusName
            }

            2 -> {
                if ("ALL" == statusBean.id) {
                    statusName = "疲劳状态"
                }
                tiredStateId = statusBean.id
                tv_tired_state.text = statusName
            }
        }
        // Reloading here makes the new id take effect at once; the highlight is cleared after it.
        onRefresh()
        highlightTab(100, false)
    }

    // Stops the spinner, replaces the rows, scrolls to the top only when there is a row, and shows
    // online over total count, for example onlineCount 5 and allCount 12 give "在线车辆:5/12".
    override fun showCarList(carList: AllCarListResponse) {
        iv_refresh.clearAnimation()
        setListData(carList.carList)
        if (carList.carList.size > 0) {
            recyclerView.scrollToPosition(0)
        }
        tv_count.text = "在线车辆:" + carList.onlineCount + "/" + carList.allCount
    }

    // Replaces the cached options, marks the first entry selected and opens the service popup for
    // tab 0.
    override fun showServiceStatus(list: List<ServiceStatusBean>) {
        serviceStatusList.clear()
        serviceStatusList.addAll(list)
        serviceStatusList[0].isSelected = true
        showFilterPopup(tv_service_state, 0, tv_service_state)
    }

    // Stores the info on the car so that navigation, replay and sharing can read it, records the
    // car with a label chosen by compass (1 gives one label, any other value the other), then
    // binds the info into the row view at that position.
    override fun showVehicleInfo(car: AllCarListResponse.CarListBean, info: VehicleInfo, position: Int) {
        car.info = info
        UmengTracker.getInstance().trackCar(
            "车队监控—列表模式", 
            info.lpn, 
            info.organize, 
            if (info.compass == 1) "指南针车队" else "用户自建车队"
        )
        val carAdapter = adapter as AllCarAdapter
        val view = carAdapter.getViewByPosition(position, R.id.rv_carlist)
        carAdapter.bindVehicleInfo(car, view)
    }

    // Stops the spinner and lets the base list show its empty state.
    override fun onRequestFailed() {
        iv_refresh.clearAnimation()
        refreshEmptyState()
    }

    // Does nothing if no car was chosen or its info was never loaded by expanding the row; type is
    // 2 from the dialog's first action and 1 from its third.
    private fun showShareDialog(type: Int) {
        val car = selectedCar
        if (car != null) {
            val info = car.info
            if (info != null) {
                // The shared link's type is 1 when the stored role flag is false, else 0
                val orgRole = AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true) as Boolean
                var roleType = 0
                if (!orgRole) {
                    roleType = 1
                }
                val shareUrl = "https://share.example/h5/#/shareAddress?carId=" + info.carId + "&type=" + roleType
                val content = ShareManager.ShareInfo(shareUrl, "卡友向您分享路况", "", null, R.drawable.share_logo)
                ShareManager.getInstance().share(type, content)
            }
        }
    }

    private fun initListener() {
        iv_refresh.setOnClickListener { v ->
            onRefreshClick(v)
        }

        iv_search.setOnClickListener { v ->
            onSearchClick(v)
        }

        rl_service_state.setOnClickListener { v ->
            onServiceStateClick(v)
        }

        rl_online_state.setOnClickListener { v ->
            onOnlineStateClick(v)
        }

        rl_tired_state.setOnClickListener { v ->
            onTiredStateClick(v)
        }

        // One adapter instance is shared by the fold listener and the row action listener below.
        val allCarAdapter = adapter as AllCarAdapter
        allCarAdapter.setOnSwitchFoldListener { car, position ->
            val adapter = this@AllCarListActivity.adapter as AllCarAdapter
            // Collapse the previously expanded item before toggling the tapped one
            if (selectedPosition != position) {
                // The stored position is checked against the current list size because a refresh
                // can leave fewer rows than before.
                val dataList = adapter.data
                // Only a row whose fold flag is false, that is an expanded row, is animated
                // closed.
                if (selectedPosition < dataList.size && !dataList[selectedPosition].fold) {
                    val previousCar = dataList[selectedPosition]
                    val prevView = adapter.getViewByPosition(selectedPosition, R.id.rv_carlist)
                    adapter.animateFold(previousCar, prevView)
                }
            }
            // A folded row is expanded through the presenter, so its info is fetched and bound in
            // showVehicleInfo; an expanded row is only animated closed.
            if (car.fold) {
                presenter?.loadVehicleInfo(car, position)
            } else {
                adapter.animateFold(car, adapter.getViewByPosition(position, R.id.rv_carlist))
            }
            // The position is recorded even when the tap collapsed the row; the fold check above
            // then keeps it from being closed a second time.
            selectedPosition = position
        }

        // The first action shares with type 2, the third with type 1, and the second only closes
        // the dialog.
        sharePopup = ActionDialog(this@AllCarListActivity)
        sharePopup.setListener(object : ActionDialog.ActionListener {
            override fun onFirstAction() {
                showShareDialog(2)
                sharePopup.dismiss()
            }

            override fun onSecondAction() {
                sharePopup.dismiss()
            }

            override fun onThirdAction() {
                showShareDialog(1)
                sharePopup.dismiss()
            }
        })

        // Each action ignores taps that ClickUtils reports as fast repeats, so one tap opens one
        // screen.
        allCarAdapter.itemListener = (object : AllCarAdapter.ItemActionListener {
            // Opens FleetCreateActivity with the car's last address and position as the
            // destination; without loaded info the address is null and both coordinates are 0.0.
            override fun onTrackClick(car: AllCarListResponse.CarListBean) {
                if (!ClickUtils.isFastDoubleClick()) {
                    UmengTracker.getInstance().clickNavigationButton(NAVIGATE)
                    val intent = Intent(this@AllCarListActivity, FleetCreateActivity::class.java)
                    Intent()
                    intent.putExtra("endAddress", car.info?.lastAddress)
                    intent.putExtra("endLat", if (car.info?.latitude == null) 0.0 else car.info?.latitude)
                    intent.putExtra("endLon", if (car.info?.longitude == null) 0.0 else car.info?.longitude)
                    startActivity(intent)
                }
            }

            // Opens the dialer with the owner's number, or shows a toast when the number is empty;
            // any exception in the block, such as no app handling the dial intent, shows the
            // "device does not support calls" toast.
            override fun onLocateClick(car: AllCarListResponse.CarListBean) {
                if (!ClickUtils.isFastDoubleClick()) {
                    UmengTracker.getInstance().clickCallButton(CALL_PHONE)
                    try {
                        val phone = car.info.ownerMob
                        if (!TextUtils.isEmpty(phone)) {
                            val intent = Intent()
                            // The DIAL action opens the dialer with the number filled in and does
                            // not place the call.
                            intent.action = "android.intent.action.DIAL"
                            intent.data = Uri.parse("tel:" + phone)
                            startActivity(intent)
                        } else {
                            ToastUtils.showShort("联系方式未录入指南针系统")
                        }
                    } catch (e: Exception) {
                        ToastUtils.showShort("设备不支持通话")
                    }
                }
            }

            // Passes the list item's id, not the id from the loaded info.
            override fun onRouteClick(car: AllCarListResponse.CarListBean) {
                if (!ClickUtils.isFastDoubleClick()) {
                    UmengTracker.getInstance().clickTrackViewButton(SHOW_TRACK_VIEW)
                    val intent = Intent(applicationContext, FollowCarActivity::class.java)
                    intent.putExtra("carId", car.id)
                    startActivity(intent)
                }
            }

            override fun onEditClick(car: AllCarListResponse.CarListBean) {
                if (!ClickUtils.isFastDoubleClick()) {
                    UmengTracker.getInstance().clickSeeMoreButton(SEE_MORE)
                    val intent = Intent(this@AllCarListActivity, CarReportActivity::class.java)
                    intent.putExtra("carId", car.id)
                    intent.putExtra("carPlate", car.plateNum)
                    startActivity(intent)
                }
            }

            // Keeps the car for showShareDialog and opens the share dialog; sharing only works
            // once the row has been expanded.
            override fun onDeleteClick(car: AllCarListResponse.CarListBean) {
                if (!ClickUtils.isFastDoubleClick()) {
                    UmengTracker.getInstance().clickShareLocationButton(SHARE_LOCATION)
                    selectedCar = car
                    sharePopup.show()
                }
            }

            // The car id and driver name come from the loaded info and are null if the row was
            // never expanded; the tap is recorded after the screen opens.
            override fun onCallClick(car: AllCarListResponse.CarListBean) {
                if (!ClickUtils.isFastDoubleClick()) {
                    val intent = Intent(this@AllCarListActivity, ReplayActivity::class.java)
                    intent.putExtra("carId", car.info?.carId)
                    intent.putExtra("plateNum", car.plateNum)
                    intent.putExtra("driverName", car.info?.ownerName)
                    startActivity(intent)
                    UmengTracker.getInstance().clickTrackPlaybackButton(TRACK_PLAYBACK)
                }
            }
        })
    }

    // Tapping a row does nothing here; rows react only through the fold listener and the action
    // listener.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    // Reports the page with its filters as "title、service、online、fatigue", mapping each header
    // text back to "全部" so an unfiltered dropdown reads as all.
    override fun onPause() {
        super.onPause()
        val params = HashMap<String, String>()
        var serviceStatus = tv_service_state.text.toString()
        if ("服务状态" == serviceStatus) {
            serviceStatus = "全部"
        }
        
        var onlineStatus = tv_online_state.text.toString()
        if ("在线状态" == onlineStatus) {
            onlineStatus = "全部"
        }
        
        var tiredStatus = tv_tired_state.text.toString()
        if ("疲劳状态" == tiredStatus) {
            tiredStatus = "全部"
        }
        
        val screeningCriteria = tv_title.text.toString() + "、" + serviceStatus + "、" + onlineStatus + "、" + tiredStatus
        params["screeningCriteria"] = screeningCriteria
        
        // The !! throws if this class has no entry in secondaryPageNames.
        val pageName = PageName.secondaryPageNames[AllCarListActivity::class.java]!!
        UmengTracker.getInstance().trackPageViewWithParams(pageName.pageName, params)
    }

    override fun onResume() {
        super.onResume()
        // Saves the start time that the report sent from onPause pairs with.
        val pageName = PageName.secondaryPageNames[AllCarListActivity::class.java]!!
        UmengTracker.getInstance().savePageStartTimeByName(pageName.pageName)
    }
}
