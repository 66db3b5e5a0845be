/*
 * Shows one switch for push notifications and keeps it in step with AppContext.pushNotify, where 0
 * means on and 1 means off. The switch's starting state is read from that field, and each toggle
 * goes through saveNotify, which updates the field, stores the value under the "notify" key and
 * then calls refreshPushChannel.
 */
package com.nd.truck.ui.personal.notify;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.base.BasePresenter2;

/**
 * 系统通知管理
 */
public class NotifyActivity extends BaseActivity {

    @BindView(R.id.switch2)
    public Switch aSwitch;

    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_main;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // The mapping is inverted: the switch is checked only when pushNotify is 0, so any other
        // value, such as 1, shows it as off.
        aSwitch.setChecked(AppContext.pushNotify == 0);

        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to 0 and unchecked to 1, the same encoding that initView reads
                // back.
                saveNotify(isChecked ? 0 : 1);
            }
        });
    }

    /**
     * Each toggle runs three steps in order: update the in-memory flag, store it in shared
     * preferences, then refresh the push channel.
     */
    public void saveNotify(int open) {
        AppContext.pushNotify = open;
        AppSharePreferenceUtil.put(this, "notify", open);
        AppContext.refreshPushChannel();
    }

}
