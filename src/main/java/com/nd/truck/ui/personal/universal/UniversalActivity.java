/*
 * Shows the general settings screen: it displays the cache size reported by CacheManager, lets the
 * user clear that cache, and maps a switch onto the stored "play_with_4g" preference. initView
 * reads the flag, attaches the switch listener, then sets the switch state, so any change of state
 * is written back through the listener.
 */
package com.nd.truck.ui.personal.universal;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.base.BasePresenter2;
import app.main.core.util.CacheManager;

public class UniversalActivity extends BaseActivity {

    @BindView(R.id.switchs)
    public Switch aSwitch;
    @BindView(R.id.tv_caching)
    public TextView tv_caching;

    @Override
    public int getLayoutId() {
        return R.layout.activity_universal;
    }

    @Override
    public void initView() {
        super.initView();


        try {
            // getCacheSize may throw; the failure is only printed, and the text stays as the
            // layout set it.
            tv_caching.setText(CacheManager.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing preference defaults to false, so on first use the switch starts checked.
        boolean isPlay = (boolean) AppSharePreferenceUtil.get(this, "play_with_4g", false);

        // The switch shows the inverse of the stored "play_with_4g" flag
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppSharePreferenceUtil.put(UniversalActivity.this, "play_with_4g", false);

                } else {
                    AppSharePreferenceUtil.put(UniversalActivity.this, "play_with_4g", true);
                }
            }
        });

        // Runs after the listener is attached, so if the state changes the listener stores
        // !isChecked, which equals the value just read; for example, isPlay false gives checked
        // true, which stores false again.
        aSwitch.setChecked(!isPlay);
    }


    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.rl_caching})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_caching:
                // Clears first, then re-reads the size so the label shows what remains; a failed
                // re-read keeps the old text.
                CacheManager.clearCache(this);
                ToastUtils.showShort("缓存已清除");
                try {
                    tv_caching.setText(CacheManager.getCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
