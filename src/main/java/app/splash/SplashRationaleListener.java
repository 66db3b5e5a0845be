/*
 * PermissionX callback for permissions that have to be granted in system settings. It shows the
 * library's forward-to-settings dialog with the denied list, a message from string resources, and
 * buttons labelled "设置" and "取消".
 */
package app.splash;

import com.nd.truck.R;
import com.nd.truck.ui.splash.SplashActivity;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class SplashRationaleListener implements ForwardToSettingsCallback {

    public final SplashActivity activity;

    public SplashRationaleListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForwardToSettings(ForwardScope builder, List<String> deniedList) {
        String message = activity.getResources().getString(R.string.forward_permission_app);
        builder.showForwardToSettingsDialog(deniedList, message, "设置", "取消");
    }

}
