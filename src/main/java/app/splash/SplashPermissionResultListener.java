/*
 * Final step of the splash permission request. Whatever the outcome, it clears the first_open
 * flag, dismisses the activity's permission dialog, initialises SDKs, opens the guide page and
 * finishes the splash activity. It also shows a long warning toast when some permission was
 * denied.
 */
package app.splash;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.ui.splash.SplashActivity;
import com.nd.truck.ui.splash.guide.GuideActivity;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public class SplashPermissionResultListener implements RequestCallback {

    public final SplashActivity activity;

    public SplashPermissionResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Written as false whether or not all permissions were granted.
        AppSharePreferenceUtil.put(AppContext.getInstance(), "first_open", false);
        SplashActivity.getPermissionDialog(activity).dismiss();
        SplashActivity.getAppContext(activity).initSdks();
        //打开引导页
        SplashActivity.getAppContextAlt(activity).openPage(activity.context, GuideActivity.class);
        if (!allGranted) {
            ToastUtils.showLong("权限被拒绝，某些功能的使用可能受限！");
        }
        activity.finish();
    }

}
