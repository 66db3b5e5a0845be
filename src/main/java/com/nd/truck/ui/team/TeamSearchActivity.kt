/*
 * Lets the user search fleet groups by keyword and drill down through nested layers of them, page
 * by page. Typing asks the presenter for keyword suggestions, which show in rv_keyword. Choosing a
 * suggestion or pressing search calls loadTeamList, and the results come back through showTeams
 * into rv_team. currentLayer, pageIndex and the per-layer maps of groups, page counts and selected
 * parents are state shared by these callbacks and the back handler, which pops one layer from the
 * cached lists. Tapping a leaf group opens the map screen; if a room is active, the user must
 * first confirm leaving it, RoomService is stopped and the presenter quits the team, after which
 * onQuitTeam clears the room state.
 */
package com.nd.truck.ui.team

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import ui.loadmore.LoadMoreView as CustomLoadMoreView
import app.activity.ActivityStackManager
import app.room.manager.RoomManager
import app.core.truck.module.team.TeamSearchView
import app.util.ClickUtils
import app.statistics.UmengTracker
import app.dialog.CodeVerifyDialog
import com.nd.commonlibrary.base.BaseActivity
import com.nd.commonlibrary.utils.KeyBoardHelper
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.commonlibrary.utils.Utils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.TeamGroup
import com.nd.truck.data.network.bean.TeamQuitResponse
import com.nd.truck.service.RoomService
import com.nd.truck.ui.adapter.SearchRecyclerViewAdapter
import com.nd.truck.ui.adapter.TeamSearchAdapter
import kotlinx.android.synthetic.main.activity_team_search.*

class TeamSearchActivity : BaseActivity<TeamSearchPresenter>(), TeamSearchView, View.OnClickListener {

    //当前显示的层级
    private var currentLayer = 0
    //当前页数
    var pageIndex = 0
    //对应的层级的 groups
    private var groupsByLayer = mutableMapOf<Int, MutableList<TeamGroup>>()
    //对应层级的页数
    private var pageCounts = mutableMapOf<Int, Int>()

    //选中的groups
    private var selectedGroups = mutableMapOf<Int, TeamGroup?>()
    //每一页的size
    val pageSize = 10

    // Adapter for the paged group results in rv_team; its data list is also the source of the
    // load-more cursor and the page count.
    private lateinit var teamAdapter: TeamSearchAdapter
    // Adapter for the keyword suggestions shown in rv_keyword.
    private lateinit var keywordAdapter: SearchRecyclerViewAdapter

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.activity_team_search

    override fun initView(savedInstanceState: Bundle?) {

        // The group passed in by the caller becomes the parent for layer 0; when the extra is
        // absent this entry is null and null is passed as the parent group.
        selectedGroups[currentLayer] = intent.getParcelableExtra<TeamGroup>("TEAM_GROUP")

        keywordAdapter = SearchRecyclerViewAdapter(this)
        teamAdapter = TeamSearchAdapter()
        keywordAdapter.setOnItemClickListener {
            // A new keyword search starts from the first page.
            pageIndex = 0
            presenter.loadTeamList(it, selectedGroups[currentLayer], currentLayer, null, pageSize)
        }
        rv_keyword.layoutManager = LinearLayoutManager(this)
        rv_keyword.adapter = keywordAdapter

        teamAdapter.setOnLoadMoreListener({
            // Loads the next page for the current layer from the trimmed search text, using the
            // last shown item's groupId as the cursor (null when the list is empty); the trailing
            // true makes showTeams drop the result if the layer has changed in the meantime.
            presenter?.loadTeamList(et_search.text.toString().trim(), selectedGroups[currentLayer], currentLayer, if (teamAdapter.data.size == 0) null else teamAdapter.data[teamAdapter.data.size - 1].groupId, pageSize, true)
        }, rv)

        teamAdapter.setLoadMoreView(CustomLoadMoreView())
        teamAdapter.bindToRecyclerView(rv)
        teamAdapter.setItemClickListener {

            // Drops taps that ClickUtils reports as coming too fast after the previous one.
            if (ClickUtils.isFastClick()) {
                return@setItemClickListener
            }

            // The fleet type and level labels only feed the statistics event below.
            val type = if (it.groupTypeCode == 1) {
                "指南针车队"
            } else {
                "用户自建车队"
            }

            val range = if (it.isHasChild) {
                "非最后一级"
            } else {
                "最后一级"
            }

            //友盟统计点击事件的代码
            UmengTracker.getInstance().trackFleet(it.groupName, type, range)

            // A type-1 group with children opens the next layer: pageIndex is reset and the tapped
            // group becomes the parent; currentLayer itself only advances when showTeams receives
            // the result.
            if (it.groupTypeCode == 1 && it.isHasChild) {

                pageIndex = 0
                presenter.loadTeamList(null, it, currentLayer + 1, null, pageSize)

            } else {

                // A roomId of 0 means there is no active room, so the map screen can open
                // directly, but only once a last location is known.
                if (RoomManager.getInstance().roomId.toInt() == 0) {
                    if (AppContext.lastLocation == null) {
                        ToastUtils.showShort("请开启定位")
                        return@setItemClickListener
                    }
                    val intent = Intent(this, TeamDetailsMapActivity::class.java)
                    intent.putExtra("TEAM_GROUP", it)
                    startActivityForResult(intent, 0)
                } else {
                    // A room is already active, so the user must confirm leaving it first; on
                    // confirm, a running RoomService is stopped and RoomManager reset before
                    // quitTeam, and onQuitTeam then opens the map.
                    val codeVerifyDialog = CodeVerifyDialog(ActivityStackManager.getInstance().topActivity)
                    codeVerifyDialog.build()
                    codeVerifyDialog.reset()
                    codeVerifyDialog.setCancelable(false)
                    codeVerifyDialog.setMessage("")
                    codeVerifyDialog.setTitle("您正在同路线车队导航中，是否确定退出")
                    codeVerifyDialog.setRightButton("确定") { _ ->
                        if (Utils.isRunService(AppContext.getInstance(), RoomService::class.java.name)) {
                            RoomManager.getInstance().reset()
                            AppContext.getInstance().stopService(Intent(this, RoomService::class.java))
                        }
                        presenter.quitTeam(it)
                    }
                    codeVerifyDialog.setLeftButton("取消") {}
                    codeVerifyDialog.show()
                }

            }
        }
        rv_team.layoutManager = LinearLayoutManager(this)
        rv_team.adapter = teamAdapter


        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Clearing the text hides the delete icon and the suggestions; any other change
                // requests suggestions on every keystroke, scoped to the current layer's selected
                // group id and layer.
                if (TextUtils.isEmpty(et_search.text.toString())) {
                    iv_delete.visibility = View.GONE
                    rv_keyword.visibility = View.GONE
                } else {
                    rv_keyword.visibility = View.VISIBLE
                    iv_delete.visibility = View.VISIBLE
                    presenter.searchKeyword(et_search.text.toString(), selectedGroups[currentLayer]?.groupId, selectedGroups[currentLayer]?.layer)
                }
            }
        })

        et_search.setOnEditorActionListener { _, actionId, _ ->

            val keyWord = et_search.text.toString()
            // Only the search action with non-blank text starts a fresh first-page search; other
            // actions and blank input start no search.
            if (!TextUtils.isEmpty(keyWord.trim()) && actionId == EditorInfo.IME_ACTION_SEARCH) {

                KeyBoardHelper.hideKeyboard(et_search)
                pageIndex = 0
                presenter.loadTeamList(et_search.text.toString().trim(), selectedGroups[currentLayer], currentLayer, null, pageSize)
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener true
        }

        iv_delete.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    // Back first steps out one layer while the result list is showing, restoring that layer's
    // cached groups and page count instead of reloading; at layer 0, or while suggestions are
    // showing, the normal back handling runs.
    override fun onBackPressedSupport() {

        //返回上一层级
        if (currentLayer > 0 && rv_team.visibility == View.VISIBLE) {

            currentLayer--
            teamAdapter.setNewData(groupsByLayer[currentLayer])
            //当前页数
            pageIndex = pageCounts[currentLayer] ?: 0
            teamAdapter.bindToRecyclerView(rv_team)
        } else {
            super.onBackPressedSupport()
        }
    }


    override fun showTeams(teams: List<TeamGroup>, layer: Int, teamGroup: TeamGroup?, check: Boolean) {

        KeyBoardHelper.hideSoftInput(this)

        //加载更多的结果不属于当前层级时丢弃
        if (check && currentLayer != layer) {
            return
        }

        //如果数据请求回来的进入的层级比要显示的层级小，则不显示
        if (currentLayer > layer) {
            return
        }

        //记录当前层级
        currentLayer = layer

        rv_keyword.visibility = View.GONE
        rv_team.visibility = View.VISIBLE

        // Layer 0's parent comes from the intent in initView, so only deeper layers record the
        // group sent with the result.
        if (layer > 0) {
            teamGroup?.let {
                //当前选中的groups
                selectedGroups[layer] = teamGroup
            }
        }
        //判断当前页是否是最后一页
        val current = if (teams.size < pageSize) pageIndex else pageIndex + 2
        teamAdapter.s()
        //判断当前的数据是否首次加载
        if (pageIndex == 0) {
            teamAdapter.setNewData(teams)
            groupsByLayer[layer] = teams.toMutableList()
        } else {
            // On appended pages, each item is marked firstInType when its type differs from the
            // item before it; the first new item is compared with the last one already shown.
            teams.forEachIndexed { index: Int, teamGroup: TeamGroup ->

                val previous = if (index == 0) teamAdapter.getItem(teamAdapter.data.size - 1) else teams[index - 1]
                teamGroup.firstInType = previous?.type != teamGroup.type
            }
            teamAdapter.addData(teams)
            groupsByLayer[layer]?.addAll(teams)
        }
        // pageIndex is recomputed from the shown item count (20 items give 2) and cached per layer
        // for the back handler.
        pageIndex = teamAdapter.data.size / pageSize
        //设置当前层级对应页面的页数
        pageCounts[layer] = pageIndex

        // Load more is turned off after a short page, and always at layer 0.
        if (pageIndex >= current || layer == 0) {
            teamAdapter.setEnableLoadMore(false)
        }
    }

    // Finishes the quit: the push alias is removed while roomId still holds the old room, since it
    // is zeroed right after; then the map opens for the chosen group if a location is known.
    override fun onQuitTeam(response: TeamQuitResponse?, data: TeamGroup?) {

        AppContext.cloudPushService.removeAlias(RoomManager.getInstance().roomId.toString(), AliasRemoveCallback())

        RoomManager.getInstance().roomId = 0
        RoomManager.getInstance().teamDetails = null

        if (AppContext.lastLocation == null) {
            ToastUtils.showShort("请开启定位")
            return
        }

        val intent = Intent(this, TeamDetailsMapActivity::class.java)
        intent.putExtra("TEAM_GROUP", data)
        startActivityForResult(intent, 0)
    }


    // Suggestions and results share the screen, so showing one hides the other.
    override fun showKeywords(keyWords: MutableList<String>) {
        rv_keyword.visibility = View.VISIBLE
        rv_team.visibility = View.GONE
        keywordAdapter.setItems(keyWords)
    }

    override fun createPresenter(): TeamSearchPresenter = TeamSearchPresenter(this)

    // Routes the system back key through the layer-aware handler above.
    override fun onBackPressed() = onBackPressedSupport()


    override fun onClick(v: View?) {
        when (v) {
            iv_delete -> {
                // Clearing the text goes through the TextWatcher, which hides the delete icon and
                // the suggestions.
                et_search.setText("")
            }
            tv_cancel -> finish()
        }
    }

    // Opens the keyboard on the search field 500 ms after each resume.
    override fun onResume() {
        super.onResume()
        et_search.postDelayed({
            KeyBoardHelper.showKeyBoard(et_search)
        }, 500)
    }

}
