/*
 * Collects a truck's plate number, VIN, type and optional details, validates them, and hands a
 * MyCar to AddCarNewPresenter for saving. The confirm button stays disabled until plate, VIN and
 * type are all non-empty. updateConfirmEnabled re-runs after every change to those three, whether
 * the value is typed, picked from a popup or filled from a recognised licence. The presenter
 * stores the chosen plate number and calls back into fillFromLicense, showSuccessAndFinish and
 * showCompassFailDialog as its requests finish. Leaving the screen always goes through a
 * confirmation dialog before the activity finishes.
 */
package com.nd.truck.ui.personal.car.addcar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.car.common.Validators
import app.car.view.CarDialog
import app.util.ClickUtils
import app.dialog.CodeVerifyDialog
import h.q.g.q.popup.PopupHelper
import com.nd.commonlibrary.utils.ToastUtils
import com.nd.commonlibrary.utils.UrlUtils
import com.nd.truck.AppContext
import com.nd.truck.R
import com.nd.truck.data.network.bean.LicenseEntity
import com.nd.truck.ndbase.NDBaseEditActivity
import com.nd.truck.ui.personal.car.model.MyCar
import com.nd.truck.widget.popup.InputLPNPopup
import java.util.Locale

class AddCarNewActivity : NDBaseEditActivity(), View.OnClickListener, InputLPNPopup.OnLicensePlateChooseListener {
    private lateinit var vinView: EditText
    private lateinit var ownerView: EditText
    private lateinit var bannerView: EditText
    private lateinit var powerNumView: EditText
    private lateinit var plateNumberView: TextView
    private lateinit var carTypeView: TextView
    private lateinit var propertiesTypeView: TextView
    private lateinit var confirmView: TextView
    private val popupUtils: PopupHelper by lazy { PopupHelper() }
    /**
     * Built on first open. createLpnPopup registers this activity as the listener, so the user's
     * pick arrives in onLicensePlateChosen.
     */
    private val lpnPopup: InputLPNPopup by lazy { createLpnPopup() }
    /**
     * Labels shown by the choice dialogs. The picked title text, not its index, is what ends up in
     * MyCar.
     */
    private val carTypes = arrayOf("微型货车", "轻型货车", "中型货车", "重型货车")
    private val propertiesTypes = arrayOf("营运货车", "非营运货车")


    override fun getLayoutId(): Int = R.layout.activity_add_car_new

    override fun initView() {
        plateNumberView = findViewById(R.id.et_detail_lpn)
        vinView = findViewById(R.id.et_detail_vin)
        ownerView = findViewById(R.id.et_detail_owner)
        bannerView = findViewById(R.id.et_detail_banner)
        powerNumView = findViewById(R.id.et_detail_engine_num)
        carTypeView = findViewById(R.id.et_detail_type)
        propertiesTypeView = findViewById(R.id.et_detail_value)
        confirmView = findViewById(R.id.tv_confirm)
        // Starts disabled because the required fields are empty; only updateConfirmEnabled turns
        // it back on.
        confirmView.isEnabled = false
    }

    override fun initListener() {
        plateNumberView.setOnClickListener(this)
        carTypeView.setOnClickListener(this)
        propertiesTypeView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        findViewById<View>(R.id.btn_license).setOnClickListener(this)
        // Only the VIN field is watched. Plate and type are set by code paths that call
        // updateConfirmEnabled themselves.
        vinView.addTextChangedListener(vinWatcher)
    }

    /**
     * Created on first use with this activity as its view, so presenter callbacks reach the public
     * show and fill methods below.
     */
    private val presenter: AddCarNewPresenter by lazy {
        AddCarNewPresenter(lifecycle, this)
    }

    // 车架号输入时自动转为大写
    private val vinWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        // The watcher detaches itself before setText, because setText would fire afterTextChanged
        // again and recurse without end. The cursor is then moved to the end because setText
        // resets it; for example, typing "lfv" leaves "LFV" with the cursor at 3.
        override fun afterTextChanged(editable: Editable) {
            vinView.removeTextChangedListener(this)
            val text = vinView.text.toString().uppercase(Locale.getDefault())
            vinView.setText(text)
            vinView.setSelection(text.length)
            vinView.addTextChangedListener(this)
            updateConfirmEnabled()
        }
    }

    /**
     * Enables confirm only when plate, VIN and type are all non-blank after trimming. Owner, use
     * character, model and engine number are optional and don't affect it.
     */
    private fun updateConfirmEnabled() {
        val num = plateNumberView.text.toString().trim()
        val vin = vinView.text.toString().trim()
        val type = carTypeView.text.toString().trim()
        confirmView.isEnabled = !TextUtils.isEmpty(num) && !TextUtils.isEmpty(vin) && !TextUtils.isEmpty(type)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Routes through onBackPressed so the same exit confirmation appears.
     */
    fun back(view: View) {
        this.onBackPressed()
    }

    private val myDialog by lazy {
        CodeVerifyDialog(this@AddCarNewActivity).apply {
            build()
        }
    }

    private fun createLpnPopup(): InputLPNPopup {
        val popup = InputLPNPopup(this)
        popup.setOnLicensePlateNumberChooseListener(this)
        return popup
    }

    /**
     * Resets the shared lazy dialog on each showing so handlers from an earlier showing don't
     * carry over. Only the right button finishes the activity; the left one has no action
     * attached.
     */
    private fun showExitDialog() {
        myDialog.reset()
        myDialog.setMessage("提示")
        myDialog.setTitle("退出后信息将清空，确认返回吗？")
        myDialog.setLeftButton("取消", null)
        myDialog.setRightButton("确定", L@{
            myDialog.dismiss()
            finish()
        })
        myDialog.show()
    }

    fun showSuccessAndFinish() {
        setResult(Activity.RESULT_OK)
        ToastUtils.showShort("添加车辆成功")
        finish()
    }

    /**
     * Despite its name, vin holds the plate-number text, which is placed into the message.
     * Confirming the dialog still calls showSuccessAndFinish, so the activity ends with RESULT_OK
     * either way.
     */
    fun showCompassFailDialog() {
        val vin = plateNumberView.text.toString().trim()
        popupUtils.showConfirmDialog(this@AddCarNewActivity, "车辆" + vin + "不是通过示例平台办理入网服务，无法查看车辆定位。如需办理，请联系客服4000000000") { showSuccessAndFinish() }
    }

    /**
     * Never finishes directly; leaving always needs the dialog's confirm button.
     */
    public override fun onBackPressed() {
        showExitDialog()
    }

    override fun onOutsideEditTextTouched() {

    }

    override fun onClick(v: View) {
        // 防止快速重复点击
        if (ClickUtils.isFastClick()) {
            return
        }
        // Each listed view id maps to one action; any other id does nothing.
        when (v.id) {
            R.id.et_detail_lpn -> {
                // Seeds the popup with the plate the presenter last stored, so reopening shows the
                // previous choice. The value is null before any choice.
                lpnPopup.setLicensePlateNumber(presenter.getPlateNumber())
                popupUtils.showPopup(lpnPopup)
            }
            // Only the type choice re-checks the confirm state, since use character is optional.
            R.id.et_detail_type -> PopupHelper.showChoiceDialog(this@AddCarNewActivity, "车辆类型", carTypes) { which, title ->
                carTypeView.setText(title)
                updateConfirmEnabled()
            }
            R.id.et_detail_value -> PopupHelper.showChoiceDialog(this@AddCarNewActivity, "使用性质", propertiesTypes) { which, title -> propertiesTypeView.setText(title) }
            R.id.tv_confirm -> submitCar()
            R.id.btn_license -> h.a0.a.a.c.a(this@AddCarNewActivity).b(3)
            else -> {
            }
        }
    }

    fun showCustomerDialog(view: View) {
        // 防止快速重复点击
        if (ClickUtils.isFastClick()) {
            return
        }
        val dialog = CarDialog(this, R.style.CarDialogStyle)
        dialog.show()
        // The three known buttons fall through to dismiss. Any other id returns early and leaves
        // the dialog open.
        dialog.setButtonClickListener(View.OnClickListener {
            when (it.id) {
                R.id.btn_customer -> {
                    val phone = Intent()
                    phone.action = Intent.ACTION_DIAL
                    phone.data = Uri.parse("tel:4000000000")
                    startActivity(phone)
                }
                R.id.btn_online_customer -> {
                    val info = AppContext.userInfo
                    h.p.a.a(this, UrlUtils.getLoadUrl(info.headImg))
                            .a("YOUR_CHAT_APP_ID",
                                    info.username,
                                    info.id)
                }
                R.id.btn_cancel -> {
                }
                else -> {
                    return@OnClickListener
                }
            }
            dialog.dismiss()
        })
    }

    /**
     * The plate is not re-checked here because confirm is only enabled when it is non-empty. The
     * VIN must pass Validators.isVinNumber and the type must be non-empty; otherwise a toast is
     * shown and nothing is sent.
     */
    private fun submitCar() {
        val plateNumber = plateNumberView.text.toString().trim()
        val vin = vinView.text.toString().trim()
        if (!Validators.isVinNumber(vin)) {
            ToastUtils.showShort("请正确输入车架号")
            return
        }
        val carType = carTypeView.text.toString().trim()
        if (TextUtils.isEmpty(carType)) {
            ToastUtils.showShort("请选择车辆类型")
            return
        }

        // Optional fields are copied as trimmed text and may be empty strings.
        val myCar = MyCar()
        myCar.plateNum = plateNumber
        myCar.vin = vin
        myCar.vehicleType = carType
        myCar.owner = ownerView.text.toString().trim()
        myCar.useCharacter = propertiesTypeView.text.toString().trim()
        myCar.model = bannerView.text.toString().trim()
        myCar.engineNum = powerNumView.text.toString().trim()

            // Loading stays up until the presenter reports a terminal add failure or compass
            // result.
            showLoading()
            presenter.saveCar(myCar)

    }

    /**
     * Keeps the visible plate text and the presenter's stored plate in step. fillFromLicense
     * reuses this method for the same reason.
     */
    override fun onLicensePlateChosen(number: String) {
        plateNumberView.setText(number)
        presenter.setPlateNumber(number)
        updateConfirmEnabled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17 为选择图片返回的结果码
        if (resultCode == 17) {
            val file = h.a0.a.a.c.a(data)
            // Only a non-empty path with request code 3 starts the licence upload. Its result
            // comes back through fillFromLicense.
            if (!TextUtils.isEmpty(file)) {
                when (requestCode) {
                    3 -> {
                        presenter.uploadLicense2(file)
                    }
                }
            }
        }
    }

    /**
     * Overwrites only the fields the licence result has non-empty values for, so user input
     * survives blanks. A null entity changes nothing. Setting the VIN text fires vinWatcher, which
     * upper-cases it.
     */
    fun fillFromLicense(licenseEntity: LicenseEntity?) {
        if (licenseEntity != null) {
            if (!TextUtils.isEmpty(licenseEntity.plateNum)) {
                onLicensePlateChosen(licenseEntity.plateNum)
            }
            if (!TextUtils.isEmpty(licenseEntity.vin)) vinView.setText(licenseEntity.vin)
            if (!TextUtils.isEmpty(licenseEntity.engineNum)) powerNumView.setText(licenseEntity.engineNum)
            if (!TextUtils.isEmpty(licenseEntity.vehicleType)) carTypeView.setText(licenseEntity.vehicleType)
            if (!TextUtils.isEmpty(licenseEntity.owner)) ownerView.setText(licenseEntity.owner)
            if (!TextUtils.isEmpty(licenseEntity.useCharacter)) propertiesTypeView.setText(licenseEntity.useCharacter)
            if (!TextUtils.isEmpty(licenseEntity.model)) bannerView.setText(licenseEntity.model)
            updateConfirmEnabled()
        }
    }
}
