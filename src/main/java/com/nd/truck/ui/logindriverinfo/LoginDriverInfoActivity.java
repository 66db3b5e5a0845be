/*
 * Collects a driver's vehicle details (plate, VIN, engine number, owner, model, vehicle type and
 * use type) and hands them to the presenter as a MyCar. The details can be typed in, or filled
 * from a photographed license: the picture button opens the picker with request code 3,
 * onActivityResult passes the image path to presenter.uploadLicense, and onLicenseUploaded copies
 * each recognised value into its field. The confirm button is enabled only while plate, VIN and
 * vehicle type are all non-empty, and updateConfirmEnabled is re-run after the plate popup, the
 * VIN watcher, the vehicle-type picker and a license result. One BottomListPopupWindow serves both
 * type fields, and pickerTarget, set just before the picker is shown, tells its shared listener
 * which TextView to fill.
 */
package com.nd.truck.ui.logindriverinfo;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.car.model.MyCar;
import com.nd.truck.widget.popup.InputLPNPopup;

import app.util.ClickUtils;
import app.license.CarLicensePresenter;
import app.license.CarLicenseView;
import app.car.common.Validators;
import app.ui.popup.BottomListPopupWindow;
import app.dialog.CodeVerifyDialog;
import h.q.g.q.popup.PopupHelper;
import shared.media.picker.core.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoginDriverInfoActivity extends BaseActivity<CarLicensePresenter> implements CarLicenseView, InputLPNPopup.OnLicensePlateChooseListener {

	@BindView(R.id.tv_jump)
	public TextView tvJump;

	@BindView(R.id.btn_picture)
	public Button btnPicture;

	@BindView(R.id.btn_confirm)
	public Button btnConfirm;


	@BindView(R.id.ivBack)
	public ImageView ivBack;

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

	@BindView(R.id.line_main)
	public LinearLayout lineMain;

	/**
	 * Created in initLicensePlatePopup during initView, with this activity as its choose listener,
	 * so a chosen plate comes back through onLicensePlateChosen.
	 */
	public InputLPNPopup licensePlatePopup;

	// 0: picker fills the car type, otherwise the use type
	public int pickerTarget = 0;
	public PopupHelper popupHelper = new PopupHelper();

	/**
	 * Both lists are filled lazily the first time their picker opens and are reused after that.
	 */
	public List<String> carTypes = new ArrayList<>();
	public List<String> useTypes = new ArrayList<>();
	/**
	 * Built in initCarTypePicker. The items, title and buttons are reset by each show method
	 * before it is displayed.
	 */
	public BottomListPopupWindow carTypePicker;

	@Override
	public CarLicensePresenter createPresenter() {
		return new CarLicensePresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login_driver_info;
	}

	@Override
	public void initView() {
		super.initView();

		initLicensePlatePopup();

		// Stays disabled until updateConfirmEnabled finds plate, VIN and vehicle type all
		// non-empty.
		btnConfirm.setEnabled(false);

		tvJump.setOnClickListener(v -> {
			Intent intent = new Intent(context, MainActivity.class);
			//关闭已打开的其他activity
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
					Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		});

		btnPicture.setOnClickListener(v -> {
			// Request code 3 must match the case in onActivityResult, or the chosen image is
			// ignored.
			PictureSelectorUtils.with(this).selectImage(3);
		});

		//确定
		btnConfirm.setOnClickListener(v -> {
			submitCarInfo();
		});

		//返回
		ivBack.setOnClickListener(v -> {
			finish();
		});

		ivBack.setVisibility(View.GONE);

		// Must run before the type fields can be tapped, because both show methods call into
		// carTypePicker.
		initCarTypePicker();

		carType.setOnClickListener(v -> {
			hideKeyboard();
			showCarTypePicker();
		});
		useType.setOnClickListener(v -> {
			hideKeyboard();
			showUseTypePicker();
		});

		etCarnoInput.setOnClickListener(v -> {
			if (ClickUtils.isFastClick()) return;
			// Seeds the popup with the current plate, so the user edits the existing value rather
			// than starting empty.
			licensePlatePopup.setLicensePlateNumber(etCarnoInput.getText().toString());
			popupHelper.showPopup(licensePlatePopup);
		});
		etCarVin.addTextChangedListener(vinTextWatcher);
	}

	@Override
	public void openBindGuide() {
		startActivity(new Intent(context, MainActivity.class));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 17 with a non-empty path is handled. Every other result is ignored.
		if (resultCode == 17) {
			String path = PictureSelectorUtils.obtainPathResult(data);
			if (!TextUtils.isEmpty(path)) {
				switch (requestCode) {
					case 3:
						presenter.uploadLicense(path);
						break;
				}
			}
		}
	}

	@Override
	public void onLicenseUploaded(LicenseEntity entity) {
		// A null entity leaves the form untouched and does not re-check the confirm button.
		if (entity != null) {
			// Each field is overwritten only when the recognised value is non-empty, so a result
			// carrying only a plate keeps whatever VIN the user already typed.
			if (!TextUtils.isEmpty(entity.getPlateNum())) {
				etCarnoInput.setText(entity.getPlateNum());
			}
			if (!TextUtils.isEmpty(entity.getVin())) {
				// Setting the VIN text fires vinTextWatcher, which upper-cases it.
				etCarVin.setText(entity.getVin());
			}
			if (!TextUtils.isEmpty(entity.getEngineNum())) {
				etCarEngine.setText(entity.getEngineNum());
			}
			if (!TextUtils.isEmpty(entity.getVehicleType())) {
				carType.setText(entity.getVehicleType());
			}
			if (!TextUtils.isEmpty(entity.getOwner())) {
				etCarPerson.setText(entity.getOwner());
			}
			if (!TextUtils.isEmpty(entity.getUseCharacter())) {
				useType.setText(entity.getUseCharacter());
			}
			if (!TextUtils.isEmpty(entity.getModel())) {
				etCarBrand.setText(entity.getModel());
			}
			updateConfirmEnabled();
		}
	}

	/**
	 * Static entry point used by the anonymous VIN watcher to reach the instance method.
	 */
	public static void refreshConfirmState(LoginDriverInfoActivity activity) {
		activity.updateConfirmEnabled();
	}

	/**
	 * Fields are trimmed first, so a plate of "  " counts as empty and keeps the button disabled.
	 * Engine number, owner, use type and model are optional.
	 */
	public final void updateConfirmEnabled() {
		String plateNum = etCarnoInput.getText().toString().trim();
		String vin = etCarVin.getText().toString().trim();
		String type = carType.getText().toString().trim();
		btnConfirm.setEnabled(!TextUtils.isEmpty(plateNum) && !TextUtils.isEmpty(vin) && !TextUtils.isEmpty(type));
	}

	/**
	 * The VIN must pass Validators.isVinNumber and the vehicle type must be non-empty. The plate
	 * is not checked here beyond what enables the button, and optional fields are sent trimmed,
	 * possibly empty. The loading indicator is shown before presenter.addCar.
	 */
	public final void submitCarInfo() {
		String plateNum = etCarnoInput.getText().toString().trim();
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
		MyCar car = new MyCar();
		car.setPlateNum(plateNum);
		car.setVin(vin);
		car.setEngineNum(etCarEngine.getText().toString().trim());
		car.setVehicleType(type);
		car.setOwner(etCarPerson.getText().toString().trim());
		car.setUseCharacter(useType.getText().toString().trim());
		car.setModel(etCarBrand.getText().toString().trim());
		showLoadings();
		presenter.addCar(car);
	}

	public final void initLicensePlatePopup() {
		licensePlatePopup = new InputLPNPopup(this);
		licensePlatePopup.setOnLicensePlateNumberChooseListener(this);
	}

	@Override
	public void onLicensePlateChosen(String plateNumber) {
		// A chosen plate is one of the three required fields, so the button state is re-checked.
		etCarnoInput.setText(plateNumber);
		updateConfirmEnabled();
	}

	public final void hideKeyboard() {
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE));
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public final void initCarTypePicker() {
		new CodeVerifyDialog(this).build();

		carTypePicker = new BottomListPopupWindow(this);
		// The listener reads pickerTarget when an item is picked, so the show methods must set it
		// before displaying. Only a vehicle-type pick re-checks the button, since use type is not
		// required.
		carTypePicker.setListener(text -> {
			if (pickerTarget == 0) {
				carType.setText(text);
				updateConfirmEnabled();
			} else {
				useType.setText(text);

			}
			carTypePicker.dismiss();
		});
	}

	public void showCarTypePicker() {
		hideKeyboard();
		pickerTarget = 0;
		// A size check prevents the entries from being added again on later opens.
		if (carTypes.size() <= 0) {
			carTypes.add("微型货车");
			carTypes.add("轻型货车");
			carTypes.add("中型货车");
			carTypes.add("重型货车");
		}

		carTypePicker.setItems(carTypes);
		// Marks the entry that matches the current field text.
		carTypePicker.selectItem(carType.getText().toString());
		carTypePicker.setTitle("货车类型");
		carTypePicker.setCancelVisible(false);
		carTypePicker.setConfirmVisible(true);
		carTypePicker.setCloseVisible(true);
		// Shown at the bottom of lineMain, offset upward by the navigation bar height reported by
		// ScreenUtils.
		int navigationBarHeight = ScreenUtils.getNavigationBarHeightIfRoom(this);
		carTypePicker.showAtLocation(lineMain, Gravity.BOTTOM, 0, navigationBarHeight);
	}

	public void showUseTypePicker() {
		hideKeyboard();
		pickerTarget = 1;
		if (useTypes.size() <= 0) {
			useTypes.add("营运货车");
			useTypes.add("非营运货车");
		}
		carTypePicker.setItems(useTypes);
		carTypePicker.selectItem(useType.getText().toString());
		carTypePicker.setTitle("使用性质");
		carTypePicker.setCancelVisible(false);
		carTypePicker.setConfirmVisible(true);
		// Unlike the vehicle-type picker, the close button is hidden here.
		carTypePicker.setCloseVisible(false);
		int navigationBarHeight = ScreenUtils.getNavigationBarHeightIfRoom(this);
		carTypePicker.showAtLocation(lineMain, Gravity.BOTTOM, 0, navigationBarHeight);
	}

	// Forces the VIN input to upper case
	public TextWatcher vinTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The listener is detached while the text is rewritten. Otherwise setText would call
			// afterTextChanged again, without end.
			etCarVin.removeTextChangedListener(this);
			String temp = etCarVin.getText().toString().toUpperCase();
			etCarVin.setText(temp);
			// setText moves the cursor to the start, so it is put back at the end. For example,
			// typing "lsv" gives "LSV" with the cursor after the V.
			etCarVin.setSelection(temp.length());
			etCarVin.addTextChangedListener(this);
			refreshConfirmState(LoginDriverInfoActivity.this);
		}
	};
}
