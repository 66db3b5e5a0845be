package com.nd.truck.base.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.truck.AppContext;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment page tracking: a fragment counts as a page from its resume to its pause, reported
 * under its class name, once the activity tracking has been switched on (after consent).
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        if (!isTracking()) {
            return;
        }
        MobclickAgent.onPageStart(f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
        if (!isTracking()) {
            return;
        }
        MobclickAgent.onPageEnd(f.getClass().getSimpleName());
    }

    public boolean isTracking() {
        AppContext app = AppContext.getInstance();
        return app != null && app.activityLifecycle != null && app.activityLifecycle.statisticsEnabled;
    }
}
