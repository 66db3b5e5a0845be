/*
 * Shows and edits the registration details of one existing car. The form is filled once from the
 * presenter's car detail, and it can also be filled from a photographed licence that is uploaded
 * and recognized through the presenter. Edits come from plain text fields, a plate-number popup
 * and one bottom list popup that serves both the car type and the use type, with pickerMode
 * recording which of the two is open. After any change to the plate, the VIN or the car type,
 * updateConfirmState enables the confirm button only when all three are present. submit then
 * validates the form, builds a MyCar carrying carId and sends it through presenter.addCar;
 * onLicenseLoaded closes the activity.
 */
package com.nd.truck.ui.personal.car.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.ui.personal.car.model.MyCar;
import com.nd.truck.ui.personal.car.model.NewCarDetail;
import com.nd.truck.widget.popup.InputLPNPopup;

import app.util.ClickUtils;
import app.car.common.Validators;
import app.car.presenter.CarManagePresenter;
import app.car.view.CarLicenseView;
import app.ui.popup.BottomListPopupWindow;
import app.dialog.CodeVerifyDialog;
import h.q.g.q.popup.PopupHelper;
import shared.media.picker.core.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CarDetailFragment extends BaseFragment<CarManagePresenter> implements CarLicenseView,
        InputLPNPopup.OnLicensePlateChooseListener {

    @BindView(R.id.btn_picture)
    public Button btnPicture;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    @BindView(R.id.et_carno_input)
    public TextView etCarnoInput;

    @BindView(R.id.et_car_vin)
    public EditText etCarVin;

    @BindView(R.id.et_car_person)
    public EditText etCarPerson;

    @BindView(R.id.et_car_brand)
    public EditText etCarBrand;

    @BindView(R.id.et_car_engine)
    public EditText etCarEngine;

    @BindView(R.id.car_type)
    public TextView carType;

    @BindView(R.id.use_type)
    public TextView useType;

    @BindView(R.id.lineMain)
    public LinearLayout lineMain;

    /**
     * Read from the fragment arguments in initView, then used both to load the detail and as the
     * id of the car that is submitted.
     */
    public String carId;

    /**
     * Both popups are built in bindListeners, before any click that shows them can arrive.
     */
    public BottomListPopupWindow pickerPopup;
    public InputLPNPopup lpnPopup;

    // 0 = picking car type, 1 = picking use type
    public int pickerMode = 0;

    public PopupHelper popupLauncher = new PopupHelper();

    /**
     * These are filled lazily the first time each picker opens and then reused.
     */
    public List<String> carTypeOptions = new ArrayList<>();
    public List<String> useTypeOptions = new ArrayList<>();

    /**
     * Once the form has been filled from the detail response, later detail responses are ignored
     * so they do not overwrite what the user has typed.
     */
    public boolean filled = false;

    @SuppressLint("InflateParams")
    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_car_detail, null);
    }

    @Override
    public CarManagePresenter createPresenter() {
        return new CarManagePresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        bindListeners();

        carId = getArguments().getString("carId");

        // Reset here so that the first detail response after the view is created always fills the
        // form.
        filled = false;

        //data load
        loadCarDetail();
    }

    public final void bindListeners() {
        // Builds the plate popup. Despite its name, this method does not show it.
        showPlateNumberPopup();
        // The button starts out enabled; the first call to updateConfirmState, after data or input
        // arrives, may disable it.
        btnConfirm.setEnabled(true);

        // Request code 3 is the value that onActivityResult checks before uploading the chosen
        // image.
        btnPicture.setOnClickListener(view -> PictureSelectorUtils.with(this).selectImage(3));

        btnConfirm.setOnClickListener(view -> submit());

        setupPicker();

        carType.setOnClickListener(view ->  {
            hideKeyboard();
            showCarTypePicker();
        });

        useType.setOnClickListener(view -> {
            hideKeyboard();
            showUseTypePicker();
        });

        etCarnoInput.setOnClickListener(view -> {
            // When ClickUtils.isFastClick reports true, the tap is dropped, so that rapid taps do
            // not open the popup twice.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The popup is seeded with the current plate, so it opens showing the existing value.
            lpnPopup.setLicensePlateNumber(etCarnoInput.getText().toString());
            popupLauncher.showPopup(lpnPopup);
        });

        // The watcher is an instance field, so it can remove and re-add itself while it
        // upper-cases the text.
        etCarVin.addTextChangedListener(vinWatcher);
    }

    public void loadCarDetail() {
        showLoadingDialog();
        presenter.loadCarDetail(carId);
    }

    @Override
    public void showCarDetail(NewCarDetail detail) {
        // The same guard is also checked inside fillUIDate.
        if (!filled) {
            fillUIDate(detail.getData());
        }
    }

    public final void fillUIDate(NewCarDetail.DataBean detail) {
        if(filled){
            Log.i("result", "fillUIDate: ");
            return;
        }

        // A null detail returns before filled is set, so a later response can still fill the form.
        if (detail == null){
            return;
        }

        filled = true;
        // Only non-empty values are written, so a field that the server leaves blank keeps
        // whatever it already showed.
        if (!TextUtils.isEmpty(detail.getPlateNum())) {
            etCarnoInput.setText(detail.getPlateNum());
        }
        if (!TextUtils.isEmpty(detail.getVin())) {
            etCarVin.setText(detail.getVin());
        }
        if (!TextUtils.isEmpty(detail.getEngineNum())) {
            etCarEngine.setText(detail.getEngineNum());
        }
        if (!TextUtils.isEmpty(detail.getVehicleType())) {
            carType.setText(detail.getVehicleType());
        }
        if (!TextUtils.isEmpty(detail.getOwner())) {
            etCarPerson.setText(detail.getOwner());
        }
        if (!TextUtils.isEmpty(detail.getUseCharacter())) {
            useType.setText(detail.getUseCharacter());
        }
        if (!TextUtils.isEmpty(detail.getModel())) {
            etCarBrand.setText(detail.getModel());
        }
        // Re-evaluated once every field is set, because filling the form programmatically does not
        // pass through the plate or car-type handlers.
        updateConfirmState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Upload happens only for result code 17 together with request code 3, the code given to
        // selectImage, and only when the selector returns a non-empty path.
        if (resultCode == 17) {
            String path = PictureSelectorUtils.obtainPathResult(data);
            if (!TextUtils.isEmpty(path) && requestCode == 3) {
                presenter.uploadLicense(path);
            }
        }
    }

    @Override
    public void showLicense(LicenseEntity licenseEntity) {
        if (licenseEntity != null) {
            if (!TextUtils.isEmpty(licenseEntity.getPlateNum())) {
                etCarnoInput.setText(licenseEntity.getPlateNum());
            }
            if (!TextUtils.isEmpty(licenseEntity.getVin())) {
                etCarVin.setText(licenseEntity.getVin());
            }
            if (!TextUtils.isEmpty(licenseEntity.getEngineNum())) {
                etCarEngine.setText(licenseEntity.getEngineNum());
            }
            if (!TextUtils.isEmpty(licenseEntity.getVehicleType())) {
                carType.setText(licenseEntity.getVehicleType());
            }
            if (!TextUtils.isEmpty(licenseEntity.getOwner())) {
                etCarPerson.setText(licenseEntity.getOwner());
            }
            if (!TextUtils.isEmpty(licenseEntity.getUseCharacter())) {
                useType.setText(licenseEntity.getUseCharacter());
            }
            if (!TextUtils.isEmpty(licenseEntity.getModel())) {
                etCarBrand.setText(licenseEntity.getModel());
            }

            updateConfirmState();
        }
    }

    /**
     * requireNonNull throws if the fragment is no longer attached to an activity at this point.
     */
    @Override
    public void onLicenseLoaded() {
        ToastUtils.showShort("车辆更新成功");
        Objects.requireNonNull(getActivity()).finish();
    }

    public final void setupPicker() {
        CodeVerifyDialog dialog = new CodeVerifyDialog(getActivity());
        dialog.build();

        //底部弹框
        pickerPopup = new BottomListPopupWindow(getActivity());
        // pickerMode chooses which text view the picked item goes to. Only a car-type pick
        // re-checks the confirm button, because use type is not one of the required fields.
        pickerPopup.setListener(item -> {
            if (pickerMode == 0) {
                carType.setText(item);
                updateConfirmState();
            } else {
                useType.setText(item);
            }
            pickerPopup.dismiss();
        });
    }
    public final void showPlateNumberPopup() {
        //车牌号
        lpnPopup = new InputLPNPopup(getActivity());
        lpnPopup.setOnLicensePlateNumberChooseListener(this);
    }

    /**
     * Called by the plate popup with the chosen plate, which is one of the three fields that gate
     * the confirm button.
     */
    @Override
    public void onLicensePlateChosen(String plateNumber) {
        etCarnoInput.setText(plateNumber);
        updateConfirmState();
    }

    /**
     * Does nothing when no view has focus; otherwise it uses that view's window token to hide the
     * soft keyboard.
     */
    public final void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showCarTypePicker() {
        hideKeyboard();
        this.pickerMode = 0;
        // The size check keeps repeated openings from adding the four options again.
        if (carTypeOptions.size() <= 0) {
            carTypeOptions.add("微型货车");
            carTypeOptions.add("轻型货车");
            carTypeOptions.add("中型货车");
            carTypeOptions.add("重型货车");
        }

        pickerPopup.setItems(carTypeOptions);
        // Pre-selects the entry that matches the current text, so reopening the picker shows the
        // earlier choice.
        pickerPopup.selectItem(carType.getText().toString());
        pickerPopup.setTitle("货车类型");
        pickerPopup.setCancelVisible(false);
        pickerPopup.setConfirmVisible(true);
        pickerPopup.setCloseVisible(true);
        // The popup is anchored to the bottom of the root layout and lifted by the navigation bar
        // height so that it is not covered by it. The car-type picker shows its close control, and
        // the use-type picker hides it.
        pickerPopup.showAtLocation(
                lineMain,
                Gravity.BOTTOM,
                0,
                ScreenUtils.getNavigationBarHeightIfRoom(getActivity()));
    }

    public void showUseTypePicker() {
        hideKeyboard();
        // Switching pickerMode here is what makes the shared listener write into useType instead
        // of carType.
        this.pickerMode = 1;
        if (useTypeOptions.size() <= 0) {
            useTypeOptions.add("营运货车");
            useTypeOptions.add("非营运货车");
        }

        pickerPopup.setItems(useTypeOptions);
        pickerPopup.selectItem(useType.getText().toString());
        pickerPopup.setTitle("使用性质");
        pickerPopup.setCancelVisible(false);
        pickerPopup.setConfirmVisible(true);
        pickerPopup.setCloseVisible(false);
        pickerPopup.showAtLocation(
                lineMain,
                Gravity.BOTTOM,
                0,
                ScreenUtils.getNavigationBarHeightIfRoom(getActivity()));
    }

    public TextWatcher vinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // setText would fire this watcher again and loop, so it is detached around the
            // rewrite. Typing "lgb" leaves "LGB" in the field, with the cursor moved back to the
            // end so typing continues after the last character.
            etCarVin.removeTextChangedListener(this);
            String vinNum = etCarVin.getText().toString().toUpperCase();
            etCarVin.setText(vinNum);
            etCarVin.setSelection(vinNum.length());
            etCarVin.addTextChangedListener(this);
            onVinTextChanged();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    private void onVinTextChanged() {
        updateConfirmState();
    }

    /**
     * Only the plate, the VIN and the car type are required, each after trimming. A VIN made only
     * of spaces trims to empty and disables the button.
     */
    public final void updateConfirmState() {
        String plate = etCarnoInput.getText().toString().trim();
        String vin = etCarVin.getText().toString().trim();
        String type = carType.getText().toString().trim();

        boolean pNotNull = !TextUtils.isEmpty(plate);
        boolean vNotNull = !TextUtils.isEmpty(vin);
        boolean cNotNull = !TextUtils.isEmpty(type);
        btnConfirm.setEnabled( pNotNull && vNotNull && cNotNull);
    }

    /**
     * Unlike the button gate, the VIN here must also pass Validators.isVinNumber, and the car type
     * must be non-empty. Optional fields that are left blank are sent as empty strings.
     */
    public final void submit() {
        String plate = etCarnoInput.getText().toString().trim();
        String vin = etCarVin.getText().toString().trim();
        if (!Validators.isVinNumber(vin)) {
            ToastUtils.showShort("请正确输入车架号");
            return;
        }
        String type = carType.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShort("请选择车辆类型");
            return;
        }
        if (!Validators.isVinNumber(vin)) {
            ToastUtils.showShort("请正确输入车架号");
            return;
        }

        MyCar myCar = new MyCar();
        myCar.setId(carId);
        myCar.setPlateNum(plate);
        myCar.setVin(vin);
        myCar.setEngineNum(etCarEngine.getText().toString().trim());
        myCar.setVehicleType(type);
        myCar.setOwner(etCarPerson.getText().toString().trim());
        myCar.setUseCharacter(useType.getText().toString().trim());
        myCar.setModel(etCarBrand.getText().toString().trim());

        // The loading dialog is shown before the request is sent; a successful save is reported
        // through onLicenseLoaded.
        showLoadingDialog();
        presenter.addCar(myCar);
    }
}
