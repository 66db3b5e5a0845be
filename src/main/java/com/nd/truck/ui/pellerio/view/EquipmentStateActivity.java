/*
 * Shows and controls the monitoring device of one vehicle, chosen by the "carId" intent extra.
 * initView starts a detail load through TankDetailPresenter and registers a receiver whose
 * "equipmentBoot" broadcasts reload it, and onResume reloads as well once carId is set. The
 * presenter answers through showTankDetail, which fills the texts and switches, then
 * updateStateView chooses a layout from the color code and bindClickListeners wires taps to
 * presenter requests. Request results come back through onOilOperated, onAlertSettingChanged,
 * showUpdateInfo and onTankDeleted, which patch the views in place, reload, open another screen or
 * close this one.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.pellerio.model.AlarmUpdateInfo;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;
import com.zyyoona7.wheel.WheelView;

import app.pellerio.presenter.TankDetailPresenter;
import app.pellerio.view.TankDetailView;
import app.dialog.CodeVerifyDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

public class EquipmentStateActivity extends BaseActivity<TankDetailPresenter> implements TankDetailView {

    @BindView(R.id.iv15)
    public ImageView ivEquipmentStateBg;
    @BindView(R.id.iv16)
    public ImageView ivEquipmentStateBack;
    @BindView(R.id.tv10)
    public TextView tvEquipmentStateTitle;
    @BindView(R.id.ll12)
    public RelativeLayout llEquipmentStateRecord;
    @BindView(R.id.ll13)
    public LinearLayout llEquipmentState1;
    @BindView(R.id.iv17)
    public ImageView ivEquipmentState1;
    @BindView(R.id.tv11)
    public TextView tvEquipmentState1;
    @BindView(R.id.ll14)
    public LinearLayout llEquipmentState2;
    @BindView(R.id.iv18)
    public ImageView ivEquipmentState2;
    @BindView(R.id.tv12)
    public TextView tvEquipmentState2;
    @BindView(R.id.iv19)
    public ImageView ivEquipmentStateAlarm;
    @BindView(R.id.tv16)
    public TextView tvAlarmState;

    @BindView(R.id.ll15)
    public LinearLayout llEquipmentStateSet;
    @BindView(R.id.rl2)
    public RelativeLayout rlEquipmentStateEquipment;
    @BindView(R.id.tv13)
    public TextView tvEquipmentStateEquipment;
    @BindView(R.id.rl3)
    public RelativeLayout rlEquipmentStatePrompt;
    @BindView(R.id.sh1)
    public Switch shEquipmentStatePrompt;
    @BindView(R.id.rl4)
    public RelativeLayout rlEquipmentStateUpgrade;
    @BindView(R.id.tv14)
    public TextView tvEquipmentStateUpgrade;
    @BindView(R.id.rl5)
    public RelativeLayout rlEquipmentStateSensitive;
    @BindView(R.id.tv15)
    public TextView tvEquipmentStateSensitive;
    @BindView(R.id.iv20)
    public ImageView ivEquipmentStateOnOff;
    @BindView(R.id.card2)
    public CardView cardOff;
    @BindView(R.id.iv21)
    public ImageView ivEquipmentStateOnBoot;
    @BindView(R.id.card3)
    public CardView cardBoot;
    @BindView(R.id.tv17)
    public TextView tvEquipmentStateDelet;
    @BindView(R.id.ll16)
    public LinearLayout rlEquipment;
    @BindView(R.id.tv18)
    public TextView tvRadar;
    @BindView(R.id.sh2)
    public Switch switchRadarAlarm;
    /**
     * Wheel entries in index order 0, 1, 2. The sensitivity tap handler turns the shown label back
     * into this index, and showSensitivityPicker turns the index into a command code, so the order
     * here must match both.
     */
    public ArrayList<String> sensitivityOptions = new ArrayList<>();
    /**
     * Text colors of tvAlarmState, captured on the first updateStateView call before any branch
     * sets the red color. The color-2 branch uses it to restore the default, and it stays null
     * until that first call.
     */
    private ColorStateList alarmStateDefaultColors;

    @Override
    public TankDetailPresenter createPresenter() {
        // The presenter gets this activity as its TankDetailView, so its results arrive through
        // the show and on callbacks below.
        return new TankDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_state;
    }

    @Override
    public void initListener() {
        super.initListener();
        ivEquipmentStateBack.setOnClickListener(v -> finish());
    }

    /**
     * -1 is the default of getLongExtra and means no id was passed. onResume skips its reload
     * while it holds -1, but initView loads with whatever value was read.
     */
    public long carId = -1;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    public MyBroadcastReceiver receiver;

    @Override
    public void initView() {
        super.initView();
        sensitivityOptions.add("低");
        sensitivityOptions.add("标准");
        sensitivityOptions.add("高");
        // Read before the first load; the receiver and all handlers read this field when they run,
        // not a copy.
        carId = getIntent().getLongExtra("carId", -1);
        presenter.loadTankDetail(carId);

        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, and each one triggers a fresh
        // detail load.
        filter.addAction("equipmentBoot");
        registerReceiver(receiver,filter);
    }

    /**
     * Inner, non-static class, so onReceive reads the activity's current presenter and carId.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadTankDetail(carId);
        }
    }

    /**
     * Checked sends 0 and unchecked sends 1, matching showTankDetail, which checks the switch when
     * getAcceptAlert is 0. Android also runs this listener for programmatic setChecked and toggle
     * calls while it is attached.
     */
    public CompoundButton.OnCheckedChangeListener promptListener = (compoundButton, b) -> {
        presenter.setAcceptAlert(carId, b ? 0 : 1);
    };

    /**
     * Checked sends code 5 and unchecked sends 4; onOilOperated handles the same two codes by
     * setting the switch and the radar text.
     */
    public CompoundButton.OnCheckedChangeListener radarListener = (compoundButton, b) -> {
        presenter.operateOilDevice(carId, b ? 5 : 4);
    };

    @Override
    public void showUpdateInfo(AlarmUpdateInfo info) {
        // When the device is already up to date, only a toast is shown and no screen is opened.
        if (info.getIsLatestVersion()) {
            ToastUtils.showShort("当前已是最新版本");
            return;
        }
        Intent intent = new Intent(this, AlarmUpdateActivity.class);
        // The key is "CarId" with a capital C, the same key the history screen gets in
        // bindClickListeners.
        intent.putExtra("CarId", carId);
        intent.putExtra("version", info.version);
        intent.putExtra("newVersion", info.newVersion);
        startActivity(intent);
    }

    @Override
    public void showTankDetail(TankDetailInfo info) {
        // A null detail leaves every view as it was and binds no listeners.
        if (!ObjectUtil.isNull(info)) {
            tvEquipmentStateTitle.setText(info.getPlateNum());
            // A nonzero count is shown as its decimal text, e.g. 3 shows "3"; zero hides the view
            // and clears its text.
            if (info.getNeedToAuthorization() != 0) {
                tvEquipmentStateEquipment.setVisibility(View.VISIBLE);
                tvEquipmentStateEquipment.setText(String.valueOf(info.getNeedToAuthorization()));
            } else {
                tvEquipmentStateEquipment.setVisibility(View.GONE);
                tvEquipmentStateEquipment.setText("");
            }
            if (info.getAcceptAlert() == 0) {
                shEquipmentStatePrompt.setChecked(true);
            } else {
                shEquipmentStatePrompt.setChecked(false);
            }
            tvEquipmentStateUpgrade.setText(info.getVersion());
            tvEquipmentStateSensitive.setText(info.getSensitivityDescription());
            // openAlarm 0 checks the radar switch and shows the open label; any other value
            // unchecks it.
            if (info.getOpenAlarm() == 0) {
                tvRadar.setText("已打开");
                switchRadarAlarm.setChecked(true);
            } else {
                tvRadar.setText("已关闭");
                switchRadarAlarm.setChecked(false);
            }

            // Layout first, then listeners, so the handlers capture this same detail object.
            updateStateView(info);
            bindClickListeners(info);
        }
    }

    /**
     * Runs after each detail load and replaces every earlier listener, so the lambdas always hold
     * the latest data. The switch listeners are attached last, so on the first load the setChecked
     * calls in showTankDetail send no requests.
     */
    public final void bindClickListeners(final TankDetailInfo data) {
        llEquipmentStateRecord.setOnClickListener(v -> {
            Intent intent = new Intent(this,AlarmHistoryActivity.class);
            intent.putExtra("CarId", carId);
            startActivity(intent);
        });

        rlEquipmentStateEquipment.setOnClickListener(v -> {
            // Only an authorization value of 1 opens the authorization screen; other values ignore
            // the tap.
            if (data.getAuthorization() == 1){
                Bundle bundle = new Bundle();
                bundle.putLong(AuthorizationDataActivity.KEY_CAR_ID,carId);
                appContext.openActivity(EquipmentStateActivity.this, AuthorizationDataActivity.class, bundle);
            }
        });

        rlEquipmentStatePrompt.setOnClickListener(v -> {
            // toggle flips the switch and so fires promptListener, sending the same request as
            // tapping the switch itself.
            shEquipmentStatePrompt.toggle();
        });

        rlEquipmentStateUpgrade.setOnClickListener(v -> {
            // Uses the car id from the detail object rather than the carId field.
            presenter.checkUpdate(data.getCarId());
        });

        rlEquipmentStateSensitive.setOnClickListener(v -> {
            // Finds the index from the label now shown. For example, a text equal to
            // sensitivityOptions.get(1) gives 1. Any other text, including an empty one, returns
            // without opening the picker.
            String status = tvEquipmentStateSensitive.getText().toString();
            int currentIndex = 0;
            if ("低".equals(status)) {
                currentIndex = 0;
            } else if ("标准".equals(status)) {
                currentIndex = 1;
            } else if ("高".equals(status)) {
                currentIndex = 2;
            } else {
                return;
            }
            showSensitivityPicker(currentIndex);
        });

        ivEquipmentStateOnOff.setOnClickListener(v -> {
            // Sends code 1; onOilOperated(1) then shows the powered-off layout.
            presenter.operateOilDevice(carId, 1);
        });

        tvEquipmentStateDelet.setOnClickListener(v -> {
            // Confirm sends deleteBox with carId as decimal text, e.g. 42 becomes "42", and closes
            // the dialog; cancel has no action. onTankDeleted then finishes this screen.
            CodeVerifyDialog dialog = new CodeVerifyDialog(this);
            dialog.build();
            dialog.reset();
            dialog.setMessage("");
            dialog.setTitle("是否确定删除此设备");
            dialog.setLeftButton("取消", null);
            dialog.setRightButton("确认", v1 -> {
                presenter.deleteBox(carId + "");
                dialog.dismiss();
            });
            dialog.show();
        });

        ivEquipmentStateOnBoot.setOnClickListener(v -> {
            // Sends code 2; onOilOperated(2) reloads the whole detail instead of patching the
            // views.
            presenter.operateOilDevice(carId, 2);
        });
        shEquipmentStatePrompt.setOnCheckedChangeListener(promptListener);
        switchRadarAlarm.setOnCheckedChangeListener(radarListener);
    }

    /**
     * Opens a bottom-anchored, cancelable wheel picker over sensitivityOptions with selectedIndex
     * preselected.
     */
    public final void showSensitivityPicker(int selectedIndex) {
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(R.layout.popup_wheel_picker));
        builder.setContentBackgroundResource(R.drawable.popup_bottom_bg);
        builder.setMargin(0, 0, 0, 0);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(true);
        builder.setOnDismissListener((OnDismissListener) popup -> {
        });
        DialogPlus picker = builder.create();

        WheelView wheelView = picker.getHolderView().findViewById(R.id.wheelView);
        wheelView.setData(sensitivityOptions);
        wheelView.setSelectedItemPosition(selectedIndex);

        View btnCancel = picker.getHolderView().findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> picker.dismiss());

        View btnConfirm = picker.getHolderView().findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            // The picker is dismissed first and the wheel position read afterwards; an index
            // outside 0 to 2 sends nothing.
            picker.dismiss();
            int currentIndex = wheelView.getSelectedItemPosition();
            // Index 0 sends 9, 1 sends 8 and 2 sends 7. onOilOperated maps 9, 8 and 7 back to the
            // labels at index 0, 1 and 2, so picking the third entry sends 7, and code 7 then
            // shows the third label.
            if (currentIndex == 0) {
                presenter.operateOilDevice(carId, 9);
            } else if (1 == currentIndex) {
                presenter.operateOilDevice(carId, 8);
            } else if (2 == currentIndex) {
                presenter.operateOilDevice(carId, 7);
            }
        });
        picker.show();
    }

    @Override
    public void onOilOperated(int operation) {
        if (1 == operation) {//关机
            llEquipmentStateSet.setVisibility(View.INVISIBLE);
            ivEquipmentStateBg.setImageResource(R.mipmap.tank_equipment_state_off);
            ivEquipmentStateAlarm.setImageResource(R.mipmap.tank_equipment_state_icon5);
            tvAlarmState.setText("已关机");
            llEquipmentState1.setVisibility(View.GONE);
            llEquipmentState2.setVisibility(View.GONE);
            cardOff.setVisibility(View.GONE);
            cardBoot.setVisibility(View.VISIBLE);
            tvEquipmentStateDelet.setVisibility(View.VISIBLE);
            ToastUtils.showShort("关机成功");
        } else if (2 == operation) {
            presenter.loadTankDetail(carId);
            ToastUtils.showShort("开机成功");
        } else if (4 == operation) {
            // radarListener is still attached here, so this setChecked call runs it too.
            switchRadarAlarm.setChecked(false);
            tvRadar.setText("已关闭");
            ToastUtils.showShort("雷达震动警报已关闭");
        } else if (5 == operation) {
            switchRadarAlarm.setChecked(true);
            tvRadar.setText("已打开");
            ToastUtils.showShort("雷达震动警报已打开");
        } else if (7 == operation) {
            tvEquipmentStateSensitive.setText("高");
            ToastUtils.showShort("灵敏度设置--高");
        } else if (8 == operation) {
            tvEquipmentStateSensitive.setText("标准");
            ToastUtils.showShort("灵敏度设置--标准");
        } else if (9 == operation) {
            tvEquipmentStateSensitive.setText("低");
            ToastUtils.showShort("灵敏度设置--低");
        }
    }

    /**
     * Picks one of four layouts from getColor. 1 hides the settings, the oil rows and the off
     * card, and shows the boot card and the delete text. 2, 3 and 4 show the settings and the off
     * card, hide boot and delete, and differ in background, icon, label and label color. Any other
     * value changes only the captured color.
     */
    public final void updateStateView(TankDetailInfo data) {
        // Captured before any branch below can set the red color, so the color-2 branch restores
        // the real default.
        if (alarmStateDefaultColors == null) {
            alarmStateDefaultColors = tvAlarmState.getTextColors();
        }
        if (1 == data.getColor()) {
            llEquipmentStateSet.setVisibility(View.INVISIBLE);
            ivEquipmentStateBg.setImageResource(R.mipmap.tank_equipment_state_off);
            ivEquipmentStateAlarm.setImageResource(R.mipmap.tank_equipment_state_icon5);
            // This branch sets no text color, so the label keeps whatever color the last layout
            // gave it.
            tvAlarmState.setText("已关机");
            llEquipmentState1.setVisibility(View.GONE);
            llEquipmentState2.setVisibility(View.GONE);
            cardOff.setVisibility(View.GONE);
            cardBoot.setVisibility(View.VISIBLE);
            tvEquipmentStateDelet.setVisibility(View.VISIBLE);
        } else if (2 == data.getColor()) {
            ivEquipmentStateBg.setImageResource(R.mipmap.tank_equipment_state_normal);
            ivEquipmentStateAlarm.setImageResource(R.mipmap.tank_equipment_state_icon1);
            tvAlarmState.setText("正常");
            tvAlarmState.setTextColor(alarmStateDefaultColors);
            llEquipmentStateSet.setVisibility(View.VISIBLE);
            cardOff.setVisibility(View.VISIBLE);
            cardBoot.setVisibility(View.INVISIBLE);
            tvEquipmentStateDelet.setVisibility(View.INVISIBLE);
            // The oil box rows are only shown when both tanks are connected
            if (3 == data.getOilBoxConnection()) {
                tvEquipmentState1.setText(data.getMainOilBoxMessageTypeDescription());
                tvEquipmentState2.setText(data.getSecondOilBoxMessageTypeDescription());
                llEquipmentState1.setVisibility(View.VISIBLE);
                llEquipmentState2.setVisibility(View.VISIBLE);
            } else {
                llEquipmentState1.setVisibility(View.GONE);
                llEquipmentState2.setVisibility(View.GONE);
            }
        } else if (3 == data.getColor()) {
            ivEquipmentStateBg.setImageResource(R.mipmap.tank_equipment_state_abnormal);
            ivEquipmentStateAlarm.setImageResource(R.mipmap.tank_equipment_state_icon3);
            tvAlarmState.setText("油箱异常");
            // This red is cleared only by the color-2 branch, which restores
            // alarmStateDefaultColors.
            tvAlarmState.setTextColor(0xFFFF6542);
            llEquipmentStateSet.setVisibility(View.VISIBLE);
            cardOff.setVisibility(View.VISIBLE);
            cardBoot.setVisibility(View.INVISIBLE);
            tvEquipmentStateDelet.setVisibility(View.INVISIBLE);
            // Same oil-row rule as in the color-2 branch: both rows appear only for connection
            // value 3.
            if (3 == data.getOilBoxConnection()) {
                tvEquipmentState1.setText(data.getMainOilBoxMessageTypeDescription());
                tvEquipmentState2.setText(data.getSecondOilBoxMessageTypeDescription());
                llEquipmentState1.setVisibility(View.VISIBLE);
                llEquipmentState2.setVisibility(View.VISIBLE);
            } else {
                llEquipmentState1.setVisibility(View.GONE);
                llEquipmentState2.setVisibility(View.GONE);
            }
        } else if (4 == data.getColor()) {
            ivEquipmentStateBg.setImageResource(R.mipmap.tank_equipment_state_stay);
            ivEquipmentStateAlarm.setImageResource(R.mipmap.tank_equipment_state_icon7);
            tvAlarmState.setText("可疑人员逗留");
            tvAlarmState.setTextColor(0xFFFF6542);
            llEquipmentStateSet.setVisibility(View.VISIBLE);
            cardOff.setVisibility(View.VISIBLE);
            cardBoot.setVisibility(View.INVISIBLE);
            tvEquipmentStateDelet.setVisibility(View.INVISIBLE);
            if (3 == data.getOilBoxConnection()) {
                tvEquipmentState1.setText(data.getMainOilBoxMessageTypeDescription());
                tvEquipmentState2.setText(data.getSecondOilBoxMessageTypeDescription());
                llEquipmentState1.setVisibility(View.VISIBLE);
                llEquipmentState2.setVisibility(View.VISIBLE);
            } else {
                llEquipmentState1.setVisibility(View.GONE);
                llEquipmentState2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAlertSettingChanged(int alertSetting) {
        if (5 == alertSetting || 4 == alertSetting) {
            switchRadarAlarm.setOnCheckedChangeListener(null);
            switchRadarAlarm.toggle();
            switchRadarAlarm.setOnCheckedChangeListener(radarListener);
        } else if (0 == alertSetting || 1 == alertSetting) {
            shEquipmentStatePrompt.setOnCheckedChangeListener(null);
            shEquipmentStatePrompt.toggle();
            shEquipmentStatePrompt.setOnCheckedChangeListener(promptListener);
        }
    }

    @Override
    public void onTankDeleted() {
        // Closes the screen; onDestroy then unregisters the receiver.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView; without it the receiver would stay
        // registered after the screen closes.
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        // Reloads on each return to the screen once carId is known, so on first start the detail
        // can load twice, once from initView and once here.
        super.onResume();
        if (carId != -1) {
            presenter.loadTankDetail(carId);
        }
    }
}
