/*
 * Runs a two-step device upgrade screen. Step 1 shows the current version and the offered one, and
 * its button asks the presenter to start the upgrade. When the presenter reports success,
 * onOilOperateSuccess moves to step 2 and starts the ball animation. The outcome then arrives as
 * an "equipmentUpdate" broadcast, and its "success" flag picks onUpdateSuccess or showRetry. The
 * step field decides which panel is visible, and in step 2 the button's label decides what a click
 * does.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import butterknife.BindView;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.widget.RandomBitmapBallView;

import app.pellerio.presenter.OilDevicePresenter;
import app.pellerio.view.OilDeviceView;

//告警升级
public class AlarmUpdateActivity extends BaseActivity<OilDevicePresenter> implements OilDeviceView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_step1)
    public LinearLayout llStep1;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_new_version)
    public TextView tvNewVersion;
    @BindView(R.id.ll_step2)
    public LinearLayout llStep2;
    @BindView(R.id.ball_view)
    public RandomBitmapBallView ballView;
    @BindView(R.id.tv_version2)
    public TextView tvVersion2;
    @BindView(R.id.btn)
    public Button btn;


    public long carId;
    public String version, newVersion;

    /**
     * Holds 1 or 2 once initData has run, and the callback added in initListener turns each change
     * into panel visibility.
     */
    public ObservableField<Integer> step = new ObservableField<>();//1、准备升级 2、升级中

    public MyBroadcastReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_update;
    }

    @Override
    public OilDevicePresenter createPresenter() {
        return new OilDevicePresenter(this);
    }


    @Override
    public void initData() {
        super.initData();
        // The panels are set directly here as well as in the step callback, so the first screen is
        // right in whichever order initData and initListener run.
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility(View.GONE);

        step.set(1);

        // carId is -1 when the launching intent has no "CarId" extra.
        carId = getIntent().getLongExtra("CarId", -1);
        version = getIntent().getStringExtra("version");
        newVersion = getIntent().getStringExtra("newVersion");

        tvVersion.setText(version);
        tvNewVersion.setText("发现最新版本" + newVersion);

        // Registered here and unregistered in onDestroy, so result broadcasts reach this screen
        // for as long as it exists.
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("equipmentUpdate");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initListener() {
        super.initListener();

        ivBack.setOnClickListener((View v) -> finish());

        btn.setOnClickListener(v -> {
            // In step 2 the button closes the screen when labelled "完成" and asks for the upgrade
            // again when labelled "再次更新". It stays disabled until the broadcast reports a result.
            if (step.get() == 1 || "再次更新".equals(btn.getText().toString())) {
                // the upgrade result arrives through the "equipmentUpdate" broadcast
                presenter.operateOilDevice(carId, 3);
            } else if (step.get() == 2 && "完成".equals(btn.getText().toString())) {
                finish();
            }
        });

        step.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (step.get() == 1) {
                    llStep1.setVisibility(View.VISIBLE);
                    llStep2.setVisibility(View.GONE);
                } else {
                    llStep1.setVisibility(View.GONE);
                    llStep2.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onOilOperateSuccess() {
        // This also runs again after a "再次更新" click, which puts the button back into its disabled
        // state and restarts the timer. With version "1.0" and newVersion "1.1", tvVersion2 reads
        // "1.0升级为1.1".
        step.set(2);
        btn.setEnabled(false);
        btn.setText("完成");
        ballView.startTimer();
        tvVersion2.setText(version+"升级为"+newVersion);
    }

    //升级成功
    public final void onUpdateSuccess() {
        // The button is now enabled and labelled "完成", so the next click takes the finish branch
        // of the click handler.
        btn.setEnabled(true);
        btn.setText("完成");
        ballView.showUpgradeSuccess();
        tvVersion2.setText(newVersion);
    }

    public void showRetry() {
        // The "再次更新" label sends the next click down the first branch, which calls
        // operateOilDevice again while step is still 2.
        ballView.showUpgradeFailure();
        btn.setEnabled(true);
        btn.setText("再次更新");
        tvVersion2.setText(newVersion);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "success" extra counts as a failure and leads to showRetry.
            boolean isSuccess = intent.getBooleanExtra("success", false);
            if (isSuccess) {
                onUpdateSuccess();
            } else {
                showRetry();
            }
        }
    }
}
