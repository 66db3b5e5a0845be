/*
 * Shows a vehicle's registration details. initData reads the car id from the intent and asks
 * CarInfoPresenter to load it. When the request succeeds, the presenter calls setData, which fills
 * five text views. The back button closes the screen.
 */
package com.nd.truck.ui.drivestate.cardetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

public class CarInfoActivity extends BaseActivity<CarInfoPresenter> implements CarInfoView {

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_plate)
    public TextView mTvPlate;
    @BindView(R.id.tv_plate_type)
    public TextView mTvPlateType;
    @BindView(R.id.tv_model_type)
    public TextView mTvModelType;
    @BindView(R.id.tv_chassis)
    public TextView mTvChassis;
    @BindView(R.id.tv_power_no)
    public TextView mTvPowerNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @Override
    public void initData() {
        super.initData();
        // The id comes as the string extra carId and the presenter parses it as a long, so a
        // missing or non-numeric extra means no request is made and the fields stay empty.
        presenter.getInfo(getIntent().getStringExtra("carId"));


    }

    @Override
    public CarInfoPresenter createPresenter() {
        return new CarInfoPresenter(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void setData(CarInfoBean carInfoBean) {
        mTvPlate.setText(carInfoBean.plateNum);
        mTvPlateType.setText(carInfoBean.vehicleType);
        mTvModelType.setText(carInfoBean.model);
        mTvChassis.setText(carInfoBean.vin);
        mTvPowerNo.setText(carInfoBean.engineNum);
    }
}
