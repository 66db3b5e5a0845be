/*
 * Shows one vehicle's registration details, looked up by the car id the caller passes in. initView
 * reads the "CarId" extra, binds every detail view, shows the loading state and asks the presenter
 * to load that car. The presenter answers through showCarDetail, which unwraps the response and
 * writes each field into its view. onclick returns result code 2011, which MyCarActivity treats as
 * a signal to reload its list.
 */
package com.nd.truck.ui.personal.car;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.personal.car.model.NewCarDetail;

import app.car.presenter.CarDetailPresenter;
import app.car.view.CarDetailView;

public class AuthorizedDetailActivity extends BaseActivity<CarDetailPresenter> implements CarDetailView {
    /**
     * Taken from the "CarId" extra in initView; it is null when the caller put no such extra.
     */
    public String carId;
    public TextView plateNumView;
    public TextView vinView;
    public TextView engineNumView;
    public TextView vehicleTypeView;
    public TextView ownerView;
    public TextView addressView;
    public TextView vehicleTypeLabelView;
    public TextView modelView;
    public TextView registerDateView;
    public TextView issueDateView;
    public TextView grossMassView;
    public TextView unladenMassView;
    public TextView approvedLoadView;
    public TextView lengthView;
    public TextView widthView;
    public TextView heightView;
    public TextView tractionLoadView;
    public TextView oilTypeView;

    @Override
    public CarDetailPresenter createPresenter() {
        return new CarDetailPresenter(this);
    }

    @Override
    public void showCarDetail(NewCarDetail carDetail) {
        // The payload sits under getData(); fillDetail ignores a null payload, so the views keep
        // whatever they showed before.
        fillDetail(carDetail.getData());
    }

    public final void fillDetail(NewCarDetail.DataBean detailBean) {
        if (detailBean == null) return;
        // Plate, VIN and engine number go into the hint of their views, and every other field goes
        // into the text.
        plateNumView.setHint(detailBean.getPlateNum());
        vinView.setHint(detailBean.getVin());
        engineNumView.setHint(detailBean.getEngineNum());
        vehicleTypeView.setText(detailBean.getVehicleType());
        ownerView.setText(detailBean.getOwner());
        addressView.setText(detailBean.getAddress());
        // The same vehicle type value fills both car_check_type_et and car_vehicle_type_et.
        vehicleTypeLabelView.setText(detailBean.getVehicleType());
        modelView.setText(detailBean.getModel());
        registerDateView.setText(detailBean.getRegisterDate());
        issueDateView.setText(detailBean.getIssueDate());
        grossMassView.setText(detailBean.getGrossMass());
        unladenMassView.setText(detailBean.getUnladenMass());
        approvedLoadView.setText(detailBean.getApprovedLoad());
        lengthView.setText(detailBean.getLength());
        widthView.setText(detailBean.getWidth());
        heightView.setText(detailBean.getHeight());
        tractionLoadView.setText(detailBean.getTractionLoad());
        oilTypeView.setText(detailBean.getOilType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    public void initView() {
        super.initView();

        Intent intent = this.getIntent();
        // The key must match the one MyCarActivity uses when it starts this screen.
        carId = intent.getStringExtra("CarId");

        Log.i("result", "initView: " + carId);

        // All views must be bound before loadCarDetail below, because its callback writes into
        // them.
        plateNumView = findViewById(R.id.car_plate_et);
        vinView = findViewById(R.id.car_vin_et);
        engineNumView = findViewById(R.id.car_engine_num_et);
        vehicleTypeView= findViewById(R.id.car_check_type_et);
        ownerView = findViewById(R.id.car_owner_et);
        addressView = findViewById(R.id.car_address_et);
        vehicleTypeLabelView = findViewById(R.id.car_vehicle_type_et);
        modelView = findViewById(R.id.car_model_et);
        registerDateView = findViewById(R.id.car_register_date_et);
        issueDateView = findViewById(R.id.car_issue_date_et);
        grossMassView = findViewById(R.id.car_gross_mass_et);
        unladenMassView = findViewById(R.id.car_unladen_mass_et);
        approvedLoadView = findViewById(R.id.car_approved_load_et);
        lengthView = findViewById(R.id.car_length_et);
        widthView = findViewById(R.id.car_width_et);
        heightView = findViewById(R.id.car_height_et);
        tractionLoadView = findViewById(R.id.car_traction_load_et);
        oilTypeView = findViewById(R.id.car_oil_type_et);

        showLoadings();
        presenter.loadCarDetail(carId);
    }

    public void onclick(View view) {
        // 2011 is also the request code MyCarActivity uses here, and it is in that activity's list
        // of result codes that trigger a reload.
        setResult(2011);
        finish();
    }
}
