/*
 * Decides whether a newer version described by an AppUpdateBean should be offered, and if so,
 * configures the update flow through UpdateAppUtils. checkUpdate returns false for a null model,
 * an installed version code of -1, an edition not above the installed one, or an empty package
 * URL. In every other case it returns true.
 */
package app.update;

import android.text.TextUtils;

import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.AppUpdateBean;

import o.b;

import update.DownloadAppUtils;
import update.UpdateAppUtils;

public class AppUpdateHelper {
    public static void start() {
        UpdateAppUtils.a(AppContext.getInstance());
    }

    public static boolean checkUpdate(AppUpdateBean versionNewModel) {
        if (versionNewModel == null) {
            return false;
        }
        final int vcode = AppContext.getInstance().getVersionCode();
        if (vcode == -1) {
            return false;
        }
        // Example: installed code 12 with edition 12 returns false, while edition 13 goes on.
        if (vcode >= versionNewModel.getEdition()) {
            return false;
        }
        if (TextUtils.isEmpty(versionNewModel.getPackageUrl())) {
            return false;
        }
        // When this check is true, only a toast is shown and nothing is configured, yet the method
        // still returns true.
        if (DownloadAppUtils.a_4.h()) {
            ToastUtils.showShort("正在下载中...");
        } else {
            o.a customParams = new o.a();
            customParams.a("CUSTOM");
            customParams.a(R.layout.layout_update_dialog_custom);
            b config = new b();
            config.a(R.style.UpdateAppDialog);

            // The config receives true exactly when isForce is 0.
            config.a(versionNewModel.getIsForce() == 0);

            String newVersion = versionNewModel.getEditionOut();
            // An editionOut that StringUtils.isNullStr flags falls back to the installed version
            // name.
            if (StringUtils.isNullStr(newVersion)) {
                newVersion = AppContext.getInstance().getVersionName();
            }
            final UpdateAppUtils updateManager = UpdateAppUtils.h();
            updateManager.a(customParams);
            updateManager.a(config);
            updateManager.a(UrlUtils.getLoadUrl(versionNewModel.getPackageUrl()));
            updateManager.a((CharSequence) versionNewModel.getRemarks());
            updateManager.b(newVersion);
            // g is called only after all the values above have been set.
            updateManager.g();
        }
        return true;
    }
}
