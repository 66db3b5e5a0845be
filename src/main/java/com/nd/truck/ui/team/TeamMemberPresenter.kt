/*
 * Sends three team requests through the API service from ApiRetrofit: dropping a team, renaming
 * it, and deleting one member. Every call follows the same path. The request Observable is
 * composed with RxSchedulers.ioToMainWithLoading(view), bound to the view's lifecycle with
 * autoDispose, and a BaseObserver reports success to one TeamMemberView callback. The callbacks
 * get values the caller passed in, such as the new name or a list position, and nothing read from
 * the response. The presenter keeps no state of its own beyond the view held by BasePresenter.
 */
package com.nd.truck.ui.team

import androidx.lifecycle.LifecycleOwner

import com.nd.commonlibrary.base.BasePresenter
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.DeleteTeamMemberRequest
import com.nd.truck.data.network.bean.DeleteTeamRequest
import com.nd.truck.data.network.bean.UpdateTeamNameRequest
import com.uber.autodispose.ObservableSubscribeProxy

import app.core.ui.contract.team.TeamMemberView
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers

class TeamMemberPresenter(view: TeamMemberView) : BasePresenter<TeamMemberView>(view) {
    fun dissolveTeam(groupId: String) {
        ApiRetrofit.getInstance().apiService
                .dropTeam(DeleteTeamRequest(groupId))
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .apply {
                    // The view is cast to LifecycleOwner, so it must implement it or the cast
                    // throws ClassCastException before anything subscribes; autoDispose then ties
                    // the subscription to that lifecycle.
                    `as`<ObservableSubscribeProxy<BaseEntity<Any>>>(
                            RxSchedulers.autoDispose(view as LifecycleOwner))
                            .subscribe(object : BaseObserver<BaseEntity<Any>>() {
                                public override fun onNext(entity: BaseEntity<Any>) {
                                    view.onTeamDropped()
                                }

                                // super.onError runs first so the base handling still applies; on
                                // failure the view callback is never called.
                                public override fun onError(e: Throwable) {
                                    super.onError(e)
                                    e.printStackTrace()
                                }
                            })
                }
    }

    /**
     * On success the view gets the teamName argument as given, so what it shows follows what was
     * sent and not anything returned by the server.
     */
    fun renameTeam(teamId: String, teamName: String) {
        ApiRetrofit.getInstance().apiService
                .updateTeamName(UpdateTeamNameRequest(teamId, teamName))
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .apply {
                    `as`<ObservableSubscribeProxy<BaseEntity<Any>>>(
                            RxSchedulers.autoDispose(view as LifecycleOwner))
                            .subscribe(object : BaseObserver<Any>() {
                                public override fun onError(e: Throwable) {
                                    super.onError(e)
                                    e.printStackTrace()
                                }

                                public override fun onNext(entity: Any) {
                                    view.onTeamNameUpdated(teamName)
                                }
                            })
                }
    }

    /**
     * position is not sent to the server; it is only handed back to onMemberDeleted to identify
     * the row.
     */
    fun removeMember(groupId: String, userId: String, position: Int) {
        ApiRetrofit.getInstance().apiService
                .deleteTeamMember(DeleteTeamMemberRequest(groupId, userId))
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .apply {
                    `as`<ObservableSubscribeProxy<BaseEntity<Any>>>(
                            RxSchedulers.autoDispose(view as LifecycleOwner))
                            .subscribe(object : BaseObserver<BaseEntity<Any>>() {
                                public override fun onNext(entity: BaseEntity<Any>) {
                                    view.onMemberDeleted(position)
                                }

                                public override fun onError(e: Throwable) {
                                    super.onError(e)
                                    e.printStackTrace()
                                }
                            })
                }
    }
}
