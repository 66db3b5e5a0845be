/*
 * Collects photos of both sides of a vehicle license and sends them for recognition. Tapping each
 * image starts a capture with request code 3 or 4, and onActivityResult stores the returned path
 * in the matching slot, enabling confirm once both are set. Confirm passes both paths to the
 * presenter, and showLicense returns the recognised LicenseEntity under the key LicenseEntity,
 * either to a callback held in CallbackHolder or as this activity's RESULT_OK data, which
 * AddCarActivity reads to fill its form.
 */
package com.nd.truck.ui.personal.car.addcar;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.LicenseEntity;

import h.a0.a.a.c;
import app.car.edit.LicensePresenter;
import app.car.edit.LicenseView;
import app.car.presenter.CallbackHolder;

public class AddCarOCRActivity extends BaseActivity<LicensePresenter> implements LicenseView {
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_1)
    public ImageView iv1;
    @BindView(R.id.iv_2)
    public ImageView iv2;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Paths of the captured images; both must be non-empty before btnConfirm is enabled.
     */
    public String frontImagePath;
    public String backImagePath;

    @Override
    public LicensePresenter createPresenter() {
        return new LicensePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_license_ocr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 17 are handled; any other code leaves the images and paths as
        // they were.
        if (resultCode == 17) {
            String path = c.a(data);
            // An empty path is ignored, so a failed capture neither clears an earlier image nor
            // enables the button.
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == 3) {
                    iv1.setImageBitmap(BitmapFactory.decodeFile(path));
                    frontImagePath = path;
                } else if (requestCode == 4) {
                    iv2.setImageBitmap(BitmapFactory.decodeFile(path));
                    backImagePath = path;
                }

                // Checked after each capture, so the order of the two photos does not matter;
                // nothing here disables the button again.
                if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                    btnConfirm.setEnabled(true);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_1, R.id.iv_2, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.iv_1:
                c.a(AddCarOCRActivity.this).a(3);
                break;

            case R.id.iv_2:
                c.a(AddCarOCRActivity.this).a(4);
                break;

            case R.id.btn_confirm:
                // The back image path is passed first, then the front.
                presenter.uploadLicenses(backImagePath, frontImagePath);
                break;
        }
    }

    @Override
    public void showLicense(LicenseEntity licenseEntity) {
        if (licenseEntity != null) {
            Intent vehicleDataIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("LicenseEntity", licenseEntity);
            vehicleDataIntent.putExtras(bundle);
            // A registered callback takes the result in place of setResult; either way the
            // activity finishes, while a null entity leaves the screen open.
            if (CallbackHolder.getInstance().callback != null) {
                CallbackHolder.getInstance().callback.onResult(vehicleDataIntent);
            } else {
                setResult(RESULT_OK, vehicleDataIntent);
            }
            finish();
        }
    }
}
