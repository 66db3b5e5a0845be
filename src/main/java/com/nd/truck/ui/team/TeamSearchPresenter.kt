/*
 * Runs the team screen's three network calls (quit the current room's team, load team lists, fetch
 * keyword suggestions) and hands each result to the TeamSearchView. Every call follows the same
 * chain: the request from ApiRetrofit, an RxSchedulers transformer built from the view, and
 * auto-disposal tied to the view's lifecycle. Each ends in a BaseObserver that forwards onNext
 * data to one view method. The view inherited from BasePresenter is the only shared state, and it
 * must also be a LifecycleOwner.
 */
package com.nd.truck.ui.team

import androidx.lifecycle.LifecycleOwner
import app.room.manager.RoomManager
import app.core.truck.module.team.TeamSearchView
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers
import app.statistics.UmengTracker
import com.nd.commonlibrary.base.BasePresenter
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.TeamGroup
import com.nd.truck.data.network.bean.TeamListEntity
import com.nd.truck.data.network.bean.TeamQuitRequest
import com.nd.truck.data.network.bean.TeamQuitResponse
import com.uber.autodispose.ObservableSubscribeProxy

class TeamSearchPresenter constructor(rootView: TeamSearchView) : BasePresenter<TeamSearchView>(rootView) {
    fun quitTeam(teamGroup: TeamGroup?) {
        // The tracking click is recorded before the request is sent, so it counts even when the
        // quit fails.
        UmengTracker.getInstance().clickExitFleetButton()

        // Only the room id from RoomManager is sent; teamGroup never reaches the server and is
        // just handed back to showQuitResult with the response.
        ApiRetrofit.getInstance().apiService.teamQuit(TeamQuitRequest(RoomManager.getInstance().roomId))
            .compose<BaseEntity<TeamQuitResponse>>(
                RxSchedulers.ioToMainWithLoading(
                    view
                )
            )
            .`as`<ObservableSubscribeProxy<BaseEntity<TeamQuitResponse>>>(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<TeamQuitResponse>>() {
                // No view method is called here; the error goes to BaseObserver and is then
                // printed.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }

                override fun onNext(entity: BaseEntity<TeamQuitResponse>) {
                    view.showQuitResult(entity.data, teamGroup)
                }
            })
    }

    /**
     * index and isRefresh are not sent with the request; they are passed back unchanged to
     * showTeamList so the view can place the results.
     */
    fun loadTeamList(
        keyword: String?, group: TeamGroup?, index: Int,
        type: String?, page: Int, isRefresh: Boolean = false
    ) {
        // With a null group, both groupId and layer are sent as null.
        ApiRetrofit.getInstance().apiService.myTeam(group?.groupId, keyword, group?.layer?.toString(), type, page)
            .compose<BaseEntity<TeamListEntity>>(
                RxSchedulers.ioToMainWithLoading(
                    view
                )
            )
            .`as`<ObservableSubscribeProxy<BaseEntity<TeamListEntity>>>(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<TeamListEntity>>() {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }

                override fun onNext(entity: BaseEntity<TeamListEntity>) {
                    // The three lists are merged in a fixed order (north, created, entered), and
                    // null lists are skipped; for example, 2 north, null created and 3 entered
                    // give 5 items, north first.
                    val tempData = ArrayList<TeamGroup>()
                    if (entity.data.northGroup != null) tempData.addAll(entity.data.northGroup!!)
                    if (entity.data.myCreateGroup != null) tempData.addAll(entity.data.myCreateGroup!!)
                    if (entity.data.myEnterGroup != null) tempData.addAll(entity.data.myEnterGroup!!)
                    view.showTeamList(tempData, index, group, isRefresh)
                }
            })
    }

    fun searchKeyword(text: String, source: String?, limit: Int?) {
        ApiRetrofit.getInstance().apiService.teamKeyword(text, source, limit)
            .compose<BaseEntity<List<String>>>(
                RxSchedulers.ioToMainWithRetryParse(
                    view
                )
            )
            .`as`<ObservableSubscribeProxy<BaseEntity<List<String>>>>(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<List<String>>>() {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }

                override fun onNext(entity: BaseEntity<List<String>>) {
                    // The suggestion list is passed to the view as received.
                    view.showKeywordSuggestions(entity.data)
                }
            })
    }
}
