package com.nd.framework.lifecycle;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.commonlibrary.utils.StatusBarUtil;

/**
 * Activity base that is a LifecycleOwner; the lifecycle itself is driven by the androidx
 * activity.
 */
public abstract class LifecycleActivity extends AppCompatActivity {

    /**
     * White status bar with dark icons.
     */
    public void initStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }
}
