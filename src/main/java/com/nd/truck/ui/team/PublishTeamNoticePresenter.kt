/*
 * Sends a group notice to the server and reports success to the view. The request runs with the
 * loading transformer and is bound to the view's lifecycle through autoDispose, so the view must
 * also be a LifecycleOwner. Errors pass to BaseObserver and are then printed; the view gets no
 * failure callback, so the screen stays open.
 */
package com.nd.truck.ui.team

import androidx.lifecycle.LifecycleOwner
import com.nd.commonlibrary.base.BasePresenter
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.PublishNoticeRequest
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers
import app.team.view.PublishNoticeView

class PublishTeamNoticePresenter(rootView: PublishNoticeView) : BasePresenter<PublishNoticeView>(rootView) {


    /**
     * groupId and text go into PublishNoticeRequest exactly as given; the activity trims the text
     * and rejects empty text before calling this.
     */
    fun publishNotice2(groupId: String, text: String) {
        ApiRetrofit.getInstance()
                .apiService
                .publishNotice(PublishNoticeRequest(groupId, text))
                .compose(RxSchedulers.ioToMainWithLoading(view))
                .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
                .subscribe(object : BaseObserver<BaseEntity<Any?>>() {
                    override fun onNext(entity: BaseEntity<Any?>) {
                        // Reached for every emitted response; no field of entity is checked here.
                        view.onSuccess()
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        t.printStackTrace()
                    }
                })
    }


}
