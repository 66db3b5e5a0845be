/*
 * Application subclass that keeps app-wide static session state (user info and role, last
 * location, push setting, database session, WeChat API) and starts the third-party SDKs. onCreate
 * registers page tracking and reads the saved push setting. Unless the first_open preference is
 * still true, it then runs initSdks, which sets up utilities, the database, WeChat, analytics,
 * updates, crash handling and push in a fixed order. Every openPage overload ends in launchIntent:
 * targets starting with http open WebActivity, and any other target is loaded as an activity class
 * by name. logout clears the session, and showLoginDialog calls it before sending the user to
 * LoginActivity; an uncaught exception relaunches SplashActivity.
 */
package com.nd.truck;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocation;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.framework.core.NDApplication;
import com.nd.truck.base.app.FragmentLifecycle;
import com.nd.truck.data.network.api.ApiRetrofit;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.sqlite.bean.DaoMaster;
import com.nd.truck.data.sqlite.bean.DaoSession;
import com.nd.truck.net.DefaultInterceptor;
import com.nd.truck.net.NetAppLogic;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.splash.SplashActivity;
import com.nd.truck.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.startup.StartupApplication;
import app.room.manager.RoomManager;
import app.statistics.UmengTracker;
import app.activity.ActivityStackManager;
import app.activity.CacheDirManager;
import app.activity.PageTrackingCallbacks;
import app.update.AppUpdateHelper;
import app.dialog.CodeVerifyDialog;

import h.g.b.e.g_2;
import h.g.b.e.h_2;
import h.n.a.a.n0.n_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppContext extends NDApplication {
    public static Map<String, String> paramMap = new HashMap<>();
    public static LoginResponse.UserInfo userInfo;
    public static String userRole;
    public static String userAccount;
    public static AMapLocation lastLocation;
    public static int teamStatus = -1;
    public static boolean isRoleFour;
    /**
     * Push preference loaded from the "notify" preference in onCreate; refreshPushChannel treats 0
     * as on and any other value as off.
     */
    public static int pushNotify;
    public static String lastPageUrl = "";
    public static DaoSession daoSession;
    /**
     * Obtained once when the class loads, before initPush runs PushServiceFactory.init; every push
     * call in this class goes through this shared instance.
     */
    public static CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
    public static boolean firstOpen = false;
    public static IWXAPI wxApi;

    public PageTrackingCallbacks activityLifecycle;

    /**
     * Installed as the default uncaught-exception handler in initSdks; it ignores the thread and
     * throwable and always calls restartOnCrash.
     */
    public Thread.UncaughtExceptionHandler crashHandler = (thread, throwable) -> restartOnCrash();

    public static synchronized void initUtils(@NonNull Application application) {
        Utils.init(application);
    }

    public static AppContext getInstance() {
        // Casts the instance held by NDApplication to this class so callers can reach the
        // non-static methods.
        return (AppContext) instance;
    }

    /**
     * Applies pushNotify to the push channel; results of both calls are only logged, so callers
     * get no success or failure signal.
     */
    public static void refreshPushChannel() {
        if (pushNotify == 0) {
            cloudPushService.turnOnPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i("PushLog", "turn on push success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.i("PushLog", "turn on push fail");
                }
            });
        } else {
            cloudPushService.turnOffPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i("PushLog", "turn off push success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.i("PushLog", "turn off push fail");
                }
            });
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Maps the stored role code in two steps, first to an internal code and then to a label.
     * Example: userRole "4" becomes "2", which returns the fleet-manager label; "0" and "1" both
     * end at the freight-driver label; any other code, or a null userInfo, returns an empty
     * string.
     */
    public static String getUserRoleName() {
        if (userInfo == null) {
            return "";
        }
        String role = "";
        switch (AppContext.userRole) {
            case "1":
                role = "0";
                break;
            case "0":
                role = "1";
                break;
            case "2":
                role = "3";
                break;
            case "4":
                role = "2";
                break;
        }
        switch (role) {
            case "0":
            case "1":
                return "货运司机";
            case "2":
                return "车队管理员";
            case "3":
                return "指南针管理者";
            default:
                return "";
        }
    }

    public final void initPush(Context appContext) {
        // 阿里推送注册
        try {
            // Initialization errors are caught and printed so that registration and the channel
            // setup below still run.
            PushServiceFactory.init(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cloudPushService.register(appContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("PushLog", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("PushLog", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        cloudPushService.removeAlias("", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.i("remove alias  success\n");
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtil.i("remove alias  errorCode\n");
            }
        });
        // The account is bound and the push preference applied only when a user is loaded;
        // otherwise only device registration and channel creation happen.
        if (userInfo != null) {
            cloudPushService.bindAccount(userInfo.getId(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d("PushLog", "bindAccount success" + response);

                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d("PushLog", "bindAccount failed");
                }
            });
            refreshPushChannel();
        }

        //创建NotificationChannels，Android 8.0以上推送必须设置这个
        //通知渠道的id
        String id = "1";
        // 用户看到的通知渠道的名字.
        CharSequence name = "notification channel";
        // 用户看到的通知渠道的描述
        String description = "notification description";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel;
        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public void openPage(Context context, Class<?> cls) {
        openPage(context, cls, null, null);
    }

    public void openPage(Context context, Class<?> cls, Bundle bundle) {
        openPage(context, cls, bundle, null);
    }

    public void openPage(Context context, Class<?> cls, Bundle bundle, Uri uri) {
        openPage(context, cls.getName(), bundle, uri);
    }

    /**
     * A null context falls back to the top activity, or to this application when no activity is on
     * the stack. A target that is empty after trimming hands a not-found text to n_2.a and returns
     * without launching anything.
     */
    public void openPage(Context context, String url, Bundle bundle, Uri uri) {
        final String targetClsPath = url.trim();
        if (context == null) {
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            context = activity != null ? activity : this;
        }
        if (StringUtils.isEmpty(targetClsPath)) {
            n_2.a(context, "找不到页面");
            return;
        }
        resolveUrl(context, targetClsPath);
        launchIntent(context, targetClsPath, bundle, uri);
    }

    /**
     * Logs out before the dialog appears, so session state is already cleared.
     * setCancelable(false) keeps back presses and outside touches from closing it, which leaves
     * the confirm button as the way out.
     */
    public void showLoginDialog(String msg, String title) {
        logout();
        CodeVerifyDialog dialog = new CodeVerifyDialog(ActivityStackManager.getInstance().getTopActivity());
        dialog.build();
        dialog.reset();
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.setTitle(title);
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("code", 800);
                // The stack is cleared before login opens. If no activity remains, openPage falls
                // back to this application as the context, and launchIntent then adds
                // FLAG_ACTIVITY_NEW_TASK.
                ActivityStackManager.getInstance().finishAll();
                openPage(ActivityStackManager.getInstance().getTopActivity(), LoginActivity.class, bundle);
            }
        });
        dialog.show();
    }

    /**
     * @param className 判断的服务名字
     * @return true 在运行 false 不在运行
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // All entries are requested. From Android 8.0 this call reports only the caller's own
        // services, which covers RoomService. An empty list returns false, and class names must
        // match exactly.
        List<ActivityManager.RunningServiceInfo> serviceList =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public String resolveUrl(Context context, String url) {
        return url;
    }

    /**
     * Builds the intent from the target. A string starting with "http", which includes "https",
     * opens WebActivity with the address under the "url" extra. Anything else must be a fully
     * qualified activity class name; otherwise a not-found text goes to n_2.a and nothing starts.
     */
    public void launchIntent(Context context, String url, Bundle bundle, Uri uri) {
        Activity activity = null;
        if (context == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            context = activity != null ? activity : this;
        }
        Intent intent = new Intent();
        if (null != uri) {
            intent.setData(uri);
        }
        if (url.startsWith("http")) {
            bundle = null == bundle ? new Bundle() : bundle;
            bundle.putString("url", url);
            intent.putExtras(bundle);
            intent.setClass(context, WebActivity.class);
        } else {
            try {
                Class cls = Class.forName(url);
                intent.setClass(context, cls);
            } catch (ClassNotFoundException e) {
                n_2.a(context, "找不到对应的界面");
                return;
            }
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The launch is skipped when the top activity already is the target class, so repeated
        // taps don't stack the same page twice.
        Activity act = ActivityStackManager.getInstance().getTopActivity();
        if (act != null) {
            if (url.equals(act.getClass().getName())) {
                return;
            }
        }
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void registerModules() {
        registerModule(1000, new StartupApplication());
        registerModule(1000, new NetAppLogic());
        addListener(new DefaultInterceptor());
        registerLifecycleCallbacks();
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The order matters. initDatabase must run before getDaoSession returns a session, and
     * activityLifecycle, created in onCreate, must exist before setStatisticsEnabled is called.
     * onCreate calls this only when first_open is false, so on a first launch daoSession, wxApi
     * and push stay unset until initSdks is called.
     */
    public void initSdks() {
        init();
        initUtils(this);
        g_2.b builder = g_2.a();
        builder.a(false);
        builder.a(h.g.b.b.b.b());
        h_2.a(builder.a());
        CacheDirManager.createCacheDirs();
        initDatabase();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registers with WeChat again whenever WeChat broadcasts its refresh action, so the app's
        // registration is renewed on request.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将应用的appId注册到微信
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        SAConfigOptions saConfigOptions = new SAConfigOptions("https://analytics.example/sa?project=default");
        saConfigOptions.setAutoTrackEventType(15);
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
        h.y.a.b.b.a(this);
        AppUpdateHelper.start();
        activityLifecycle.setStatisticsEnabled(true);
        UmengTracker.initUmeng(this);
        // From here on, uncaught exceptions on any thread go to crashHandler. It is set before
        // CrashReport.initCrashReport runs two lines below.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        initPush(AppContext.getInstance());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Clears voice-room state, the push account binding, a running RoomService, the static user
     * fields and the stored token, user info and push preference, then empties the API token.
     * Unbind results are ignored.
     */
    public void logout() {
        //如果有语音房删除掉
        RoomManager.getInstance().roomId = 0L;
        RoomManager.getInstance().teamDetails = new TeamDetalisResponse.TeamDetalis();
        cloudPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        if (isServiceRunning(getInstance(), RoomService.class.getName())) {
            // RoomManager is reset before the service is stopped, and only when the service was
            // found running.
            RoomManager.getInstance().reset();
            stopService(new Intent(this, RoomService.class));
        }
        userInfo = null;
        userRole = null;
        AppSharePreferenceUtil.remove(AppContext.getInstance(), "token");
        AppSharePreferenceUtil.remove(AppContext.getInstance(), "userInfo");
        AppSharePreferenceUtil.remove(AppContext.getInstance(), "notify");
        ApiRetrofit.getInstance().setToken("");
    }

    /**
     * Starts SplashActivity with NEW_TASK, which an application context requires, and with
     * CLEAR_TOP. It then kills the current process, so the app comes back in a fresh process
     * instead of continuing after the exception.
     */
    public void restartOnCrash() {
        Intent mStartActivity = new Intent(this, SplashActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final void initDatabase() {
        // Opens or creates searchHistory.db through greenDAO. The single DaoSession is kept in the
        // static field that getDaoSession returns. getWritableDatabase runs on the calling thread,
        // which is the main thread when called from onCreate.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "searchHistory.db", null);
        SQLiteDatabase sqliteDB = devOpenHelper.getWritableDatabase();
        daoSession = new DaoMaster(sqliteDB).newSession();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created and registered before initSdks, which calls setStatisticsEnabled on this
        // instance.
        activityLifecycle = new PageTrackingCallbacks(new FragmentLifecycle());
        registerActivityLifecycleCallbacks(activityLifecycle);
        Handler mainHandler = new Handler();
        // Defaults to 0, meaning the channel is on, when the preference is absent; initPush later
        // passes this value to refreshPushChannel.
        pushNotify = (int) AppSharePreferenceUtil.get(this, "notify", 0);
        MultiDex.install(this);
        // first_open defaults to true, so SDKs start here only after that preference has been set
        // to false.
        boolean isFirst = (boolean) AppSharePreferenceUtil.get(this, "first_open", true);
        if (!isFirst) {
            initSdks();
        }
    }
}
