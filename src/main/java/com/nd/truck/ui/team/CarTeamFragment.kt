/*
 * Shows the user's truck teams as a paged list that drills down level by level. The presenter
 * fetches a page and reports back through onTeamsLoaded. That method saves the rows in
 * teamGroupLists, the parent team in teamMap and the page count in pageCountMap, each keyed by
 * level, so backLevel2 can restore an earlier level without a network call. Create, join, dissolve
 * and exit actions go through dialogs built once in initView, and their results come back through
 * the other TeamView callbacks. The fields level and pageIndex are shared state: every fetch,
 * loaded page and back step reads and rewrites them.
 */
package com.nd.truck.ui.team

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.sdk.android.push.CommonCallback
import ui.loadmore.LoadMoreView
import app.activity.ActivityStackManager
import app.room.manager.RoomManager
import com.app.truck.module.team.TeamView
import app.util.ClickUtils
import app.util.ShareManager
import app.statistics.UmengTracker
import app.ui.popup.AnchoredMenuPopup
import app.ui.popup.ListDialog
import app.dialog.CodeVerifyDialog
import app.dialog.TeamNameDialog
import app.dialog.TeamNumberDialog
import com.nd.commonlibrary.base.BaseFragment
import com.nd.commonlibrary.utils.AppSharePreferenceUtil
import com.nd.commonlibrary.utils.KeyBoardHelper
import com.nd.commonlibrary.utils.LogUtil
import com.nd.commonlibrary.utils.RxBus
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.commonlibrary.utils.Utils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.api.SelectCompanyBean
import com.nd.truck.data.network.bean.TeamGroup
import com.nd.truck.data.network.bean.TeamQuitResponse
import com.nd.truck.model.UpdateOrgIdEvent
import com.nd.truck.service.NDLoactionService
import com.nd.truck.service.RoomService
import com.nd.truck.ui.adapter.TeamAdapter
import com.nd.truck.ui.home.SelectCompanyActivity
import com.nd.truck.ui.main.MainActivity
import com.nd.truck.utils.statistics.PageName
import com.permissionx.guolindev.PermissionX
import io.reactivex.disposables.Disposable

/**
 * Implements TeamView so that the TeamPresenter made in createPresenter can push results to this
 * fragment: loaded pages, created, removed and quit teams, and sent join requests.
 */
class CarTeamFragment : BaseFragment<TeamPresenter>(), TeamView {
    /**
     * Lazy, so requireContext runs only on first use, after the fragment is attached. initView
     * sets its listener to send the entered group to presenter.createTeam3 along with the last
     * known location.
     */
    val createTeamDialog by lazy {
        TeamNameDialog(
            requireContext()
        )
    }
    /**
     * Its listener, set in initView, passes the entered team code to presenter.joinTeam2, the same
     * call the inline join button makes.
     */
    val joinTeamDialog by lazy { TeamNumberDialog(requireContext()) }
    val keyboardHelper by lazy { KeyBoardHelper(requireActivity()) }
    /**
     * These four are assigned only in initView, so touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomMenuDialog: ListDialog
    private lateinit var myDialog: CodeVerifyDialog
    private lateinit var adapter: TeamAdapter
    private lateinit var joinOrCreateTeamPopWindow: AnchoredMenuPopup
    /**
     * The row whose menu button was tapped last. The bottom menu's invite and delete actions act
     * on it.
     */
    private var currentItem: TeamGroup? = null
    private var broadcastReceiver: LocationReceiver? = null//监听定位
    /**
     * Depth of the list on screen, where 0 is the top. It is the key into teamGroupLists, teamMap
     * and pageCountMap, and it changes only in onTeamsLoaded and backLevel2.
     */
    var level = 0//车队层级
    /**
     * Read from the "role" preference in initView, defaulting to true. It decides the title text,
     * the tip bar, the add button and the adapter's mode.
     */
    private var isDriver = true
    /**
     * Count of full pages already shown at the current level. When it is 0, the next loaded page
     * replaces the list instead of being appended.
     */
    var pageIndex = 0
    var mPageSize = 10
    /**
     * Assigned at the end of initView and disposed in onDestroy.
     */
    lateinit var subscribe: Disposable
    /**
     * Replaced whenever an UpdateOrgIdEvent carries a company. Its orgId goes into every fetch,
     * and at level 0 a null orgId hides the all-cars row and ends load-more.
     */
    var selectCompanyBean: SelectCompanyBean? = null//选中的公司或者部门车队

    /**
     * 车队分级加载
     */
    private val teamGroupLists =
        mutableMapOf<Int, MutableList<TeamGroup>>()//集合记录当前车队层级 1级车队和2级车队一组，2级车队和下面新生成的3级车队一组，以此类推

    /**
     * Parent team for each level deeper than 0, written only in onTeamsLoaded. teamMap[0] is never
     * set, so top-level fetches pass a null parent and rely on the orgId instead.
     */
    private val teamMap = mutableMapOf<Int, TeamGroup>()//当前车队父车队
    /**
     * pageIndex saved per level, so backLevel2 can resume paging where that level left off.
     */
    private val pageCountMap = mutableMapOf<Int, Int>()//分页

    /**
     * 分级加载 end
     */
    private var locationPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )


    override fun createPresenter(): TeamPresenter {
        return TeamPresenter(this)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.avtivity_team, container, false)
        return view
    }

    /**
     * Dismisses the name dialog, then reuses the shared myDialog. reset runs first so text and
     * buttons from an earlier use do not carry over. The invite text depends on whether groupType
     * is "TEAM". refreshTeams then reloads the current level from page 0 so the new team shows up.
     */
    override fun onTeamCreated(teamGroup: TeamGroup) {
        createTeamDialog.dismiss()
        myDialog.reset()
        myDialog.setMessage("车队创建成功")
        val title = if (teamGroup.groupType == "TEAM") {
            "邀请车队组织的卡车队友加入，高效管理，行程共享，安全驾驶。"
        } else {
            "邀请卡车朋友加入，路途陪伴，互相畅聊，一路安全行驶不孤单。"
        }

        myDialog.setTitle(title)
        myDialog.setLeftButton("取消", null)
        myDialog.setRightButton("邀请队友") {
            showShareDialog(teamGroup)
        }
        myDialog.show()
        refreshTeams()
    }

    /**
     * Wires every view, dialog, popup and adapter listener once per view creation. The dialogs and
     * the adapter built here are the lateinit fields that the TeamView callbacks later rely on.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isDriver =
            AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true as Boolean) as Boolean
        val rolestr =
            AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "1") as String
        // Only the "4" role string shows the tip text. Every other value, including the default
        // "1", hides it.
        if ("4".equals(rolestr)) {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        }
        // The dial intent can throw when no app handles ACTION_DIAL. The catch turns that into a
        // toast instead of a crash.
        requireView().findViewById<TextView>(R.id.tv_tip).setOnClickListener {
            try {
                val intent = Intent()
                intent.setAction(Intent.ACTION_DIAL)
                intent.setData(Uri.parse("tel:4000000000"))
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort("设备不支持通话")
            }
        }

        if (!isDriver) {
            requireView().findViewById<LinearLayout>(R.id.ll_tip).visibility = View.VISIBLE
        }
        // The popup is anchored to the add icon. Menu position 0 creates a team and position 1
        // opens the join-by-code dialog.
        joinOrCreateTeamPopWindow =
            AnchoredMenuPopup(requireActivity(), view?.findViewById(R.id.iv_add))
        joinOrCreateTeamPopWindow.setListener { position ->
            when (position) {
                0 -> createTeam2()
                1 -> joinTeamDialog.show()
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            joinOrCreateTeamPopWindow.showAtLocation(
                view?.findViewById<View>(R.id.ll_root),
                Gravity.NO_GRAVITY,
                0,
                0
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_tip_close).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_tip).visibility = View.GONE
        }

        // Paired with keyboardHelper.onDestory in onDestroy.
        keyboardHelper.onCreate()

        //监听定位
        val filter = IntentFilter()
        filter.addAction("ndLocation")
        broadcastReceiver = LocationReceiver()
        // Registered on the host activity, so onDestroy unregisters it from that same activity.
        activity?.registerReceiver(broadcastReceiver, filter)

        // createTeam2 shows this dialog only when AppContext.lastLocation is non-null, which is
        // the case the location reads here depend on.
        createTeamDialog.setListener { group ->
            presenter?.createTeam3(
                group,
                AppContext.lastLocation!!.latitude,
                AppContext.lastLocation!!.longitude
            )
        }
        joinTeamDialog.setListener { code ->
            presenter?.joinTeam2(code)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl)
            .setOnRefreshListener { refreshTeams() }
        // One dialog instance is shared by the creation result and the dissolve and exit
        // confirmations. Each use calls reset before filling it in.
        myDialog = CodeVerifyDialog(requireContext())
        myDialog.build()


        val builder = ListDialog.ListDialogBuilder(requireContext())
        // The click handler below relies on this order: position 0 is invite and position 1 is
        // delete.
        builder.setItems(listOf("邀请队友", "删除车队"))
        builder.setListener(object : ListDialog.ListDialogListener {
            override fun onCancel() {

            }

            override fun onItemClick(item: String?, position: Int) {
                when (position) {
                    0 -> {
                        currentItem?.let {
                            showShareDialog(it)
                        }
                    }
                    1 -> {
                        val currentTeam = currentItem
                        if (null != currentTeam) {
                            val dialog = myDialog
                            // A team whose type is the created-team label gets the dissolve
                            // confirmation. Any other team gets the exit confirmation instead.
                            if ("创建的车队" == currentTeam.type) {
                                dialog.reset()
                                dialog.setMessage("")
                                dialog.setTitle("您是否确定解散车队组织，解散后车队将不再存在")
                                dialog.setLeftButton(" 狠心解散") {
                                    myDialog.dismiss()
                                    presenter?.dissolveTeam(currentTeam)
                                }
                                dialog.setRightButton("再想一会") {
                                    myDialog.dismiss()
                                }
                            } else {
                                dialog.reset()
                                dialog.setMessage("")
                                dialog.setTitle("您确认要退出车队组织吗？")
                                dialog.setLeftButton("取消", null)
                                dialog.setRightButton("确定") {
                                    presenter?.exitTeam(currentTeam)
                                }
                            }
                            dialog.show()
                        }
                    }
                }
                // Runs after either item, so the bottom menu always closes before the confirmation
                // dialog is used.
                bottomMenuDialog.dismiss()
            }

        })
        bottomMenuDialog = builder.build()
        // The fast-click guard keeps a double tap from stepping back two levels at once.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            backLevel2()
        }

        // Opens company selection with an empty orgId and the current title text as the
        // organisation name.
        requireView().findViewById<TextView>(R.id.tv_title_left).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(context, SelectCompanyActivity::class.java)
            intent.putExtra("orgId", "")
            intent.putExtra(
                "orgName",
                requireView().findViewById<TextView>(R.id.tv_title_left).text.toString()
            )
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val intent = Intent(requireActivity(), TeamSearchActivity::class.java)
            // Limits the search to the parent at the current level. At level 0 teamMap has no
            // entry, so a null extra is passed.
            intent.putExtra("TEAM_GROUP", teamMap[level])
            startActivity(intent)
        }

        keyboardHelper.setOnKeyBoardStatusChangeListener(object :
            KeyBoardHelper.OnKeyBoardStatusChangeListener {
            // When the keyboard opens, the no-team scroll view scrolls to its bottom so the code
            // input stays visible. post waits until layout has settled.
            override fun OnKeyBoardPop(keyboardHeight: Int) {
                var et_top = requireView().findViewById<ScrollView>(R.id.sv_no_team)
                et_top.post {
                    et_top.scrollTo(0, et_top.height)
                }
            }

            override fun OnKeyBoardClose(oldKeyboardHeight: Int, keyboardHeight: Int) {
            }

        })
        // For tracking, a missing parent or groupTypeCode 1 counts as the default team kind, and
        // anything else counts as user-built.
        requireView().findViewById<RelativeLayout>(R.id.rl_all_car).setOnClickListener {
            UmengTracker.getInstance().clickViewVehicleButton(
                "我的车队列表页面",
                teamMap[level]?.groupName ?: selectCompanyBean?.organizeName,
                if (teamMap[level] == null || teamMap[level]?.groupTypeCode == 1) {
                    "指南针车队"//默认为指南针车队
                } else {
                    "用户自建车队"
                }
            )

            val intent = Intent(requireActivity(), AllCarListActivity::class.java)
            // At level 0 there is no parent team, so a placeholder built from the selected
            // company, marked as having children, is passed instead.
            val currentGroup = teamMap[level] ?: TeamGroup().apply {
                groupId = selectCompanyBean?.orgId
                groupName = selectCompanyBean?.organizeName
                setHasChild(true)
            }
            intent.putExtra("TEAM_GROUP", currentGroup)
            startActivity(intent)
        }
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = TeamAdapter(!isDriver)
        // The cursor sent is the groupId of the last row shown, or null when the list is empty.
        // The final true marks the fetch as load-more, so onTeamsLoaded appends the rows and drops
        // them if the level has changed meanwhile.
        adapter.setOnLoadMoreListener({
            presenter?.fetchTeamList(
                teamMap[level],
                selectCompanyBean?.orgId,
                level,
                if (adapter.data.size == 0) null else adapter.data[adapter.data.size - 1].groupId,
                mPageSize,
                true
            )
        }, view?.findViewById<RecyclerView>(R.id.rv))

        adapter.setLoadMoreView(LoadMoreView())
        // Turns off load-more while the list does not fill the screen, so a short list does not
        // fetch on its own.
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setItemClickListener {
            if (ClickUtils.isFastClick()) {
                return@setItemClickListener
            }
            UmengTracker.getInstance().trackFleet(
                it.groupName, if (it.groupTypeCode == 1) {
                    "指南针车队"
                } else {
                    "用户自建车队"
                }, if (!it.isHasChild) {
                    "最后一级"
                } else {
                    "非最后一级"
                }
            )

            // Only groupTypeCode 1 teams that have children drill down. pageIndex goes back to 0
            // so the deeper level's first page replaces the list instead of being appended.
            if (it.groupTypeCode == 1 && it.isHasChild) {
                pageIndex = 0
                presenter?.queryTeams(it, level + 1, null, mPageSize)
            } else {
                //未在room中时直接进详情
                if (RoomManager.getInstance().roomId.toInt() == 0) {
                    if (AppContext.lastLocation == null) {
                        ToastUtils.showShort("请开启定位")
                        return@setItemClickListener
                    }
                    startActivity(
                        Intent(requireActivity(), TeamDetailsMapActivity::class.java)
                            .putExtra(
                                "TEAM_GROUP",
                                it
                            )
                    )
                } else {
                    // While a room is active, a non-cancelable dialog on the top activity asks
                    // first. On confirm, RoomService is stopped if it is running and RoomManager
                    // is reset, then quitCurrentTeam runs. Its onTeamQuit callback opens the
                    // detail map.
                    val currentTeam = CodeVerifyDialog(ActivityStackManager.getInstance().topActivity)
                    currentTeam.build()
                    currentTeam.reset()
                    currentTeam.setCancelable(false)
                    currentTeam.setMessage("")
                    currentTeam.setTitle("您正在同路线车队导航中，是否确定退出")
                    currentTeam.setRightButton("确定") { _ ->
                        myDialog.dismiss()
                        if (Utils.isRunService(
                                AppContext.getInstance(),
                                RoomService::class.java.getName()
                            )
                        ) {
                            RoomManager.getInstance().reset()
                            AppContext.getInstance()
                                .stopService(Intent(requireActivity(), RoomService::class.java))
                        }
                        presenter?.quitCurrentTeam(it)
                    }
                    currentTeam.setLeftButton("取消") {
                        myDialog.dismiss()
                    }
                    currentTeam.show()

                }
            }
        }
        // Saves the row before showing the menu, because the menu actions read currentItem.
        adapter.setMenuClickListener {
            currentItem = it
            bottomMenuDialog.show()
        }
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<Button>(R.id.btn_create).setOnClickListener {
            createTeam2()
        }
        requireView().findViewById<TextView>(R.id.btn_join).setOnClickListener {
            val code = requireView().findViewById<EditText>(R.id.et_number).text.toString()
            // An empty code never reaches the presenter.
            if (code.isNotEmpty()) {
                presenter?.joinTeam2(code)
            }
        }
        // The title is restored from the "company_orgname" preference, falling back to whatever
        // text the layout already holds.
        requireView().findViewById<TextView>(R.id.tv_title_left).text =
            AppSharePreferenceUtil.get(AppContext.getInstance(), "company_orgname", requireView().findViewById<TextView>(R.id.tv_title_left).text.toString()).toString()

        //添加公司后的消息
        subscribe = RxBus.getRxBus().toEvent(UpdateOrgIdEvent::class.java).subscribe {
            // Only events that carry a company replace selectCompanyBean. No fetch happens here;
            // the next onResume or refresh uses the new orgId.
            it?.selectCompanyBean?.let { company ->
                selectCompanyBean = company
            }
        }
    }

    /**
     * 分页加载
     */
    override fun onTeamsLoaded(
        teams: List<TeamGroup>,
        targetLevel: Int,
        isMoreItem: TeamGroup?,
        isLoadMore: Boolean
    ) {
        // Load-more results for a level that is no longer on screen are dropped, so rows from one
        // level never land in another level's list.
        if (isLoadMore && level != targetLevel) {
            return
        }

        // A page for a shallower level that arrives after the user has drilled deeper is ignored,
        // so the deeper list is not overwritten.
        if (level > targetLevel) {
            return
        }
        level = targetLevel

        //公司车队
        if (!isDriver) {
            requireView().findViewById<LinearLayout>(R.id.ll_tip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_tip).visibility = View.GONE
        }
        // Every page that is accepted ends the pull-to-refresh spinner, whether it came from a
        // refresh or not.
        stopRefresh()
        selectCompanyBean?.let {
            requireView().findViewById<TextView>(R.id.tv_title_left).text = it.organizeName
            requireView().findViewById<TextView>(R.id.tv_show_all).text =
                "查看${it.organizeName}内所有车辆"
            requireView().findViewById<TextView>(R.id.tv_total).text =
                "总计${it.totalNum}辆 · 在线${it.onlineNums}辆"
        }

        // The no-team screen appears only for an empty top level. An empty deeper level still
        // shows the list frame.
        if (targetLevel == 0 && teams.isEmpty()) {
            requireView().findViewById<ScrollView>(R.id.sv_no_team).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.fl_team_list).visibility = View.GONE
        } else {
            requireView().findViewById<ScrollView>(R.id.sv_no_team).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.fl_team_list).visibility = View.VISIBLE
        }


        // The left title is filled from the first team only while it is still empty, so a company
        // name already set there is kept.
        if (targetLevel == 0 && teams.isNotEmpty() && requireView().findViewById<TextView>(R.id.tv_title_left).text.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title_left).text = teams[0].groupName
        }
        // The parent of the deeper level is saved here, and the back arrow, title and totals below
        // read it.
        if (targetLevel > 0) {
            isMoreItem?.let { teamGroup ->
                teamMap[targetLevel] = teamGroup
            }
        }
        // Type header rows are shown only in the top-level list.
        adapter.setShowFirstInType(targetLevel == 0)

        if (targetLevel == 0) {
            (requireActivity() as MainActivity).showBottomBar()
        } else {
            (requireActivity() as MainActivity).hideBottomBar()
        }
        requireView().findViewById<ImageView>(R.id.iv_back).visibility =
            if (targetLevel == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requireView().findViewById<TextView>(R.id.tv_title).visibility =
            if (targetLevel == 0 && !isDriver) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<RelativeLayout>(R.id.rl_all_car).visibility =
            if (selectCompanyBean?.orgId == null && targetLevel == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requireView().findViewById<TextView>(R.id.tv_title_left).visibility =
            if (targetLevel == 0 && !isDriver) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Drivers always see the fixed title. Other roles see the parent's name, which is null at
        // level 0, where this title is hidden anyway.
        requireView().findViewById<TextView>(R.id.tv_title).text =
            if (isDriver) "我的车队" else teamMap[targetLevel]?.groupName
        if (teamMap[targetLevel] != null) {
            requireView().findViewById<TextView>(R.id.tv_show_all).text =
                "查看${teamMap[targetLevel]?.groupName ?: selectCompanyBean?.organizeName}内所有车辆"
            requireView().findViewById<TextView>(R.id.tv_total).text =
                "总计${teamMap[targetLevel]?.totalVehicleCount}辆 · 在线${teamMap[targetLevel]?.onlineVehicleCount}辆"
        }
        // A full page suggests more data. Example: pageIndex 0 and 10 rows gives a target of 2;
        // after the add, pageIndex becomes 10/10 = 1, which is below 2, so load-more stays on.
        // With 7 rows the target stays 0 and pageIndex becomes 7/10 = 0, so load-more ends.
        var pageTotalIndex = pageIndex
        if (teams.size >= mPageSize) {
            pageTotalIndex = pageIndex + 2
        }
        adapter.loadMoreComplete()
        // Page 0 replaces the adapter data, and a copy is cached for backLevel2.
        if (pageIndex == 0) {
            adapter.setNewData(teams)
            teamGroupLists[level] = teams.toMutableList()
        } else {
            // When a company is selected and rows already exist, appended rows never start a new
            // type header. Otherwise each row is compared with the row that will precede it in the
            // list.
            teams.forEachIndexed { position, it ->
                it.isFirstInType =
                    if (selectCompanyBean?.orgId != null && adapter.data.isNotEmpty()) {
                        false
                    } else {
                        (if (position == 0) adapter.data.lastOrNull() else teams[position - 1])?.type != it.type
                    }
            }

            adapter.addData(teams)
            // Appended rows also go into this level's cache, keeping it equal to what the adapter
            // shows.
            teamGroupLists[level]?.addAll(teams)
        }
        // Recomputed from the row count with integer division. Example: 20 rows gives 2, while 14
        // rows gives 1, which reaches a target of 1 and ends load-more.
        pageIndex = adapter.data.size / mPageSize
        pageCountMap[level] = pageIndex

        // Load-more also ends at the top level when no company is selected, whatever the page size
        // was.
        if (pageIndex >= pageTotalIndex || (targetLevel == 0 && selectCompanyBean?.orgId == null)) {
            adapter.loadMoreEnd(false)
        }

        // Only drivers with at least one team get the add icon. Otherwise the no-team screen's
        // buttons take its place.
        requireView().findViewById<ImageView>(R.id.iv_add).visibility =
            if (isDriver && adapter.data.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * 退出我的车队发送sdk，移除alias
     */
    override fun onTeamQuit(response: TeamQuitResponse, teamGroup: TeamGroup) {
        // The push alias is removed with the current roomId before roomId is cleared, so this call
        // has to stay ahead of the reset that follows.
        AppContext.cloudPushService.removeAlias(
            RoomManager.getInstance().roomId.toString(), RemoveAliasCallback()
        )
        RoomManager.getInstance().roomId = 0L
        RoomManager.getInstance().teamDetails = null

        // The room state is cleared before this check, so even without a location the user has
        // left the room; only the map is skipped.
        if (AppContext.lastLocation == null) {
            ToastUtils.showShort("请开启定位")
            return
        }
        startActivity(
            Intent(requireActivity(), TeamDetailsMapActivity::class.java).putExtra(
                "TEAM_GROUP",
                teamGroup
            )
        )
    }

    /**
     * 解散车队
     */
    override fun onTeamRemoved(teamGroup: TeamGroup) {
        // Finds the dissolved team by equality in the current list. Removing it can leave two rows
        // of the same type next to each other, so the headers are recomputed.
        val index = adapter.data.indexOf(teamGroup)

        adapter.remove(index)
        updateFirstInType()
        // Removing the last row switches to the no-team screen and hides the add icon.
        if (adapter.data.isEmpty()) {
            requireView().findViewById<ScrollView>(R.id.sv_no_team).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.fl_team_list).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        }
    }

    override fun onApplySuccess(task: TeamGroup) {
        ToastUtils.showShort("申请已发送")
        // Clears the inline code field once the request is sent.
        requireView().findViewById<EditText>(R.id.et_number).setText("")
    }

    override fun showLoading() {
        super.showLoading()
        // Keeps the loading dialog open when the user touches outside it.
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    override fun resetLoadMore() {
        // With no rows there is no load-more footer to end.
        if (adapter.data.size > 0) {
            adapter.loadMoreEnd()
        }
    }

    override fun stopRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
    }

    /**
     * Receives the "ndLocation" broadcast registered in initView. It stays registered until
     * onDestroy.
     */
    class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 定位广播暂不处理
        }
    }

    /**
     * removeAlias 回调，仅打印日志
     */
    class RemoveAliasCallback : CommonCallback {
        override fun onSuccess(response: String) {
            LogUtil.i("removeAlias  onSuccess")
        }

        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtil.i("removeAlias  onFailed")
        }
    }

    /**
     * 返回上一级车队
     */
    fun backLevel2() {
        // Level 0 has no parent level, so there is nothing to go back to.
        if (level == 0) {
            return
        }
        // The shallower level comes back entirely from the caches, with no network call. Example:
        // going from level 2 to 1 restores pageIndex from pageCountMap[1], or 0 if it was never
        // saved.
        level--
        pageIndex = pageCountMap[level] ?: 0
        adapter.setShowFirstInType(level == 0)
        // The cached list is copied, so later adapter edits do not change the cache.
        adapter.setNewData(teamGroupLists[level]?.toMutableList())
        // Re-checked after the swap, because the restored list may be shorter than a screen.
        adapter.disableLoadMoreIfNotFullPage()
        if (level == 0) {
            (requireActivity() as MainActivity).showBottomBar()
        } else {
            (requireActivity() as MainActivity).hideBottomBar()
        }

        requireView().findViewById<ImageView>(R.id.iv_back).visibility =
            if (level == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<TextView>(R.id.tv_title).visibility =
            if (level == 0 && !isDriver) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<ImageView>(R.id.iv_add).visibility =
            if (isDriver && adapter.data.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        requireView().findViewById<RelativeLayout>(R.id.rl_all_car).visibility =
            if (selectCompanyBean?.orgId == null && level == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<TextView>(R.id.tv_title_left).visibility =
            if (level == 0 && !isDriver) {
                View.VISIBLE
            } else {
                View.GONE
            }
        requireView().findViewById<TextView>(R.id.tv_title).text =
            if (isDriver) "我的车队" else teamMap[level]?.groupName
        // At level 0 teamMap has no entry, so the all-cars texts keep whatever was last written.
        if (teamMap[level] != null) {
            requireView().findViewById<TextView>(R.id.tv_show_all).text =
                "查看${teamMap[level]?.groupName}内所有车辆"
            requireView().findViewById<TextView>(R.id.tv_total).text =
                "总计${teamMap[level]?.totalVehicleCount}辆 · 在线${teamMap[level]?.onlineVehicleCount}辆"
        }
    }

    /**
     * Every resume reloads page 0 of the current level and scrolls to the top. The result then
     * replaces the list through onTeamsLoaded.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 0
        pageCountMap[level] = pageIndex
        requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
        presenter?.fetchTeamList(
            teamMap[level],
            selectCompanyBean?.orgId,
            level,
            null,
            mPageSize
        )
        UmengTracker.getInstance().savePageStartTimeByName(PageName.secondaryPageNames[CarTeamFragment::class.java]!!.pageName)

    }

    /**
     * Releases the keyboard helper, the RxBus subscription and the receiver that initView set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper.onDestory()
        if (!subscribe.isDisposed) subscribe.dispose()
        broadcastReceiver?.let { activity?.unregisterReceiver(it) }
    }

    /**
     * Hiding hides the keyboard and reports a page view. Showing again restarts the page timer and
     * reloads only if the list is empty.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            KeyBoardHelper.hideKeyboard(view?.findViewById<EditText>(R.id.et_number))
            UmengTracker.getInstance().trackPageViewWithParams(
                PageName.secondaryPageNames[CarTeamFragment::class.java]!!.pageName, mapOf()
            )
        } else {
            UmengTracker.getInstance().savePageStartTimeByName(PageName.secondaryPageNames[CarTeamFragment::class.java]!!.pageName)
            if (adapter.data.isEmpty()) {
                refreshTeams()
            }
        }
    }

    /**
     * Same fetch as onResume but without scrolling. pageIndex is reset first so the result
     * replaces the rows instead of being appended.
     */
    fun refreshTeams() {
        pageIndex = 0
        pageCountMap[level] = pageIndex
        presenter?.fetchTeamList(
            teamMap[level],
            selectCompanyBean?.orgId,
            level,
            null,
            mPageSize
        )
    }

    /**
     * Creating a team needs a known location. Without one, permissions are requested and the
     * location service is started, but the dialog is not opened.
     */
    fun createTeam2() {
        if (AppContext.lastLocation != null) {
            createTeamDialog.clearInput()
            createTeamDialog.show()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Marks the first row, and every row whose type differs from the row before it, as first in
     * its type. Every other row has its flag cleared.
     */
    fun updateFirstInType() {
        val teams = adapter.data
        var index = 0
        teams.forEach {
            if (0 == index) {
                it.isFirstInType = true
            } else if (!TextUtils.equals(it.type, teams[index - 1].type)) {
                it.isFirstInType = true
            } else {
                it.isFirstInType = false
            }
            index++
        }
        // The whole list is redrawn because a removal can change flags on any row after it.
        adapter.notifyDataSetChanged()
    }

    fun showShareDialog(teamGroup: TeamGroup) {
        // Share type 1 with a link that carries the team's groupId and the team name as its title.
        ShareManager.getInstance().share(
            1,
            ShareManager.ShareInfo(
                "https://share.example/h5/#/carTeamShare?teamId=${teamGroup.groupId}",
                teamGroup.groupName, "邀请你加入车队组织，一起安全出行，互相陪伴，大家都在等你！", null, R.mipmap.icon_app_share
            )
        )
    }

    /**
     * On API levels above 28, with a target above 28, background location is added to the
     * requested set. PermissionX first explains the denied permissions, then offers the settings
     * screen. Its request callback starts NDLoactionService whenever the fragment still has an
     * activity.
     */
    @SuppressLint("AutoDispose")
    fun requestLocationPermission() {
        //android 10 及以上同时申请后台定位权限
        if (Build.VERSION.SDK_INT > 28 && requireContext().applicationInfo.targetSdkVersion > 28) {
            locationPermissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        }
        PermissionX.init(this)
            .permissions(locationPermissions.toList())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                val message = resources.getString(R.string.need_location_permissions)
                scope.showRequestReasonDialog(deniedList, message, "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                val message = resources.getString(R.string.no_location_permissions)
                scope.showForwardToSettingsDialog(deniedList, message, "设置", "取消")
            }
            .request { allGranted, grantedList, deniedList ->
                var activity = activity
                if (null != activity) {
                    activity.startService(Intent(activity, NDLoactionService::class.java))
                }
            }
    }
}
