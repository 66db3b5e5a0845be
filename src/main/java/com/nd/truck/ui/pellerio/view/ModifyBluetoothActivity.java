/*
 * Shows one of two edit forms, chosen by whether the launching intent carries a "name" extra, and
 * hands the entered value back to the caller through setResult. The name form returns result code
 * 1 with "bluetoothName". The password form returns result code 2 with "bluetoothPwd". Leaving
 * through the back icon closes the screen with no result set.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.base.BasePresenter2;

public class ModifyBluetoothActivity extends BaseActivity {

    public ImageView ivBack;

    public TextView tvTitle;

    public EditText etName;

    public CardView cvSave;

    public RelativeLayout rlModifyName;

    public EditText etPwdPart1;

    public LinearLayout llPwdPart1;

    public EditText etPwdPart2;

    public LinearLayout llPwdPart2;

    /**
     * No presenter is built for this screen, so the base class receives null.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_modify_bluetooth;
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_new_modifybluetooth_back);
        tvTitle = findViewById(R.id.tv_new_modifypitch_title);
        etName = findViewById(R.id.et_new_modify_name);
        cvSave = findViewById(R.id.cv_new_modify_save);

        rlModifyName = findViewById(R.id.rl_bluetooth_modifyName);
        etPwdPart1 = findViewById(R.id.et_new_modify_pwdpart1);
        llPwdPart1 = findViewById(R.id.ll_new_modify_pwdpart1);
        etPwdPart2 = findViewById(R.id.et_new_modify_pwdpart2);
        llPwdPart2 = findViewById(R.id.rl_bluetooth_modifyPwd);

        // Any non-null "name" extra selects the name form, even an empty one. Without that extra
        // the password form is shown.
        if (getIntent().getStringExtra("name") != null) {
            tvTitle.setText("修改蓝牙名称");
            etName.setText(getIntent().getStringExtra("name"));
            llPwdPart1.setVisibility(View.GONE);
            llPwdPart2.setVisibility(View.GONE);
            rlModifyName.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("修改蓝牙连接密码");
            rlModifyName.setVisibility(View.GONE);
            llPwdPart1.setVisibility(View.VISIBLE);
            llPwdPart2.setVisibility(View.VISIBLE);
        }
        cvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks run, but initView shows the name row and the password rows
                // exclusively of each other, so only one branch fires and finish is reached once.
                if (rlModifyName.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent();
                    // 把返回数据存入Intent
                    intent.putExtra("bluetoothName", etName.getText().toString());
                    // 设置返回数据
                    ModifyBluetoothActivity.this.setResult(1, intent);
                    finish();
                }
                // The two password fields are joined with no separator, e.g. "1234" and "5678"
                // give "12345678".
                if (llPwdPart1.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent();
                    // 把返回数据存入Intent
                    intent.putExtra("bluetoothPwd", etPwdPart1.getText().toString() + etPwdPart2.getText().toString());
                    // 设置返回数据
                    ModifyBluetoothActivity.this.setResult(2, intent);
                    finish();
                }
            }
        });


        // Finishing without setResult delivers RESULT_CANCELED to the caller.
        ivBack.setOnClickListener(v -> {

            finish();
        });
    }
}
