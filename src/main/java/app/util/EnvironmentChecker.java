package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.os.Debug;
import android.view.Display;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks of the device environment made when the app goes to the background.
 */
public class EnvironmentChecker {

    public static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    /**
     * True when the device is not rooted (no su binary), the app is not debuggable and no
     * debugger is attached.
     */
    public static boolean isSafe(Context context) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return false;
            }
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return !debuggable && !Debug.isDebuggerConnected();
    }

    /**
     * True when a home screen (launcher) app is in the foreground.
     */
    public static boolean isHome(Context context) {
        Set<String> homes = new HashSet<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            homes.add(info.activityInfo.packageName);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (homes.contains(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the screen is mirrored or cast, i.e. a presentation display is connected.
     */
    public static boolean isReflectScreen(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return false;
        }
        Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        return displays != null && displays.length > 0;
    }
}
