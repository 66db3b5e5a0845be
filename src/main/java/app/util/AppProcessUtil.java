/*
 * Reports what is on screen: whether this app or a system app is in the foreground, whether a home
 * launcher is the top task, and whether the keyguard is up. Foreground detection reads the top
 * running task on older platforms. From Lollipop on, it scans running processes and reads their
 * hidden processState field by reflection. The methods are static and keep no state, so each call
 * queries PackageManager, ActivityManager or KeyguardManager afresh.
 */
package app.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppProcessUtil {


    /****
     * 判断app是否在前台
     * @param context 上下文
     */
    public static boolean isAppOnTop(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(applications,
                new ApplicationInfo.DisplayNameComparator(packageManager));
        // 系统应用包名列表
        List<String> appList = new ArrayList<>();
        // Collects the package names of system apps; the sort above only orders the list and does
        // not change which packages match.
        for (ApplicationInfo app : applications) {
            //判断是否为系统程序
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appList.add(app.packageName);
            }
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int tempVersion = 0;
        try {
            // Build.VERSION.SDK is a string; if it fails to parse, the version is treated as 0,
            // which sends control to the getRunningTasks branch.
            tempVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            tempVersion = 0;
        }
        String topPackageName = null;
        if (tempVersion >= Build.VERSION_CODES.LOLLIPOP) {
            topPackageName = getForegroundProcessName(context);
        } else {
            // Assumes at least one running task is returned, since get(0) on an empty list would
            // throw.
            topPackageName = manager.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        // app在前台，包名为topActivity的包名
        if (topPackageName != null) {
            if (topPackageName.equals(context.getPackageName())) {
                // app在前台
                return true;
            }
            for (String appPackageName : appList) {
                // 判断是不是系统应用
                if (appPackageName.equals(topPackageName)) {
                    // 系统应用
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the process name of the first running process at IMPORTANCE_FOREGROUND whose
     * reflected processState reads 2, or null if none qualifies.
     */
    public static String getForegroundProcessName(Context context) {
        String topPackageName = null;
        Field processStateField = null;
        try {
            processStateField = ActivityManager.RunningAppProcessInfo.class
                    .getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo app : processes) {
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;
                try {
                    // If the field lookup failed, processStateField is null and getInt throws; the
                    // catch leaves state null, no process can match, and null is returned.
                    state = processStateField.getInt(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (state != null && state == 2) {
                    topPackageName = app.processName;
                    break;
                }
            }
        }
        return topPackageName;
    }

    /**
     * Lists packages whose activities answer MAIN with CATEGORY_HOME under MATCH_DEFAULT_ONLY; a
     * package with several home activities appears more than once.
     */
    public static List<String> getHomeLauncherPackages(Context context) {
        List<String> names = new ArrayList<>();
        //得到PackageManager对象
        PackageManager packageManager = context.getPackageManager();
        //得到Intent对象
        Intent intent = new Intent(Intent.ACTION_MAIN);
        //添加category
        intent.addCategory(Intent.CATEGORY_HOME);
        //通过PackageManager对象 得到可以响应这个intent的Activity集合的放回信息。
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            //获得每个 ResolveInfo 的包名并放入一个集合内 以便于 后面查询
            names.add(resolveInfo.activityInfo.packageName);
        }
        return names;
    }

    public static boolean isHomeScreenOnTop(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取正在栈顶的task
        List<ActivityManager.RunningTaskInfo> runningTask = manager.getRunningTasks(1);
        List<String> names = getHomeLauncherPackages(context);
        // Like the pre-Lollipop path of isAppOnTop, this expects getRunningTasks to return at
        // least one entry.
        return names.contains(runningTask.get(0).topActivity.getPackageName());
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }
}
