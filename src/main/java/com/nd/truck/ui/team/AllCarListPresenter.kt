/*
 * Fetches vehicle data for the team car list and hands each result back to AllCarListView. Each of
 * the three requests runs through RxSchedulers.ioToMainWithLoading(rootView) and is auto-disposed
 * with rootView's lifecycle. rootView must therefore also be a LifecycleOwner, or the cast throws
 * before any request is sent. Results reach the view only through its callback methods, and only
 * the vehicle-list request reports failure back to the view.
 */
package com.nd.truck.ui.team

import androidx.lifecycle.LifecycleOwner
import app.core.truck.ui.team.AllCarListView
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers
import com.nd.commonlibrary.base.BasePresenter
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.api.VehicleInfo
import com.nd.truck.data.network.bean.AllCarListResponse
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.VehiclesRequest
import com.nd.truck.model.ServiceStatusBean

class AllCarListPresenter(rootView: AllCarListView) : BasePresenter<AllCarListView>(rootView) {

    /**
     * The tapped bean and its list index are passed through unchanged to onVehicleInfoLoaded, so
     * the view can match the returned details to the row that asked for them.
     */
    fun loadVehicleInfo(bean: AllCarListResponse.CarListBean, index: Int) {
        ApiRetrofit.getInstance().apiService.vehicleInfo(bean.id)
            .compose(RxSchedulers.ioToMainWithLoading(rootView))
            .`as`(RxSchedulers.autoDispose(rootView as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<VehicleInfo>>() {
                override fun onNext(entity: BaseEntity<VehicleInfo>) {
                    rootView.onVehicleInfoLoaded(bean, entity.data, index)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            })
    }

    /**
     * The five filters are packed into one VehiclesRequest in the order given. On error the base
     * handling runs first, and then the view is told through onLoadFailed.
     */
    fun loadVehicles(
        groupId: String,
        mineGroup: Boolean,
        onlineStatusEum: String,
        serviceStatusEum: String,
        tiredStatusEum: String,
    ) {
        ApiRetrofit.getInstance().apiService.vehicles(
            VehiclesRequest(groupId, mineGroup, onlineStatusEum, serviceStatusEum, tiredStatusEum)
        )
            .compose(RxSchedulers.ioToMainWithLoading(rootView))
            .`as`(RxSchedulers.autoDispose(rootView as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<AllCarListResponse>>() {
                override fun onNext(entity: BaseEntity<AllCarListResponse>) {
                    rootView.onVehiclesLoaded(entity.data)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    rootView.onLoadFailed()
                }
            })
    }


    fun loadServiceStatus() {
        ApiRetrofit.getInstance().apiService.status
            .compose(RxSchedulers.ioToMainWithLoading(rootView))
            .`as`(RxSchedulers.autoDispose(rootView as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<List<ServiceStatusBean>>>() {
                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onNext(entity: BaseEntity<List<ServiceStatusBean>>) {
                    rootView.onServiceStatusLoaded(entity.data)
                }

            })
    }
}
