/*
 * Lets the user edit an existing truck record. The form is filled from a CarInfoRequest passed as
 * the "carInfo" intent extra. Five fields are picked from one shared bottom list popup, the
 * province comes from its own popup, and the rest are typed. One TextWatcher re-checks the form
 * after each edit and enables the submit button only when every checked field has text. Submit
 * parses the numeric fields and passes all values to CarEditPresenter.editCar. showCarInfo, the
 * CarEditView callback, hands the record back to the caller and closes the screen.
 */
package com.nd.truck.ui.fleet.truck.detalis;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.truck.R;
import com.nd.truck.base.EditTextActivity;
import com.nd.truck.data.network.bean.CarInfoRequest;

import truck.car.edit.CarEditPresenter;
import truck.car.edit.CarEditView;
import app.ui.popup.BottomListPopupWindow;
import app.ui.popup.DecimalInputFilter;
import app.ui.popup.ImagePopupWindow;
import app.ui.popup.ProvincePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bound field below is filled by TruckDetailsActivity_ViewBinding from the layout, so none of
 * them may be used before binding or after unbind.
 */
public class TruckDetailsActivity extends EditTextActivity<CarEditPresenter> implements CarEditView {
    @BindView(R.id.tv_province)
    public TextView       tv_province;
    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    @BindView(R.id.et_plate)
    public EditText       et_plate;
    @BindView(R.id.et_type)
    public EditText       et_type;
    @BindView(R.id.et_power_type)
    public EditText       et_power_type;
    @BindView(R.id.et_num_axes)
    public EditText       et_num_axes;
    @BindView(R.id.et_emission_standards)
    public EditText       et_emission_standards;
    @BindView(R.id.et_plate_color)
    public EditText       et_plate_color;
    @BindView(R.id.et_total_weight)
    public EditText       et_total_weight;
    @BindView(R.id.et_approved_load)
    public EditText       et_approved_load;
    @BindView(R.id.et_car_length)
    public EditText       et_car_length;
    @BindView(R.id.et_car_height)
    public EditText       et_car_height;
    @BindView(R.id.et_car_width)
    public EditText       et_car_width;
    @BindView(R.id.tv_right)
    public TextView       tv_right;
    
    /**
     * Holds the record read from the intent extras in initView and stays null when the intent
     * carries no extras.
     */
    public CarInfoRequest         carInfo;
    public ProvincePopup          provincePopup;
    public ImagePopupWindow       tipPopup;
    /**
     * One popup instance serves all five pickers; each show method re-titles it, swaps its items
     * and sets pickerTarget so the shared listener knows which field to fill.
     */
    public BottomListPopupWindow  optionPopup;
    /**
     * Stays 0 unless initView reads an id from carInfo, and is sent unchanged to editCar as the
     * record id.
     */
    public long                   carId       = 0;
    // 0=truck type, 1=power type, 2=axles, 3=emission standard, 4=plate color
    public int            pickerTarget = 0;
    /**
     * The option lists start empty and are filled the first time their picker opens; later opens
     * reuse the same list, so the entries are added only once.
     */
    public List<String>   truckTypeOptions   = new ArrayList<>();
    public List<String>   powerTypeOptions   = new ArrayList<>();
    public List<String>   axleOptions        = new ArrayList<>();
    public List<String>   emissionOptions    = new ArrayList<>();
    public List<String>   plateColorOptions  = new ArrayList<>();
    
    @Override
    public void onOutsideTouch() {
    
    }
    
    /**
     * Enables submit only when all eleven text fields have text; the province label is not part of
     * this check. Example: clearing et_car_height alone turns the button off.
     */
    public void updateSubmitButton() {
        boolean enable =
            !TextUtils.isEmpty(et_car_width.getText().toString()) && !TextUtils.isEmpty(et_plate.getText().toString())
                && !TextUtils.isEmpty(et_type.getText().toString()) && !TextUtils.isEmpty(
                et_power_type.getText().toString()) && !TextUtils.isEmpty(et_plate.getText().toString())
                && !TextUtils.isEmpty(et_total_weight.getText().toString()) && !TextUtils.isEmpty(
                et_approved_load.getText().toString()) && !TextUtils.isEmpty(et_car_length.getText()
                .toString()) && !TextUtils.isEmpty(et_car_height.getText().toString()) && !TextUtils.isEmpty(et_num_axes
                .getText().toString()) && !TextUtils.isEmpty(et_emission_standards.getText()
                .toString()) && !TextUtils.isEmpty(et_plate_color.getText().toString());
        // Called from inputWatcher on every text change, so the button state follows the form as
        // the user types.
        tv_right.setEnabled(enable);
    }
    
    public void showTruckTypeOptions() {
        // Must be set before the popup is shown, because the item listener reads it to decide
        // which field receives the chosen item; 0 routes the choice to et_type.
        pickerTarget = 0;
        // Passes the field's current text so the popup can mark the value already chosen.
        optionPopup.selectItem(et_type.getText().toString());
        optionPopup.setTitle("货车类型");
        // The size check makes filling a one-time step: the first open adds four entries, and
        // later opens skip this block.
        if (truckTypeOptions.size() <= 0) {
            truckTypeOptions.add("微型货车");
            truckTypeOptions.add("轻型货车");
            truckTypeOptions.add("中型货车");
            truckTypeOptions.add("重型货车");
        }
        optionPopup.setItems(truckTypeOptions);
        // Close-button visibility is popup state: only this picker and the power-type picker set
        // it, so the other three keep whichever value was set last.
        optionPopup.setCloseVisible(true);
        optionPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
    }

    public void showPowerTypeOptions() {
        pickerTarget = 1;
        optionPopup.selectItem(et_power_type.getText().toString());
        // Hides the close button, which stays hidden for the axle, emission and plate-color
        // pickers until the truck-type picker runs again.
        optionPopup.setCloseVisible(false);
        optionPopup.setTitle("动力类型");
        if (powerTypeOptions.size() <= 0) {
            powerTypeOptions.add("汽油");
            powerTypeOptions.add("柴油");
            powerTypeOptions.add("纯电动");
            powerTypeOptions.add("插电混合");
        }
        optionPopup.setItems(powerTypeOptions);
        optionPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
    }
    
    public void showPlateColorOptions() {
        // 4 is also the fallback branch in the item listener, so any value other than 0 to 3
        // writes into et_plate_color.
        pickerTarget = 4;
        optionPopup.selectItem(et_plate_color.getText().toString());
        optionPopup.setTitle("车牌颜色");
        if (plateColorOptions.size() <= 0) {
            plateColorOptions.add("蓝牌");
            plateColorOptions.add("黄牌");
            plateColorOptions.add("绿牌");
            plateColorOptions.add("黑牌");
        }
        optionPopup.setItems(plateColorOptions);
        optionPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
    }
    
    public void showEmissionOptions() {
        pickerTarget = 3;
        optionPopup.selectItem(et_emission_standards.getText().toString());
        optionPopup.setTitle("排放标准");
        if (emissionOptions.size() <= 0) {
            emissionOptions.add("国一");
            emissionOptions.add("国二");
            emissionOptions.add("国三");
            emissionOptions.add("国四");
            emissionOptions.add("国五");
            emissionOptions.add("国六");
        }
        optionPopup.setItems(emissionOptions);
        optionPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
    }
    
    public void showAxleOptions() {
        pickerTarget = 2;
        optionPopup.selectItem(et_num_axes.getText().toString());
        optionPopup.setTitle("轴数");
        // Seven entries, the last covering more than six axles; the chosen label is stored as text
        // and sent to editCar as a string.
        if (axleOptions.size() <= 0) {
            axleOptions.add("1轴");
            axleOptions.add("2轴");
            axleOptions.add("3轴");
            axleOptions.add("4轴");
            axleOptions.add("5轴");
            axleOptions.add("6轴");
            axleOptions.add("6轴以上");
        }
        optionPopup.setItems(axleOptions);
        optionPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * Attached to all eleven text fields in initView; only onTextChanged does work.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-runs the whole form check rather than looking at the changed field alone.
            updateSubmitButton();
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        
        }
    };
    
    @Override
    public CarEditPresenter createPresenter() {
        return new CarEditPresenter(this);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_details;
    }
    
    @Override
    public void initView() {
        super.initView();
        // Without extras the form stays empty, carId stays 0 and submit starts disabled until
        // every field is filled.
        if (getIntent() != null && getIntent().getExtras() != null) {
            carInfo = (CarInfoRequest) getIntent().getExtras().getSerializable("carInfo");
            // Reads from the extra right away, so the intent must carry a CarInfoRequest under
            // "carInfo" whenever extras are present.
            carId = carInfo.getId();
            tv_province.setText(carInfo.getProvince());
            et_plate.setText(carInfo.getPlateNumber());
            et_type.setText(carInfo.getVehicleType());
            et_power_type.setText(carInfo.getPowerType());
            // The filters are installed before the setText calls below, so the loaded numeric
            // values also pass through DecimalInputFilter when they are written.
            et_total_weight.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
            et_approved_load.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
            et_car_length.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
            et_car_width.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
            et_car_height.setFilters(new InputFilter[]{new DecimalInputFilter(1)});
            // Concatenating "" turns the getter's value into its text form before it is shown.
            et_total_weight.setText(carInfo.getGrossMass() + "");
            et_car_height.setText(carInfo.getCarHeight() + "");
            et_car_length.setText(carInfo.getCarLength() + "");
            et_car_width.setText(carInfo.getCarWidth() + "");
            et_approved_load.setText(carInfo.getApprovedLoad() + "");
            et_plate_color.setText(carInfo.getPlateColor());
            et_num_axes.setText(carInfo.getAxleNumber());
            et_emission_standards.setText(carInfo.getEmission());
            // The text watchers are not yet attached, so the setText calls above never run
            // updateSubmitButton; the button is therefore enabled directly for a loaded record.
            tv_right.setEnabled(true);
        }

        // The popups are created here, after the intent is loaded, so none of the show methods or
        // click cases may run before initView.
        provincePopup = new ProvincePopup(this);
        optionPopup = new BottomListPopupWindow(this);
        tipPopup = new ImagePopupWindow(this);
        provincePopup.setListener(new ProvincePopup.ProvinceListener() {
            @Override
            public void onProvinceSelected(String province) {
                tv_province.setText(province);
            }
        });
        // Uses pickerTarget to pick the field: 0 type, 1 power type, 2 axles, 3 emission, anything
        // else plate color. Setting the text fires inputWatcher, which refreshes the submit
        // button.
        optionPopup.setListener(new BottomListPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item) {
                (pickerTarget == 0 ? et_type :
                    pickerTarget == 1 ? et_power_type :
                    pickerTarget == 2 ? et_num_axes :
                    pickerTarget == 3 ? et_emission_standards : et_plate_color).setText(item);
                // Dismisses right after the choice, so each open of the popup fills exactly one
                // field.
                optionPopup.dismiss();
            }
        });

        // Attaching the watchers after loading means the initial values do not trigger checks; any
        // edit from here on re-checks the form.
        et_plate.addTextChangedListener(inputWatcher);
        et_type.addTextChangedListener(inputWatcher);
        et_power_type.addTextChangedListener(inputWatcher);
        et_total_weight.addTextChangedListener(inputWatcher);
        et_approved_load.addTextChangedListener(inputWatcher);
        et_car_length.addTextChangedListener(inputWatcher);
        et_car_height.addTextChangedListener(inputWatcher);
        et_car_width.addTextChangedListener(inputWatcher);
        et_num_axes.addTextChangedListener(inputWatcher);
        et_emission_standards.addTextChangedListener(inputWatcher);
        et_plate_color.addTextChangedListener(inputWatcher);
    }
    
    @Override
    public void showCarInfo(CarInfoRequest carInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("carId", carInfo.getId());
        bundle.putSerializable("carInfo",carInfo);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }
    
    @OnClick({R.id.iv_back, R.id.ll_province, R.id.et_type, R.id.et_power_type, R.id.et_num_axes,
        R.id.et_emission_standards, R.id.et_plate_color, R.id.tv_right, R.id.tv_balance_tip1, R.id.tv_balance_tip2,
        R.id.tv_balance_tip3})
    public void onClick(View view) {
        // All cases share this handler through the click bindings; ids not listed in @OnClick
        // never reach it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Arguments follow the order of editCar's parameters, not the order on screen. The
                // five numeric fields are parsed with Double.parseDouble; text that is not a number
                // shows a toast and sends nothing.
                try {
                    // carId is the value set in initView, or 0 when there were no extras.
                    presenter.editCar(Double.parseDouble(et_approved_load.getText().toString()),
                        et_num_axes.getText().toString(),
                        Double.parseDouble(et_car_height.getText().toString()),
                        Double.parseDouble(et_car_length.getText().toString()),
                        Double.parseDouble(et_car_width.getText().toString()),
                        et_emission_standards.getText().toString(),
                        Double.parseDouble(et_total_weight.getText().toString()),
                        carId,
                        et_plate_color.getText().toString(),
                        et_plate.getText().toString(),
                        et_power_type.getText().toString(),
                        tv_province.getText().toString(),
                        et_type.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_province:
                // Anchors to the window's decor view and offsets the popup upward by the
                // navigation bar height so it sits above that bar.
                provincePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
                break;
            case R.id.tv_balance_tip1:
                // The three tip cases share one popup and differ only in the image set before it
                // is shown.
                tipPopup.setIconResource(R.mipmap.icon_truck_sample1);
                tipPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
                break;
            case R.id.tv_balance_tip2:
                tipPopup.setIconResource(R.mipmap.icon_truck_sample2);
                tipPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
                break;
            case R.id.tv_balance_tip3:
                tipPopup.setIconResource(R.mipmap.icon_truck_sample3);
                tipPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(this));
                break;
            case R.id.et_type:
                // The keyboard is hidden only for the type and power-type fields; the axle,
                // emission and plate-color cases open their picker without this step.
                KeyBoardHelper.hideKeyboard(et_type);
                showTruckTypeOptions();
                break;
            case R.id.et_power_type:
                KeyBoardHelper.hideKeyboard(et_power_type);
                showPowerTypeOptions();
                break;
            case R.id.et_num_axes:
                showAxleOptions();
                break;
            case R.id.et_emission_standards:
                showEmissionOptions();
                break;
            case R.id.et_plate_color:
                showPlateColorOptions();
                break;
        }
    }
}
