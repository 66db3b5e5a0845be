/*
 * Runs a device-binding flow for a vehicle in three stages: pick a car, scan a device QR code,
 * then bind the device. A single step field decides what the next button does in onClick. The
 * presenter callbacks showCheckDeviceResult, showBindResult and showAuthorizationApplied advance
 * that field, so the button's action follows the last server reply. carList and carId are shared
 * by the list callbacks and the click handler, and the chosen car supplies the id sent with the
 * device check and the bind. Results from the add-car screen (code 256) and the scanner screen
 * (code 257) come back through onActivityResult.
 */
package com.nd.truck.ui.pellerio.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;
import com.nd.truck.ui.pellerio.model.CarData;
import com.nd.truck.ui.pellerio.model.EquipmentData;
import com.nd.truck.ui.pellerio.view.adapter.EquipmentAdaputer;

import app.pellerio.view.EquipmentView;
import app.pellerio.presenter.EquipmentPresenter;
import app.dialog.CallServiceDialog;
import app.dialog.CodeVerifyDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AddEquipmentActivity extends BaseActivity<EquipmentPresenter> implements View.OnClickListener, EquipmentView, EquipmentAdaputer.OnEquipmentClickListener {

    /**
     * Stage codes stored in step and passed to showStep. After the first stage step is set to 0
     * instead, which matches none of these codes.
     */
    public static int stepLr = 1;
    public static int stepSm = 2;
    public static int stepWc = 3;
    public static int stepComplete = 4;
    @BindView(R.id.iv_equipment_back)
    public ImageView ivEquipmentBack;
    @BindView(R.id.v_equipment_hx_1)
    public View vEquipmentHx1;
    @BindView(R.id.v_equipment_hx_2)
    public View vEquipmentHx2;
    @BindView(R.id.iv_equipment_lrd)
    public ImageView ivEquipmentLrd;
    @BindView(R.id.iv_equipment_lrx)
    public ImageView ivEquipmentLrx;
    @BindView(R.id.iv_equipment_smd)
    public ImageView ivEquipmentSmd;
    @BindView(R.id.iv_equipment_smx)
    public ImageView ivEquipmentSmx;
    @BindView(R.id.iv_equipment_smh)
    public ImageView ivEquipmentSmh;
    @BindView(R.id.iv_equipment_wcd)
    public ImageView ivEquipmentWcd;
    @BindView(R.id.iv_equipment_wcx)
    public ImageView ivEquipmentWcx;
    @BindView(R.id.tv_equipment_lr)
    public TextView tvEquipmentLr;
    @BindView(R.id.tv_equipment_sm)
    public TextView tvEquipmentSm;
    @BindView(R.id.tv_equipment_wc)
    public TextView tvEquipmentWc;
    @BindView(R.id.rcv_equipment_car_data)
    public RecyclerView rcvEquipmentCarData;
    @BindView(R.id.ll_equipment_add_car)
    public LinearLayout llEquipmentAddCar;
    @BindView(R.id.ll_equipment_call)
    public LinearLayout llEquipmentCall;
    @BindView(R.id.cv_equipment_next)
    public CardView cvEquipmentNext;
    @BindView(R.id.tv_equipment_next)
    public TextView tvEquipmentNext;
    @BindView(R.id.rl_equipment_lr)
    public RelativeLayout rlEquipmentLr;
    @BindView(R.id.rl_equipment_sm)
    public RelativeLayout rlEquipmentSm;
    @BindView(R.id.ll_equipment_sm)
    public LinearLayout llEquipmentSm;
    @BindView(R.id.iv_equipment_complete_icon)
    public ImageView ivEquipmentCompleteIcon;
    @BindView(R.id.tv_equipment_complete)
    public TextView tvEquipmentComplete;
    @BindView(R.id.ll_equipment_complete_name)
    public LinearLayout llEquipmentCompleteName;
    @BindView(R.id.iv_equipment_complete_gps)
    public ImageView ivEquipmentCompleteGps;
    @BindView(R.id.tl_equipment_complete_name)
    public TextView tlEquipmentCompleteName;
    @BindView(R.id.tl_equipment_complete_id)
    public TextView tlEquipmentCompleteId;
    @BindView(R.id.tv_equipment_complete_plate)
    public TextView tvEquipmentCompletePlate;
    @BindView(R.id.ll_equipment_sm_name)
    public LinearLayout llEquipmentSmName;
    @BindView(R.id.iv_equipment_sm_gps)
    public ImageView ivEquipmentSmGps;
    @BindView(R.id.tl_equipment_sm_name)
    public TextView tlEquipmentSmName;
    @BindView(R.id.tl_equipment_sm_id)
    public TextView tlEquipmentSmId;
    @BindView(R.id.ll_equipment_sm_state)
    public LinearLayout llEquipmentSmState;
    @BindView(R.id.iv_equipment_sm_state)
    public ImageView ivEquipmentSmState;
    @BindView(R.id.tv_equipment_sm_state)
    public TextView tvEquipmentSmState;
    /**
     * Created in initView, and initListener and every list callback dereference it, so initView
     * must run before them.
     */
    public EquipmentAdaputer carAdapter;
    /**
     * Backing list for carAdapter; each list callback clears and refills it in place and then
     * calls notifyDataSetChanged.
     */
    public List<CarData.DataBeanX.DataBean> carList = new ArrayList<>();
    /**
     * Current stage; onClick reads it to pick the next button's action, and the presenter
     * callbacks overwrite it.
     */
    public int step = stepLr;
    /**
     * Set only from a scanned QR text that passed the format check in onActivityResult; used for
     * checkDevice, applyAuthorization and bindBox.
     */
    public String deviceId;
    /**
     * Id of the chosen car, first taken from the "CarId" intent extra; it goes through
     * Long.parseLong before the device check and the bind, so it must hold digits by then.
     */
    public String carId = "";
    /**
     * Built once in initView and reset on each use in showAuthorizationApplied.
     */
    public CodeVerifyDialog dialog;
    public CallServiceDialog callHelper;

    @Override
    public void onEquipmentClick(CarData.DataBeanX.DataBean data) {
        carId = data.getCarId();
        for (CarData.DataBeanX.DataBean item : carList) {
            item.setChoosed(false);
            if (carId.equals(item.getCarId())) {
                item.setChoosed(true);
            }
        }
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public EquipmentPresenter createPresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void showEquipmentList(List<CarData.DataBeanX.DataBean> data) {
        carList.clear();
        carList.addAll(data);
        if (carList != null && !carList.isEmpty()) {
            int selectIndex = 0;
            if (!StringUtils.isNullStr(carId)) {
                for (int i = 0; i < carList.size(); i++) {
                    CarData.DataBeanX.DataBean item = carList.get(i);
                    if (carId.equals(item.getCarId())) {
                        item.setChoosed(true);
                        selectIndex = i;
                        break;
                    }
                }
            } else {
                carList.get(0).setChoosed(true);
                carId = carList.get(0).getCarId();
            }
            rcvEquipmentCarData.scrollToPosition(selectIndex);
        }
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEquipmentEmpty() {

    }

    @Override
    public void appendEquipmentList(List<CarData.DataBeanX.DataBean> data) {
        carList.clear();
        carList.addAll(data);
        if (carList != null && !carList.isEmpty()) {
            int selectIndex = carList.size() - 1;
            carList.get(selectIndex).setChoosed(true);
            carId = carList.get(selectIndex).getCarId();
            rcvEquipmentCarData.scrollToPosition(selectIndex);
        }
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCheckDeviceResult(EquipmentData result) {
        if (!ObjectUtil.isNull(result.getData())) {
            EquipmentData.DataBean data = result.getData();
            llEquipmentSmName.setVisibility(View.VISIBLE);
            tlEquipmentSmId.setVisibility(View.VISIBLE);
            llEquipmentSmState.setVisibility(View.VISIBLE);
            if (data.getIsBinding() == 0) {
                ivEquipmentSmState.setImageResource(R.drawable.ic_success);
                llEquipmentCall.setVisibility(View.GONE);
                tvEquipmentSmState.setText("可绑定");
                tvEquipmentNext.setText("下一步");
                tvEquipmentNext.setTextColor(Color.parseColor("#FFFFFF"));
                step = stepWc;
            } else {
                ivEquipmentSmState.setImageResource(R.drawable.ic_fail_new);
                tvEquipmentSmState.setText("设备已被绑定");
                tvEquipmentNext.setText("申请使用授权");
                tvEquipmentNext.setTextColor(Color.parseColor("#FFFFFF"));
                step = stepSm;
            }
            tlEquipmentSmName.setText(data.getModel());
            // Shows the id parsed from the scan, not one taken from the reply.
            tlEquipmentSmId.setText("设备ID：" + deviceId);
            if (data.getSupportGPS()) {
                ivEquipmentSmGps.setImageResource(R.drawable.ic_new_gps_enable);
            } else {
                ivEquipmentSmGps.setImageResource(R.drawable.ic_new_gps_disable);
            }
            cvEquipmentNext.setCardBackgroundColor(Color.parseColor("#FF6542"));
        }
    }

    @Override
    public void showBindResult(EquipmentData result) {
        if (!ObjectUtil.isNull(result.getData())) {
            EquipmentData.DataBean data = result.getData();
            showStep(2);
            tlEquipmentCompleteName.setText(data.getModel());
            if (data.getSupportGPS()) {
                ivEquipmentCompleteGps.setImageResource(R.drawable.ic_new_gps_enable);
            } else {
                ivEquipmentCompleteGps.setImageResource(R.drawable.ic_new_gps_disable);
            }
            tlEquipmentCompleteId.setText("设备ID：" + data.getDeviceId());
            tvEquipmentCompletePlate.setText(data.getPlateNum());
            step = stepComplete;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_equipment;
    }

    @Override
    public void initData() {
        super.initData();
        showLoading();
        presenter.loadEquipment();
    }

    @Override
    public void initListener() {
        super.initListener();
        carAdapter.setListener(this);
        ivEquipmentBack.setOnClickListener(this);
        cvEquipmentNext.setOnClickListener(this);
        llEquipmentCall.setOnClickListener(this);
        llEquipmentSm.setOnClickListener(this);
        llEquipmentAddCar.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // getStringExtra yields null when the extra is absent; this is read before the list reply
        // uses carId in showEquipmentList.
        carId = getIntent().getStringExtra("CarId");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f8f8f8));
        StatusBarUtil.setLightMode(this);
        carAdapter = new EquipmentAdaputer(this, carList);
        LinearLayoutManager previewLayoutManager = new LinearLayoutManager(this);
        // Cars scroll sideways in a single row.
        previewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvEquipmentCarData.setLayoutManager(previewLayoutManager);
        rcvEquipmentCarData.setAdapter(carAdapter);
        dialog = new CodeVerifyDialog(this);
        dialog.build();
        callHelper = new CallServiceDialog(this);
    }

    /**
     * Switches the stepper header and panels. stepLr leaves the car stage: the scan area replaces
     * the car area and the next button takes greyed colours. stepSm moves to the completion stage,
     * sets the button text and shows the bound-device card while hiding the scan result rows. Any
     * other tag changes nothing.
     */
    public final void showStep(int tag) {
        if (tag == stepLr) {
            ivEquipmentLrd.setVisibility(View.INVISIBLE);
            ivEquipmentLrx.setVisibility(View.VISIBLE);
            vEquipmentHx1.setVisibility(View.VISIBLE);
            ivEquipmentSmx.setVisibility(View.INVISIBLE);
            ivEquipmentSmd.setVisibility(View.VISIBLE);
            tvEquipmentLr.setTextColor(Color.parseColor("#ABB6C4"));
            tvEquipmentSm.setTextColor(Color.parseColor("#FF6542"));
            cvEquipmentNext.setCardBackgroundColor(Color.parseColor("#E5E5EA"));
            tvEquipmentNext.setTextColor(Color.parseColor("#A9A9AB"));
            llEquipmentCall.setVisibility(View.GONE);
            rlEquipmentLr.setVisibility(View.GONE);
            rlEquipmentSm.setVisibility(View.VISIBLE);
            llEquipmentSm.setVisibility(View.VISIBLE);
        } else if (tag == stepSm) {
            rlEquipmentSm.setVisibility(View.GONE);
            llEquipmentSm.setVisibility(View.GONE);
            vEquipmentHx2.setVisibility(View.VISIBLE);
            ivEquipmentSmd.setVisibility(View.INVISIBLE);
            ivEquipmentSmh.setVisibility(View.VISIBLE);
            ivEquipmentWcx.setVisibility(View.INVISIBLE);
            ivEquipmentWcd.setVisibility(View.VISIBLE);
            tvEquipmentSm.setTextColor(Color.parseColor("#ABB6C4"));
            tvEquipmentWc.setTextColor(Color.parseColor("#FF6542"));
            tvEquipmentNext.setText("完成");
            cvEquipmentNext.setCardBackgroundColor(Color.parseColor("#FF6542"));
            tvEquipmentNext.setTextColor(Color.parseColor("#FFFFFF"));
            ivEquipmentCompleteIcon.setVisibility(View.VISIBLE);
            tvEquipmentComplete.setVisibility(View.VISIBLE);
            llEquipmentCompleteName.setVisibility(View.VISIBLE);
            tlEquipmentCompleteId.setVisibility(View.VISIBLE);
            tvEquipmentCompletePlate.setVisibility(View.VISIBLE);
            llEquipmentSmName.setVisibility(View.GONE);
            tlEquipmentSmId.setVisibility(View.GONE);
            llEquipmentSmState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The text must start with the prefix, which ends in its only ':' and holds no
                // '/', so that ':' comes before the first '/' and substring cannot fail; e.g. the
                // prefix followed by "A12/x" gives deviceId "A12".
                if (!StringUtils.isNullStr(result) && result.startsWith("chudaoxing:") && result.contains("/")) {
                    // the device id sits between the first ':' and the first '/'
                    deviceId = result.substring(result.indexOf(":") + 1, result.indexOf("/"));
                    // With no car chosen, the check is sent with car id 0.
                    if (StringUtils.isNullStr(carId)) {
                        carId = "0";
                    }
                    presenter.checkDevice(Long.parseLong(carId), deviceId);
                    // Shows the service link while the check is pending; showCheckDeviceResult
                    // hides it again if the device is free.
                    llEquipmentCall.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("设备二维码错误");
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showShort("解析二维码失败");
            }
        }

        // Code 256 is the add-car screen; only a RESULT_OK return reloads the list, and
        // appendEquipmentList then picks the car at its end.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            showLoading();
            presenter.appendEquipment();
        }

    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_equipment_back:
                // Result code 202 goes back to the caller when leaving by the back icon.
                setResult(202);
                finish();
                break;
            case R.id.ll_equipment_add_car:
                Intent intent = new Intent(this, AddCarNewActivity.class);
                startActivityForResult(intent, 256);
                break;
            case R.id.ll_equipment_call:
                // build runs on every tap, before show.
                callHelper.build();
                callHelper.show();
                break;
            case R.id.ll_equipment_sm:
                // A reason dialog comes before the system prompt, and a settings dialog follows a
                // permanent denial. The scanner opens only when the camera permission is granted.
                PermissionBuilder permission = PermissionX.init(this).permissions("android.permission.CAMERA");
                permission.explainReasonBeforeRequest();
                permission.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> forbiddenPermissions) {

                        scope.showRequestReasonDialog(forbiddenPermissions, getResources().getString(R.string.explain_permission_camera), "确定");

                    }
                });

                permission.onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedPermissions) {
                        scope.showForwardToSettingsDialog(deniedPermissions, getResources().getString(R.string.forward_permission_camera), "设置", "取消");

                    }
                });
                permission.request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Intent intent1 = new Intent(AddEquipmentActivity.this, SweepCodeActivity.class);
                            startActivityForResult(intent1, 257);
                        }
                    }
                });

                break;
            case R.id.cv_equipment_next:
                // Next-button actions keyed on step; a step of 0 matches no branch.
                if (step == stepLr) {
                    // Without a chosen car the first stage cannot be left.
                    if (StringUtils.isNullStr(carId)) {
                        ToastUtils.showShort("请添加车辆");
                        return;
                    }
                    showStep(step);
                    // Further taps do nothing until showCheckDeviceResult sets stepWc or stepSm.
                    step = 0;
                } else if (step == stepSm) {
                    if (!TextUtils.isEmpty(deviceId)) {
                        presenter.applyAuthorization(deviceId);
                    }
                } else if (step == stepWc) {
                    if (!StringUtils.isNullStr(carId)) {
                        presenter.bindBox(Long.parseLong(carId), deviceId);
                    }
                } else if (step == stepComplete) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void showAuthorizationApplied(String result) {
        if ("0".equals(result)) {
            dialog.reset();
            dialog.setMessage("");
            dialog.setTitle("已申请使用授权\n请耐心等待");
            dialog.setRightButton("确定", (View v) -> finish());
            dialog.show();
        } else {
            ToastUtils.showShort(result);
        }
    }

}
