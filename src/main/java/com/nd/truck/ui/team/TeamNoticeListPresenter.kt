/*
 * Sends the two notice requests for TeamNoticeListActivity: deleting one notice and fetching one
 * page of notices. Both compose the call with RxSchedulers.ioToMainWithLoading(view) and bind it
 * to the view's lifecycle through autoDispose, which needs the view to be a LifecycleOwner. Each
 * reports success to one TeamNoticeListView callback. Failures go to BaseObserver's onError and a
 * printed stack trace, and reach no view callback.
 */
package com.nd.truck.ui.team

import androidx.lifecycle.LifecycleOwner

import com.nd.commonlibrary.base.BasePresenter
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.DeleteNoticeRequest
import com.nd.truck.data.network.bean.TeamNoticeList
import com.uber.autodispose.ObservableSubscribeProxy

import app.contract.TeamNoticeListView
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers

class TeamNoticeListPresenter(rootView: TeamNoticeListView) : BasePresenter<TeamNoticeListView>(rootView) {
    /**
     * id is converted with toLong before the request is built, so a non-numeric id throws
     * NumberFormatException here; position is only handed back to onNoticeDeleted.
     */
    fun deleteNotice(id: String, position: Int) {
        ApiRetrofit.getInstance().apiService
                .deleteNotice(DeleteNoticeRequest(id.toLong()))
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .apply {
                    `as`<ObservableSubscribeProxy<BaseEntity<Any>>>(
                            RxSchedulers.autoDispose(view as LifecycleOwner))
                            .subscribe(object : BaseObserver<BaseEntity<Any>>() {
                                public override fun onNext(entity: BaseEntity<Any>) {
                                    view.onNoticeDeleted(position)
                                }

                                public override fun onError(e: Throwable) {
                                    super.onError(e)
                                    e.printStackTrace()
                                }
                            })
                }
    }

    /**
     * timeStamp is the paging cursor chosen by the caller's loadData and pageSize the number of
     * notices asked for; both go to teamNoticeList unchanged.
     */
    fun fetchNoticeList(groupId: String, pageSize: Int, timeStamp: String) {
        ApiRetrofit.getInstance().apiService
                .teamNoticeList(groupId, pageSize, timeStamp)
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .apply {
                    `as`<ObservableSubscribeProxy<BaseEntity<TeamNoticeList>>>(
                            RxSchedulers.autoDispose(view as LifecycleOwner))
                            .subscribe(object : BaseObserver<BaseEntity<TeamNoticeList>>() {
                                public override fun onNext(entity: BaseEntity<TeamNoticeList>) {
                                    // Only data.announcementList is passed on; any other content
                                    // of the response is dropped.
                                    view.onSuccess(entity.data.announcementList)
                                }

                                public override fun onError(e: Throwable) {
                                    super.onError(e)
                                    e.printStackTrace()
                                }
                            })
                }
    }
}
