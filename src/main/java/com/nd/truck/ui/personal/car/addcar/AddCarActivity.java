/*
 * Builds and submits the add-truck form. The user fills plate, VIN, type, owner, dates, masses,
 * sizes and fuel by typing, through popups and date pickers, or by scanning a license in
 * AddCarOCRActivity, whose result onActivityResult copies into the fields. initView sets up views
 * and listeners, then dialogs and popups, then option lists and date pickers. One option popup
 * serves three lists, and selectedPickerIndex, set by each show method before display, decides
 * which text view receives the pick. submitCar validates the key fields, packs every field into a
 * MyCar and passes it to the presenter.
 */
package com.nd.truck.ui.personal.car.addcar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import h.b.a.b.b;
import h.b.a.f.c;
import h.p.a.a;
import app.car.common.Validators;
import app.car.common.DialogFactory;
import app.car.edit.AddCarPresenter;
import app.car.edit.AddCarView;
import app.car.view.CarDialog;
import app.util.ValueChecker;
import app.ui.popup.ProvincePopup;
import app.ui.popup.BottomListPopupWindow;
import app.dialog.CodeVerifyDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own click listener, so every view registered in initViews reaches the single
 * onClick switch.
 */
public class AddCarActivity extends BaseActivity<AddCarPresenter> implements AddCarView, View.OnClickListener {
    public ProvincePopup provincePopup;
    public BottomListPopupWindow optionPopup;
    public c registerDatePicker, issueDatePicker;
    public List<String> vehicleTypeOptions, useCharacterOptions, oilTypeOptions;
    //0 车辆类型, 1 燃油类型, 2 使用性质
    public int selectedPickerIndex = 0;
    /**
     * Trimmed length of the plate text captured just before each edit, compared in
     * afterTextChanged to spot edits that leave the length unchanged.
     */
    public int plateLength;
    /**
     * Shared confirm dialog, created and built once in initPopups and reconfigured on every use,
     * so initPopups must run before any back action.
     */
    public CodeVerifyDialog dialog;

    //视图
    public LinearLayout anchorLayout;
    public ImageView ivBack;
    public LinearLayout moreLayout;
    public TextView tvToggleMore;
    public TextView tvProvince;
    public EditText etPlateNumber;
    public ImageView ivScanLicense;
    public EditText etVin;
    public EditText etEngineNum;
    public TextView tvVehicleType;
    public ImageView ivVehicleType;
    public EditText etOwner;
    public EditText etAddress;
    public TextView tvUseCharacter;
    public ImageView ivUseCharacter;
    public EditText etModel;
    public TextView tvRegisterDate;
    public ImageView ivRegisterDate;
    public TextView tvIssueDate;
    public ImageView ivIssueDate;
    public EditText etGrossMass, etUnladenMass, etApprovedLoad, etLength, etWidth, etHeight, etTractionLoad;
    public TextView tvOilType;
    public ImageView ivOilType;
    public Button btnSubmit;
    public Button btnExpand;

    //默认值
    public List<String> defaultVehicleTypes = new ArrayList<>();
    public List<String> defaultOilTypes = new ArrayList<>();
    public List<String> defaultUseCharacters = new ArrayList<>();

    @Override
    public AddCarPresenter createPresenter() {
        return new AddCarPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcar;
    }

    @Override
    public void initView() {
        // Base setup runs first, then the three helpers; all must finish before the user can
        // click, since onClick uses the popups, pickers and views they create.
        super.initView();
        initViews();
        initPopups();
        initOptionPickers();
    }

    @Override
    public void onCarAdded() {
        // The result is set before finish so a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        ToastUtils.showShort("添加车辆成功");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result carrying a LicenseEntity extra fills the
        // form; AddCarOCRActivity puts the entity under this same key.
        if (resultCode == Activity.RESULT_OK && data != null) {
            LicenseEntity licenseEntity = data.getParcelableExtra("LicenseEntity");
            if (licenseEntity != null) {
                // The plate is split after its first character: that character goes to the
                // province view and the rest to the number field, e.g. a seven-character plate
                // leaves six characters in etPlateNumber.
                if (!TextUtils.isEmpty(licenseEntity.getPlateNum())) {
                    tvProvince.setText(licenseEntity.getPlateNum().substring(0, 1));
                    etPlateNumber.setText(licenseEntity.getPlateNum().substring(1));
                }
                // Each field is overwritten only when the scan returned a non-empty value, so
                // anything the user already entered survives gaps in the recognition.
                if (!TextUtils.isEmpty(licenseEntity.getVin())) {
                    etVin.setText(licenseEntity.getVin());
                }
                if (!TextUtils.isEmpty(licenseEntity.getEngineNum())) {
                    etEngineNum.setText(licenseEntity.getEngineNum());
                }
                if (!TextUtils.isEmpty(licenseEntity.getVehicleType())) {
                    tvVehicleType.setText(licenseEntity.getVehicleType());
                }
                if (!TextUtils.isEmpty(licenseEntity.getOwner())) {
                    etOwner.setText(licenseEntity.getOwner());
                }
                if (!TextUtils.isEmpty(licenseEntity.getAddress())) {
                    etAddress.setText(licenseEntity.getAddress());
                }
                if (!TextUtils.isEmpty(licenseEntity.getUseCharacter())) {
                    tvUseCharacter.setText(licenseEntity.getUseCharacter());
                }
                if (!TextUtils.isEmpty(licenseEntity.getModel())) {
                    etModel.setText(licenseEntity.getModel());
                }
                if (!TextUtils.isEmpty(licenseEntity.getRegisterDate())) {
                    tvRegisterDate.setText(licenseEntity.getRegisterDate());
                }
                if (!TextUtils.isEmpty(licenseEntity.getIssueDate())) {
                    tvIssueDate.setText(licenseEntity.getIssueDate());
                }
                // Numeric values are checked with ValueChecker rather than TextUtils and turned
                // into text with %s before display.
                if (!ValueChecker.isEmpty(licenseEntity.getGrossMass())) {
                    etGrossMass.setText(String.format("%s", licenseEntity.getGrossMass()));
                }
                if (!ValueChecker.isEmpty(licenseEntity.getUnladenMass())) {
                    etUnladenMass.setText(String.format("%s", licenseEntity.getUnladenMass()));
                }
                if (!ValueChecker.isEmpty(licenseEntity.getApprovedLoad())) {
                    etApprovedLoad.setText(String.format("%s", licenseEntity.getApprovedLoad()));
                }
                if (!ValueChecker.isEmpty(licenseEntity.getLength())) {
                    etLength.setText(String.format("%s", licenseEntity.getLength()));
                }
                if (!ValueChecker.isEmpty(licenseEntity.getWidth())) {
                    etWidth.setText(String.format("%s", licenseEntity.getWidth()));
                }
                if (!ValueChecker.isEmpty(licenseEntity.getHeight())) {
                    etHeight.setText(String.format("%s", licenseEntity.getHeight()));
                }
                if (!ValueChecker.isEmpty(licenseEntity.getTractionLoad())) {
                    etTractionLoad.setText(String.format("%s", licenseEntity.getTractionLoad()));
                }
                if (!TextUtils.isEmpty(licenseEntity.getOilType())) {
                    tvOilType.setText(licenseEntity.getOilType());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same confirmation as the back icon instead of closing at
        // once.
        showExitConfirmDialog();
    }

    public final void showExitConfirmDialog() {
        dialog.reset();
        dialog.setMessage("提示");
        dialog.setTitle("退出后信息将清空，确认返回吗？");
        dialog.setLeftButton("取消", null);
        // The confirm button dismisses the dialog before finishing so its window is not left
        // attached to a finishing activity; the cancel button gets a null listener.
        dialog.setRightButton("确定", v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    public final void initViews() {
        // anchorLayout is the parent passed to every showAtLocation call that places a popup at
        // the bottom.
        anchorLayout = findViewById(R.id.bottomHolder);
        ivBack = findViewById(R.id.iv_back);
        moreLayout = findViewById(R.id.lyt);
        tvToggleMore = findViewById(R.id.tv_toggle);
        tvVehicleType = findViewById(R.id.tv_car_type);

        //车牌号
        tvProvince = findViewById(R.id.tv_province);
        etPlateNumber = findViewById(R.id.et_plate_num);
        ivScanLicense = findViewById(R.id.iv_scan_license);
        etVin = findViewById(R.id.et_vin);
        etEngineNum = findViewById(R.id.et_engine_num);
        ivVehicleType = findViewById(R.id.iv_car_type);
        etOwner = findViewById(R.id.et_owner);
        etAddress = findViewById(R.id.et_address);
        tvUseCharacter = findViewById(R.id.tv_nature);
        ivUseCharacter = findViewById(R.id.iv_nature);
        etModel = findViewById(R.id.et_model);
        tvRegisterDate = findViewById(R.id.tv_register_data);
        ivRegisterDate = findViewById(R.id.iv_register_data);
        tvIssueDate = findViewById(R.id.tv_issue_date);
        ivIssueDate = findViewById(R.id.iv_issue_date);
        etGrossMass = findViewById(R.id.et_total_mass);
        etUnladenMass = findViewById(R.id.et_unladen_mass);
        etApprovedLoad = findViewById(R.id.et_approved_load);
        etLength = findViewById(R.id.et_vehicle_length);
        etWidth = findViewById(R.id.et_vehicle_width);
        etHeight = findViewById(R.id.et_vehicle_height);
        etTractionLoad = findViewById(R.id.et_traction_load);
        tvOilType = findViewById(R.id.tv_oil_type);
        ivOilType = findViewById(R.id.iv_oil_type);
        btnSubmit = findViewById(R.id.btn_submit);
        btnExpand = findViewById(R.id.btn_expand);

        //点击事件
        tvProvince.setOnClickListener(this);
        ivScanLicense.setOnClickListener(this);
        tvVehicleType.setOnClickListener(this);
        ivVehicleType.setOnClickListener(this);
        tvUseCharacter.setOnClickListener(this);
        ivUseCharacter.setOnClickListener(this);
        ivRegisterDate.setOnClickListener(this);
        ivIssueDate.setOnClickListener(this);
        tvOilType.setOnClickListener(this);
        ivOilType.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnExpand.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvToggleMore.setOnClickListener(this);
        // The contact view is only registered for clicks, not kept in a field, since onClick needs
        // nothing but its id.
        findViewById(R.id.tv_contact).setOnClickListener(this);

        // Both watchers rewrite what is typed in upper case; see plateWatcher and vinWatcher.
        etPlateNumber.addTextChangedListener(plateWatcher);
        etVin.addTextChangedListener(vinWatcher);
    }

    public final void hideKeyboard() {
        // With no focused view there is no window token to hand to the input method manager, so
        // nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void initPopups() {
        dialog = new CodeVerifyDialog(this);
        dialog.build();

        provincePopup = new ProvincePopup(this);
        optionPopup = new BottomListPopupWindow(this);
        // The province popup writes its choice straight into tvProvince, which submitCar later
        // prefixes to the plate number.
        provincePopup.setListener((s) -> tvProvince.setText(s));
        optionPopup.setListener(s -> {
            // Routing follows selectedPickerIndex: 0 to vehicle type, 1 to fuel type, any other
            // value to use character; the popup is dismissed after every pick.
            if (selectedPickerIndex == 0) {
                tvVehicleType.setText(s);
            } else if (1 == selectedPickerIndex) {
                tvOilType.setText(s);
            } else {
                tvUseCharacter.setText(s);
            }
            optionPopup.dismiss();
        });
    }

    public final void initOptionPickers() {
        // Each option list feeds a DialogFactory list dialog whose callback writes the item at the
        // first selected index into the matching text view.
        vehicleTypeOptions = new ArrayList<>();
        vehicleTypeOptions.add("微型货车");
        vehicleTypeOptions.add("轻型货车");
        vehicleTypeOptions.add("中型货车");
        vehicleTypeOptions.add("重型货车");
        DialogFactory.showListDialog(this, "车辆类型", vehicleTypeOptions, (option1, option2, option3, view1) -> tvVehicleType.setText(vehicleTypeOptions.get(option1)));

        useCharacterOptions = new ArrayList<>();
        useCharacterOptions.add("营运货车");
        useCharacterOptions.add("非营运货车");
        DialogFactory.showListDialog(this, "使用性质", useCharacterOptions, (option1, option2, option3, view1) -> tvUseCharacter.setText(useCharacterOptions.get(option1)));

        oilTypeOptions = new ArrayList<>();
        oilTypeOptions.add("汽油");
        oilTypeOptions.add("柴油");
        DialogFactory.showListDialog(this, "燃油类型", oilTypeOptions, (option1, option2, option3, view1) -> tvOilType.setText(oilTypeOptions.get(option1)));

        initDatePickers();
    }

    public final void initDatePickers() {
        // Both pickers share these Calendar objects; Calendar.set takes zero-based months, so each
        // month argument is one less than the calendar month it means.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // Any dots in the formatted date become dashes before the text lands in tvRegisterDate.
        b registerBuilder = new b(this, (date, v) -> tvRegisterDate.setText(DialogFactory.formatDate(date).replace(".", "-")));
        registerBuilder.a(selectedDate);
        registerBuilder.a(startDate, endDate);
        // The layout's buttons read registerDatePicker when clicked, not when this lambda is
        // created, so they use the picker assigned at the end of the builder chain.
        registerBuilder.a(R.layout.pickerview_custom_time, v -> {
            TextView ivCancel = v.findViewById(R.id.iv_cancel);
            TextView tvSubmit = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText("注册日期");
            tvSubmit.setOnClickListener(v5 -> {
                registerDatePicker.p();
                registerDatePicker.b();
            });
            ivCancel.setOnClickListener(v1 -> registerDatePicker.b());
        });
        registerBuilder.b(18);
        registerBuilder.a(new boolean[]{true, true, true, false, false, false});
        registerBuilder.a("", "", "", "", "", "");
        registerBuilder.a(1.8F);
        registerBuilder.d(8);
        registerBuilder.a(70, 0, -70, 0, 0, 0);
        registerBuilder.a(true);
        registerBuilder.c(getResources().getColor(R.color.colorDivider));
        registerBuilder.b(20);
        registerBuilder.a(-1);
        registerBuilder.a(1.6F);
        registerBuilder.a(false);
        registerBuilder.b(true);
        registerBuilder.a(selectedDate);
        registerBuilder.a(startDate, endDate);
        registerDatePicker = registerBuilder.a();

        // Same configuration as the register picker; only the title and the target view,
        // tvIssueDate, differ.
        b issueBuilder = new b(this, (date, v) -> tvIssueDate.setText(DialogFactory.formatDate(date).replace(".", "-")));
        issueBuilder.a(selectedDate);
        issueBuilder.a(startDate, endDate);
        issueBuilder.a(R.layout.pickerview_custom_time, v -> {
            TextView ivCancel = v.findViewById(R.id.iv_cancel);
            TextView tvSubmit = v.findViewById(R.id.tv_finish);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText("发证日期");
            tvSubmit.setOnClickListener(v5 -> {
                issueDatePicker.p();
                issueDatePicker.b();
            });
            ivCancel.setOnClickListener(v12 -> issueDatePicker.b());
        });
        issueBuilder.b(18);
        issueBuilder.a(new boolean[]{true, true, true, false, false, false});
        issueBuilder.a("", "", "", "", "", "");
        issueBuilder.a(1.8F);
        issueBuilder.d(8);
        issueBuilder.a(70, 0, -70, 0, 0, 0);
        issueBuilder.a(true);
        issueBuilder.c(getResources().getColor(R.color.colorDivider));
        issueBuilder.b(20);
        issueBuilder.a(-1);
        issueBuilder.a(1.6F);
        issueBuilder.a(false);
        issueBuilder.b(true);
        issueBuilder.a(selectedDate);
        issueBuilder.a(startDate, endDate);
        issueDatePicker = issueBuilder.a();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons submit; the tv_toggle branch below decides which of them is visible.
            case R.id.btn_submit:
            case R.id.btn_expand:
                submitCar();
                break;

            case R.id.iv_back:
                showExitConfirmDialog();
                break;

            case R.id.tv_province:
                hideKeyboard();
                // The keyboard is hidden first so it does not cover the bottom popup; the y offset
                // is the navigation bar height reported by ScreenUtils.
                provincePopup.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
                break;

            case R.id.iv_scan_license:
                // The scan starts with request code 1; onActivityResult does not check it.
                startActivityForResult(new Intent(this, AddCarOCRActivity.class), 1);
                break;

            case R.id.tv_car_type:
            case R.id.iv_car_type:
                hideKeyboard();
                showVehicleTypePopup();
                break;

            case R.id.tv_nature:
            case R.id.iv_nature:
                // showUseCharacterPopup hides the keyboard itself.
                showUseCharacterPopup();
                break;

            case R.id.iv_oil_type:
            case R.id.tv_oil_type:
                showOilTypePopup();
                break;

            case R.id.iv_register_data:
                hideKeyboard();
                registerDatePicker.m();
                break;

            case R.id.iv_issue_date:
                hideKeyboard();
                issueDatePicker.m();
                break;

            case R.id.tv_contact:
                showContactDialog();
                break;

            case R.id.tv_toggle:
                // The toggle flips the extra section and swaps the two submit buttons: with the
                // section open btn_submit shows, with it closed btn_expand shows, and the label
                // switches between 收起 and 更多.
                if (moreLayout.getVisibility() == View.GONE) {
                    moreLayout.setVisibility(View.VISIBLE);
                    btnExpand.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    tvToggleMore.setText("收起");
                } else {
                    moreLayout.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    btnExpand.setVisibility(View.VISIBLE);
                    tvToggleMore.setText("更多");
                }
                break;
        }
    }

    public TextWatcher plateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stored for each edit so afterTextChanged can compare lengths.
            plateLength = s.toString().trim().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().trim().length();
            // Equal trimmed lengths mean the edit changed only whitespace or replaced characters
            // one for one, e.g. typing a space after AB1 gives 3 == 3, so the warning toast shows.
            if (plateLength == length) {
                ToastUtils.showShort("请正确输入车牌号");
            }
            // The watcher detaches itself before setText, otherwise the rewrite would fire
            // afterTextChanged again and loop forever; it re-attaches once the text is
            // upper-cased.
            etPlateNumber.removeTextChangedListener(this);
            String str = etPlateNumber.getText().toString().toUpperCase();
            etPlateNumber.setText(str);
            // setText moves the cursor, so it is put back at the end to keep typing in order.
            etPlateNumber.setSelection(str.length());
            etPlateNumber.addTextChangedListener(this);
        }
    };


    public TextWatcher vinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same detach, upper-case, re-attach pattern as plateWatcher, without the length
            // check.
            etVin.removeTextChangedListener(this);
            String str = etVin.getText().toString().toUpperCase();
            etVin.setText(str);
            etVin.setSelection(str.length());
            etVin.addTextChangedListener(this);
        }
    };

    public void showOilTypePopup() {
        // Index 1 routes the shared popup's pick into tvOilType.
        selectedPickerIndex = 1;
        // Defaults are added only on the first call, so reopening the popup does not append
        // duplicates.
        if (defaultOilTypes.size() <= 0) {
            defaultOilTypes.add("汽油");
            defaultOilTypes.add("柴油");
        }
        optionPopup.setItems(defaultOilTypes);
        // The current text is passed in so an earlier choice can be marked; an empty view passes
        // an empty string.
        optionPopup.selectItem(tvOilType.getText().toString());
        optionPopup.setCloseVisible(false);
        optionPopup.setTitle("燃油类型");
        optionPopup.setCancelVisible(false);
        optionPopup.setConfirmVisible(true);
        optionPopup.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
    }

    public void showVehicleTypePopup() {
        hideKeyboard();
        // Index 0 routes the pick into tvVehicleType; of the three lists only this popup shows its
        // close control.
        selectedPickerIndex = 0;
        if (defaultVehicleTypes.size() <= 0) {
            defaultVehicleTypes.add("微型货车");
            defaultVehicleTypes.add("轻型货车");
            defaultVehicleTypes.add("中型货车");
            defaultVehicleTypes.add("重型货车");
        }
        optionPopup.setItems(defaultVehicleTypes);
        optionPopup.selectItem(tvVehicleType.getText().toString());
        optionPopup.setTitle("货车类型");
        optionPopup.setCancelVisible(false);
        optionPopup.setConfirmVisible(true);
        optionPopup.setCloseVisible(true);
        optionPopup.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
    }

    public void showUseCharacterPopup() {
        hideKeyboard();
        // Index 2, like any value other than 0 and 1, routes the pick into tvUseCharacter.
        selectedPickerIndex = 2;
        if (defaultUseCharacters.size() <= 0) {
            defaultUseCharacters.add("营运货车");
            defaultUseCharacters.add("非营运货车");
        }
        optionPopup.setItems(defaultUseCharacters);
        optionPopup.selectItem(tvUseCharacter.getText().toString());
        optionPopup.setTitle("使用性质");
        optionPopup.setCancelVisible(false);
        optionPopup.setConfirmVisible(true);
        optionPopup.setCloseVisible(false);
        optionPopup.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
    }

    public void showContactDialog() {
        CarDialog carDialog = new CarDialog(this, R.style.CenterDialog);
        carDialog.show();
        // The listener is attached after show; chat, call and close fall through to the dismiss
        // below, while any other view id returns and leaves the dialog open.
        carDialog.setButtonClickListener(v -> {
            switch (v.getId()) {
                // The chat branch reads AppContext.userInfo for image, username and id, so a user
                // object must be present or this throws.
                case R.id.action_chat:
                    (new a(this, UrlUtils.getLoadUrl(AppContext.userInfo.getHeadImg())))
                            .a("YOUR_CHAT_APP_KEY"
                                    , AppContext.userInfo.getUsername()
                                    , AppContext.userInfo.getId());
                    break;

                case R.id.action_call:
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:4000000000"));
                    startActivity(intent);
                    break;

                case R.id.img_close:
                    break;

                default:
                    return;
            }
            carDialog.dismiss();
        });
    }

    public final void submitCar() {
        // The number text is read here only for validation; the full plate is rebuilt below from
        // both views.
        String plate = etPlateNumber.getText().toString();
        // Checks run in order province, plate, VIN, vehicle type, and the first failure shows a
        // toast and stops; engine number and the later fields are sent as entered, even when
        // empty.
        if (StringUtils.isNullStr(tvProvince.getText().toString())) {
            ToastUtils.showShort("请输入省份");
            return;
        }

        if (!(Validators.isAlphanumericCode(plate))) {
            ToastUtils.showShort("请正确输入车牌号");
            return;
        }

        String provinceName = tvProvince.getText().toString();
        // Province text and number are joined without a separator, e.g. province P and number
        // AB123 give PAB123.
        String plateNum = provinceName + etPlateNumber.getText().toString();
        String vin = etVin.getText().toString();
        if (!Validators.isVinNumber(vin)) {
            ToastUtils.showShort("请正确输入车架号");
            return;
        }
        String engineNum = etEngineNum.getText().toString();
        String vehicleTypeName = tvVehicleType.getText().toString();

        if (TextUtils.isEmpty(vehicleTypeName)) {
            ToastUtils.showShort("请选择车辆类型");
            return;
        }

        // Every field, validated or not, is copied as text into the MyCar; masses and sizes stay
        // strings.
        MyCar MyCar = new MyCar();
        MyCar.setPlateNum(plateNum);
        MyCar.setVin(vin);
        MyCar.setEngineNum(engineNum);
        MyCar.setVehicleType(vehicleTypeName);
        MyCar.setOwner(etOwner.getText().toString());
        MyCar.setAddress(etAddress.getText().toString());
        MyCar.setUseCharacter(tvUseCharacter.getText().toString());
        MyCar.setModel(etModel.getText().toString());
        MyCar.setRegisterDate(tvRegisterDate.getText().toString());
        MyCar.setIssueDate(tvIssueDate.getText().toString());
        MyCar.setGrossMass(etGrossMass.getText().toString());
        MyCar.setUnladenMass(etUnladenMass.getText().toString());
        MyCar.setApprovedLoad(etApprovedLoad.getText().toString());
        MyCar.setLength(etLength.getText().toString());
        MyCar.setWidth(etWidth.getText().toString());
        MyCar.setHeight(etHeight.getText().toString());
        MyCar.setTractionLoad(etTractionLoad.getText().toString());
        MyCar.setOilType(tvOilType.getText().toString());

        // The loading indicator shows before the request; onCarAdded is the view callback that
        // closes the screen on success.
        showLoadings();
        presenter.addCar(MyCar);
    }
}
