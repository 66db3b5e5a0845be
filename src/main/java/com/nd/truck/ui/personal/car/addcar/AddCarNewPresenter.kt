/*
 * Mediates between AddCarNewActivity and three use cases: saving a car, checking it after the
 * save, and uploading a licence image whose fields come back for the form. A save runs the add
 * first. On success, a check keyed by the returned carId runs, and only that check's result
 * decides between the success path and the fail dialog. Each failure callback just hides loading.
 * Besides the requests, the presenter stores the chosen plate number for the plate popup.
 */
package com.nd.truck.ui.personal.car.addcar

import androidx.lifecycle.Lifecycle
import com.nd.truck.data.network.bean.LicenseEntity
import com.nd.truck.ndbase.NDBasePresenter
import com.nd.truck.ui.personal.car.model.MyCar
import app.truck.presenter.AddOrUpdateCarPresenter
import app.truck.presenter.CompassCheckPresenter
import app.truck.presenter.LicenseUploadController

class AddCarNewPresenter(registry: Lifecycle, baseView: AddCarNewActivity) : NDBasePresenter<AddCarNewActivity>(registry, baseView), AddOrUpdateCarPresenter.AddOrUpdateCarView, LicenseUploadController.LicenseCallback, CompassCheckPresenter.CompassCheckView {
    private val addOrUpdateCarUseCase: AddOrUpdateCarPresenter by lazy {
        AddOrUpdateCarPresenter(this)
    }
    private val carUploadLicenseUseCase: LicenseUploadController by lazy {
        LicenseUploadController(this)
    }
    private val carCheckCompassUseCase: CompassCheckPresenter by lazy {
        CompassCheckPresenter(this)
    }
    /**
     * Null until a plate is chosen or recognised.
     */
    private var plateNumber: String? = null

    fun saveCar(myCar: MyCar) {
        // Loading shown here is hidden only by a failure or compass callback, so it spans both the
        // add and the check.
        baseView?.showLoading()
        addOrUpdateCarUseCase.execute(AddOrUpdateCarPresenter.AddOrUpdateCarParams(myCar), this)
    }

    fun uploadLicense2(path: String) {
        baseView?.showLoading()
        carUploadLicenseUseCase.execute(LicenseUploadController.LicenseParams(path), this)
    }

    fun setPlateNumber(plateNumber: String?) {
        this.plateNumber = plateNumber
    }

    fun getPlateNumber(): String? {
        return plateNumber
    }

    override fun onAddSuccess(carId: String) {
        // The add result is not passed to the view here; the compass check decides what the user
        // sees.
        carCheckCompassUseCase.execute(CompassCheckPresenter.CompassCheckParams(carId), this)
    }

    override fun onAddFailed() {
        baseView?.hideLoading()
    }

    override fun onSuccess(data: LicenseEntity) {
        baseView?.fillFromLicense(data)
        baseView?.hideLoading()
    }

    override fun onFailed() {
        baseView?.hideLoading()
    }

    override fun onCompassResult(isSuc: Boolean) {
        baseView?.hideLoading()
        if (isSuc) {
            baseView?.showSuccessAndFinish()
        } else {
            baseView?.showCompassFailDialog()
        }
    }

    override fun onCompassFailed() {
        baseView?.hideLoading()
    }
}
