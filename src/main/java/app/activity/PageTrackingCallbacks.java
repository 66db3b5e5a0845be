/*
 * Reacts to every activity's lifecycle: creation pushes the activity onto ActivityStackManager and
 * attaches the shared fragment callbacks, destruction removes it. When statistics are enabled,
 * resume and pause bracket a page view through UmengTracker and MobclickAgent, and stop reports
 * the app going to the background with the page's name. Statistics start disabled.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.commonlibrary.base.BaseActivity;
import com.nd.truck.utils.statistics.PageName;
import com.umeng.analytics.MobclickAgent;

import app.statistics.UmengTracker;

/**
 * Activity页面统计
 *
 */
public class PageTrackingCallbacks implements Application.ActivityLifecycleCallbacks {

    public boolean statisticsEnabled = false;
    public FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;

    public PageTrackingCallbacks(FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    /**
     * Activities outside BaseActivity count as enabled; a BaseActivity whose isSwipeEnabled is
     * false gets no fragment callbacks. The true argument also covers child fragment managers.
     */
    public final void registerFragmentCallbacks(Activity activity) {
        boolean enabled = true;
        if (activity instanceof BaseActivity) {
            enabled = ((BaseActivity) activity).isSwipeEnabled();
        }
        if (activity instanceof FragmentActivity && enabled) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    public void setStatisticsEnabled(boolean flag){
        this.statisticsEnabled = flag;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // isNotAddActivityList ends up true when the activity should be pushed: it is the negation
        // of the extra, which defaults to false. A missing intent or missing extra pushes; an
        // extra of true skips the push.
        boolean isNotAddActivityList = false;
        if(activity.getIntent()!=null){
            isNotAddActivityList = !activity.getIntent().getBooleanExtra("is_not_add_activity_list",false);
        }else{
            isNotAddActivityList = true;
        }
        if(isNotAddActivityList){
            //添加activity
            ActivityStackManager.getInstance().push(activity);
        }
        this.registerFragmentCallbacks(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!statisticsEnabled) {
            return;
        }
        // Activities listed in secondaryPageNames are not tracked on pause or resume.
        if (PageName.secondaryPageNames.get(activity.getClass()) != null) {
            return;
        }
        UmengTracker.getInstance().trackPageView(activity, activity.getIntent() == null ? null : activity.getIntent().getExtras());
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!statisticsEnabled) {
            return;
        }
        if (PageName.secondaryPageNames.get(activity.getClass()) != null) {
            return;
        }
        UmengTracker.getInstance().savePageStartTime(activity, activity.getIntent() == null ? null : activity.getIntent().getExtras());
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
        if (!statisticsEnabled) {
            return;
        }
        // With extras, the name is resolved from the class and bundle; without, it is looked up by
        // class alone. An unknown page reports an empty name.
        Bundle bundle = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        PageName.PageInfo pageInfo;
        if (bundle != null) {
            pageInfo = PageName.resolvePageName(activity.getClass(), bundle);
        } else {
            pageInfo = PageName.pageNames.get(activity.getClass());
        }
        String pageName = "";
        if (pageInfo != null) {
            pageName = pageInfo.pageName;
        }
        UmengTracker.getInstance().trackAppBackground(pageName);
    }

}
