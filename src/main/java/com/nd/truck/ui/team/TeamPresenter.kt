/*
 * Presenter that sends the team screen's network requests and passes each result back to its
 * TeamView. Every method follows one path: build a request body, call ApiRetrofit's apiService,
 * run the call with RxSchedulers' loading transformer, tie the subscription to the view's
 * lifecycle, then call one view callback on success. The view must also be a LifecycleOwner, or
 * the cast before autoDispose throws ClassCastException. Errors go to BaseObserver's handling and
 * a stack trace; only list loading also resets the view's refresh and load-more states.
 */
package com.nd.truck.ui.team

import androidx.lifecycle.LifecycleOwner
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers
import app.statistics.UmengTracker
import app.room.manager.RoomManager
import com.nd.commonlibrary.base.BasePresenter
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.CreateGroupVo
import com.nd.truck.data.network.bean.DeleteTeamRequest
import com.nd.truck.data.network.bean.JoinGroupVo
import com.nd.truck.data.network.bean.TeamGroup
import com.nd.truck.data.network.bean.TeamListEntity
import com.nd.truck.data.network.bean.TeamQuitRequest
import com.nd.truck.data.network.bean.TeamQuitResponse
import com.app.truck.module.team.TeamView

class TeamPresenter(rootView: TeamView) : BasePresenter<TeamView>(rootView) {

    /**
     * 创建车队
     */
    fun createTeam3(name: String, lat: Double, lng: Double) {
        val apiService = ApiRetrofit.getInstance().apiService
        // The second argument is the fixed group type "TEAM"; only the name and the given
        // coordinates vary.
        val flowable = apiService.createTeam(
            CreateGroupVo(
                name,
                "TEAM",
                lat,
                lng
            )
        )
        // Composing before `as` makes the loading transformer apply to the request itself, and
        // autoDispose then ends the subscription with the view's lifecycle so no callback reaches
        // a finished view.
        flowable.compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<TeamGroup>>() {
                override fun onNext(rp: BaseEntity<TeamGroup>) {
                    // The server's data is handed to the view as is; no null check is made here.
                    view.onTeamCreated(rp.data)
                }

                // Calling super first keeps BaseObserver's shared error handling; the stack trace
                // is only extra logging.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * 加入车队
     */
    fun joinTeam2(number: String) {
        val apiService = ApiRetrofit.getInstance().apiService
        val flowable = apiService.joinTeam(JoinGroupVo(number))
        flowable.compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<TeamGroup>>() {
                override fun onNext(rp: BaseEntity<TeamGroup>) {
                    view.onTeamJoined(rp.data)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * 获取我的车队
     */
    fun queryTeams(
        teamGroup: TeamGroup?, page: Int, keywords: String?,
        maxPage: Int, refreshed: Boolean = false
    ) {
        // Same as fetchTeamList with no fallback group id, so the id comes only from teamGroup.
        fetchTeamList(teamGroup, null, page, keywords, maxPage, refreshed)
    }

    /**
     * 获取我的车队
     */
    fun fetchTeamList(
        teamGroup: TeamGroup?, groupId:String?, page: Int, keywords: String?,
        maxPage: Int, refreshed: Boolean = false
    ) {
        val apiService = ApiRetrofit.getInstance().apiService
        // The id is teamGroup's groupId, or the groupId argument when teamGroup or its id is null.
        // The layer is sent as a string, or null. The page number is not sent; only maxPage is.
        val flowable = apiService.myTeam(
            teamGroup?.groupId ?: groupId,
            null,
            teamGroup?.layer?.toString(),
            keywords,
            maxPage
        )
        flowable.compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<TeamListEntity>>() {
                override fun onNext(rp: BaseEntity<TeamListEntity>) {
                    // Flattens the three server lists into one list in a fixed order, tagging each
                    // item with a section label.
                    val list = ArrayList<TeamGroup>()
                    rp.data.northGroup?.forEachIndexed { index, it ->
                        it.type = "蓝鲸车友会"
                        // Marks the first item of each section so the view can show its header.
                        // Example: northGroup of 2, myCreateGroup null, myEnterGroup of 1 gives 3
                        // items, and items 0 and 2 are marked.
                        it.firstInType = index == 0
                        list.add(it)
                    }
                    rp.data.myCreateGroup?.forEachIndexed { index, it ->
                        it.type = "创建的车队"
                        it.firstInType = index == 0
                        list.add(it)
                    }
                    rp.data.myEnterGroup?.forEachIndexed { index, it ->
                        it.type = "加入的车队"
                        it.firstInType = index == 0
                        list.add(it)
                    }
                    // Page, teamGroup and refreshed are returned unchanged so the view can decide
                    // whether to replace or append.
                    view.onTeamListLoaded(list, page, teamGroup, refreshed)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                    // Both states are reset on any failure, because the view may have started
                    // either a refresh or a load-more.
                    view.finishRefresh()
                    view.finishLoadMore()
                }
            })
    }

    /**
     * 删除车队
     */
    fun dissolveTeam(teamGroup: TeamGroup) {
        val apiService = ApiRetrofit.getInstance().apiService
        // Uses the same request body as exitTeam; the two differ only in endpoint.
        val flowable = apiService.dropTeam(
            DeleteTeamRequest(teamGroup.groupId)
        )
        flowable.compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<Any>>() {
                override fun onNext(rp: BaseEntity<Any>) {
                    // The view gets the caller's teamGroup rather than response data, since the
                    // response body is ignored.
                    view.onTeamRemoved(teamGroup)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * 退出车队
     */
    fun exitTeam(teamGroup: TeamGroup) {
        val apiService = ApiRetrofit.getInstance().apiService
        val flowable = apiService.quitTeam(
            DeleteTeamRequest(teamGroup.groupId)
        )
        flowable.compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<Any>>() {
                override fun onNext(rp: BaseEntity<Any>) {
                    view.onTeamRemoved(teamGroup)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * 退出当前车队
     */
    fun quitCurrentTeam(teamGroup: TeamGroup?) {
        // The click is tracked before the request, so it is counted even when the request fails.
        UmengTracker.getInstance().clickExitFleetButton()
        val apiService = ApiRetrofit.getInstance().apiService
        // The request is keyed by RoomManager's current room id, not by teamGroup. teamGroup,
        // which may be null, is only passed through to the view.
        val flowable = apiService.teamQuit(
            TeamQuitRequest(RoomManager.getInstance().roomId)
        )
        flowable.compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<TeamQuitResponse>>() {
                override fun onNext(rp: BaseEntity<TeamQuitResponse>) {
                    view.onTeamQuit(rp.data, teamGroup)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }
}
