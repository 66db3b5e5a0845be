/*
 * PermissionX callback that runs when requested permissions are denied. It shows the library's
 * request-reason dialog listing the denied permissions, with an explanation from string resources
 * and a single confirm button labelled "确定".
 */
package app.splash;

import com.nd.truck.R;
import com.nd.truck.ui.splash.SplashActivity;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class SplashExplainListener implements ExplainReasonCallback {

    public final SplashActivity activity;

    public SplashExplainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplainReason(ExplainScope builder, List<String> deniedList) {
        String message = activity.getResources().getString(R.string.explain_permission_app);
        builder.showRequestReasonDialog(deniedList, message, "确定");
    }

}
