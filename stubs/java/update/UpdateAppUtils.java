// Stand-in for UpdateAppUtils (library not served): collects what one update offers and shows it in
// the library's update screen (UpdateAppActivity), which downloads and installs the package.
package update;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import o.c;

public class UpdateAppUtils {
    public static final UpdateAppUtils a = new UpdateAppUtils();

    Context context;
    private c updateInfo = new c();

    /** Init with the application context. */
    public static void a(Context context) {
        a.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A fresh update request on the single instance. */
    public static UpdateAppUtils h() {
        a.updateInfo = new c();
        return a;
    }

    public c f() {
        return updateInfo;
    }

    public UpdateAppUtils a(o.a uiConfig) {
        updateInfo.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils a(o.b config) {
        updateInfo.config = config;
        return this;
    }

    public UpdateAppUtils a(String apkUrl) {
        updateInfo.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils a(CharSequence content) {
        updateInfo.content = content;
        return this;
    }

    public UpdateAppUtils b(String versionName) {
        updateInfo.versionName = versionName;
        return this;
    }

    /** Shows the update screen for the package address set. */
    public void g() {
        if (context == null || updateInfo.apkUrl == null || updateInfo.apkUrl.isEmpty()) {
            return;
        }
        if (Boolean.TRUE.equals(updateInfo.config.m())) {
            Log.e("[UpdateAppUtils]", "update to " + updateInfo.versionName + ": " + updateInfo.apkUrl);
        }
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
