/*
 * Runs the app's main screen: a container with four tabs that swaps fragments, plus a car-info
 * card shown over the monitoring tab. All tab changes go through switchTab. It looks up a fragment
 * in fragmentMap by its tag, hides the previous fragment, shows or adds the new one and recolours
 * the tab labels, so fragmentMap must exist before initFragments or switchTab runs. A map
 * selection reported to notifyItemSelected stores carId and asks the presenter to load that car.
 * showCarInfo fills the card and keeps the result as carInfo, and the refresh, call, replay,
 * navigation, follow and share actions then read carId and carInfo. The role flag read from
 * preferences decides whether the third tab is usable and whether some events switch to the
 * toolbox tab.
 */
package com.nd.truck.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.base.BaseActivity;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.cluster.ClusterItem;
import com.nd.truck.data.network.api.CarMapBeanInfo;
import com.nd.truck.model.RefreshEvent;
import com.nd.truck.model.StartHandleUploadEvent;
import com.nd.truck.service.NDLoactionService;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.drivestate.replay.ReplayActivity;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.fragment.ControllerFragment;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.ui.team.CarReportActivity;
import com.nd.truck.ui.team.CarTeamFragment;
import com.nd.truck.ui.toolbox.ToolBoxFragment;

import app.vehicle.map.ActionDialog;
import app.vehicle.map.CarMapOverlayView;
import app.util.EnvironmentChecker;
import app.util.DistanceUtil;
import app.util.ShareManager;
import app.statistics.UmengTracker;
import app.ui.popup.ListDialog;
import app.dialog.RoadCreateMenuDialog;
import app.room.manager.RoomManager;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts both as the map overlay view that receives car data and as the cluster selection listener
 * handed to ControllerFragment.newInstance.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements CarMapOverlayView, ControllerFragment.ClusterSelectListener {


    @BindView(R.id.tv_compass_end_time)
    public TextView tvCompassEndTime;
    @BindView(R.id.tv_safe_end_time)
    public TextView tvSafeEndTime;

    @BindView(R.id.tv_year_safe_end_time)
    public TextView tvYearSafeEndTime;

    @BindView(R.id.ll_third)
    public LinearLayout ll_third;
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R.id.tv_day_mile)
    public TextView tvDayMile;
    @BindView(R.id.tv_speed)
    public TextView tvSpeed;
    @BindView(R.id.tv_devive_id)
    public TextView tvDeviceId;
    @BindView(R.id.tv_sim)
    public TextView tvSim;
    @BindView(R.id.tv_namephone)
    public TextView tvNamePhone;
    @BindView(R.id.tv_info_car_team)
    public TextView tvInfoCarTeam;
    @BindView(R.id.tv_last_address)
    public TextView tvLastAddress;
    @BindView(R.id.tv_last_time)
    public TextView tvLastTime;
    @BindView(R.id.iv_red_tip_renewflag)
    public ImageView ivRedTipRenewflag;
    @BindView(R.id.iv_red_tip_annualflag)
    public ImageView ivRedTipAnnualflag;
    @BindView(R.id.iv_red_tip)
    public ImageView ivRedTip;
    @BindView(R.id.tv_red_tip_show)
    public TextView tvRedTipShow;
    /**
     * 在线状态
     */
    @BindView(R.id.tv_car_online_status)
    public TextView tvCarOnlineStatus;
    /**
     * 车牌id
     */
    @BindView(R.id.tv_car_num)
    public TextView tvCarNum;
    @BindView(R.id.line_car_info)
    public LinearLayout lineCarInfo;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    //toptab
    @BindView(R.id.tv_conctroller)
    public TextView tvConctroller;
    @BindView(R.id.tv_car_team)
    public TextView tvCarTeam;
    @BindView(R.id.tv_third)
    public TextView tvThird;
    @BindView(R.id.tv_mine)
    public TextView tvMine;

    @BindView(R.id.dot_first)
    public View viewDot;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.tv_call)
    public TextView tvCall;
    @BindView(R.id.tv_driver_history)
    public TextView tvDriverHistory;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_navigation)
    public TextView tvNavigation;
    @BindView(R.id.tv_share_position)
    public TextView tvSharePosition;

    /**
     * Last car shown by showCarInfo; call, replay and navigation do nothing while it is null.
     */
    public CarMapBeanInfo carInfo;
    public ControllerFragment controllerFragment;
    public CarTeamFragment carTeamFragment;
    public ToolBoxFragment toolBoxFragment;
    public PersonalFrag personalFragment;
    public ActionDialog shareDialog;
    /**
     * 刷新动画
     */
    public Animation refreshAnimation;

    /**
     * Tag of the visible tab, one of the MAIN_FRAG_* keys; it is saved into the instance-state
     * bundle and sent with RefreshEvent on restart.
     */
    public String currentTab;
    /**
     * Maps each tab tag to its fragment instance; switchTab ignores any tag that is not a key
     * here, MAIN_FRAG_SAME_RAOD included.
     */
    public Map<String, Fragment> fragmentMap;

    /**
     * Id of the car last selected on the map; set only in notifyItemSelected and read by refresh,
     * share, follow, replay and the report page.
     */
    public String carId;

    public String carTitle;

    /**
     * Fragment currently shown; compared by identity with fragmentMap entries to tell whether the
     * monitoring tab is active.
     */
    public Fragment currentFragment;
    /**
     * Bundle key under which onSaveInstanceState stores currentTab for onRestoreInstanceState to
     * read back.
     */
    public static final String MAIN_TAB_POSITION = "save_tab_position";
    public static final String MAIN_FRAG_CONTROLLER = "main_frag_controller";
    public static final String MAIN_FRAG_CAR_TEAM = "main_frag_car_team"; //车队
    public static final String MAIN_FRAG_SAME_RAOD = "main_frag_same_raod";
    public static final String MAIN_FRAG_HOME_TOOLBOX = "main_frag_home_toolbox"; //工具箱
    public static final String MAIN_FRAG_PERSONAL = "main_frag_personal"; //我的

    public RoadCreateMenuDialog modeDialog;
    public ListDialog photoPopup;
    /**
     * Mode chosen in the mode dialog; the photo list dialog reads it later and forwards it as the
     * "mode" extra to the camera screen.
     */
    public int pickMode = 0; //图片拍照模式

    /**
     * 是否首次按返回键
     */
    public boolean firstBackPress = true;

    /**
     * Read from the "role" preference with a default of true, and read again on every onResume.
     */
    public boolean isDriverRole = true;
    /**
     * RxBus subscription to StartHandleUploadEvent, disposed in onDestroy.
     */
    public Disposable uploadSubscription;

    /**
     * Android calls this after onStart when a saved state exists. If the bundle has no tab key,
     * position is null, fragmentMap.get(null) returns null and switchTab returns early, after
     * hiding the car card.
     */
    @Override
    public void onRestoreInstanceState(@androidx.annotation.NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String position = (String) savedInstanceState.get(MAIN_TAB_POSITION);
        switchTab(position);
        LogUtil.d("mainactivity被拉起来了");
    }

    /**
     * Empty body: the persistable variant neither calls super nor writes anything.
     */
    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState, @androidx.annotation.NonNull PersistableBundle outPersistentState) {

    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        // Stored before super so the tab tag is in the bundle that gets saved.
        outState.putString(MAIN_TAB_POSITION, currentTab);
        super.onSaveInstanceState(outState);
        LogUtil.d("mainactivity被销毁了");
    }


    /**
     * Posts a refresh for the current tab only when a non-empty login token is stored, so a
     * logged-out user coming back triggers no reload.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        String token = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "token", "");
        boolean iLogin = !StringUtils.isNullStr(token);
        if (iLogin) {
            RxBus.getRxBus().post(new RefreshEvent(currentTab));
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The device environment check runs on every stop, so each time the screen leaves the
        // foreground.
        checkDeviceState();
    }

    /**
     * 检查设备状态
     */
    public final void checkDeviceState() {
        // The three EnvironmentChecker calls run on a new thread rather than the main thread. The
        // Looper branch runs only when all three report false, and it prepares a Looper on that
        // worker thread before quitting and looping it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean safe = EnvironmentChecker.isSafe(getApplicationContext());
                boolean screenOn = EnvironmentChecker.isHome(getApplicationContext());
                boolean screenOff = EnvironmentChecker.isReflectScreen(getApplicationContext());
                LogUtil.d("--safe:" + safe + "--isHome:" + screenOn + "--isReflectScreen:" + screenOff);
                if (!safe && !screenOn && !screenOff) {
                    Looper.prepare();
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }
        }).start();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showModePicker() {

        // Only registers the callback; nothing opens the mode dialog here. When a mode is picked
        // it is saved in pickMode, tracked (0 and 1 each have a tracking call), and the photo list
        // dialog opens. modeDialog and photoPopup must already be built, which initView does
        // before calling this.
        modeDialog.setListener(mode -> {
            pickMode = mode;
            if (mode == 0) {
                UmengTracker.getInstance().clickPlusMoments();
            } else if (1 == mode) {
                UmengTracker.getInstance().clickPlusHelp();
            }
            photoPopup.show();
            modeDialog.dismiss();
        });

    }

    public void hideBottomBar() {
        llBottom.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        llBottom.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化碎片对象
     */
    public final void initFragments() {
        // Removes any fragments the FragmentManager restored under the four tab tags before fresh
        // ones are created. Without this, after re-creation the old instances would remain in the
        // container next to the new ones added under the same tags.
        FragmentManager restoredManager = getSupportFragmentManager();
        FragmentTransaction staleTransaction = restoredManager.beginTransaction();
        for (String tag : new String[]{MAIN_FRAG_CONTROLLER, MAIN_FRAG_CAR_TEAM, MAIN_FRAG_HOME_TOOLBOX, MAIN_FRAG_PERSONAL}) {
            Fragment stale = restoredManager.findFragmentByTag(tag);
            if (stale != null) staleTransaction.remove(stale);
        }
        // Committed synchronously, so the removals finish before switchTab adds new fragments with
        // the same tags.
        staleTransaction.commitNowAllowingStateLoss();
        controllerFragment = ControllerFragment.newInstance(this);
        carTeamFragment = new CarTeamFragment();
        toolBoxFragment = new ToolBoxFragment();
        personalFragment = new PersonalFrag();

        // Keys are the same tags switchTab passes to transaction.add, so findFragmentByTag above
        // finds these instances again after the activity is re-created.
        fragmentMap.put(MAIN_FRAG_CONTROLLER, controllerFragment);
        fragmentMap.put(MAIN_FRAG_CAR_TEAM, carTeamFragment);
        fragmentMap.put(MAIN_FRAG_HOME_TOOLBOX, toolBoxFragment);
        fragmentMap.put(MAIN_FRAG_PERSONAL, personalFragment);
        //默认显示controller tab
        switchTab(MAIN_FRAG_CONTROLLER);
    }


    /**
     * Starts with the two foreground location permissions; requestLocationPermission may replace
     * the array for the rest of the activity's life.
     */
    public String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void requestLocationPermission() {
        // Background location is added only when both the device API level and the app's target
        // SDK are above 28. For example, device 30 with target 28 requests only the two foreground
        // permissions.
        int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;

        if (Build.VERSION.SDK_INT > 28 && targetSdkVersion > 28) {
            locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }

        PermissionBuilder permission = PermissionX.init(this)
                .permissions(locationPermissions);
        // PermissionX first shows the reason dialog, then requests, and sends permanently denied
        // ones to the settings dialog; both dialogs take their text from string resources.
        permission.explainReasonBeforeRequest();
        permission.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, getResources().getString(R.string.camera_denny_message), "确定");
            }
        });
        permission.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.camera_denny_message_location), "设置", "取消");
            }
        });
        permission.request(new RequestCallback() {
            @Override
            public void onResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
                // The location service starts only when every requested permission is granted; a
                // partial grant, such as background location refused, leaves it stopped.
                if (isAllGranted) {
                    startService(new Intent(MainActivity.this, NDLoactionService.class));
                }
            }
        });
    }


    @SuppressLint("AutoDispose")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Created first because initFragments and switchTab both read it.
        fragmentMap = new HashMap<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            String qrPath = getIntent().getExtras().getString("type");
        }
        // The flag is written as true and then read back, so flag is always true here.
        AppSharePreferenceUtil.put(AppContext.getInstance(), "first_open_main", true);
        boolean flag = (boolean) AppSharePreferenceUtil.get(MainActivity.this, "first_open_main", true);
        DistanceUtil.init(getApplicationContext());
        //统计app启动
        UmengTracker.getInstance().trackAppStart();
        // Missing preference means driver role; the third tab label depends on it, and onResume
        // rewrites it for non-drivers.
        isDriverRole = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);

        tvThird.setText(isDriverRole ? "同路线" : "工具箱");
        modeDialog = new RoadCreateMenuDialog(this);
        List<String> imgPicker = new ArrayList<>();
        imgPicker.add("拍摄");
        imgPicker.add("从相册中选择");
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(this);
        builder.setListener(new ListDialog.ListDialogListener() {
            @Override
            public void onCancel() {

            }

            // Item text picks album-only or camera and pickMode is passed along. Both dialogs are
            // dismissed after the camera screen starts, so the user returns to the map.
            @Override
            public void onItemClick(String name, int position) {
                Intent intent = new Intent(MainActivity.this, CameraAblumActivity.class);
                Bundle bundle = new Bundle();
                if ("从相册中选择".equals(name)) {
                    bundle.putBoolean("isOnlyAlbum", true);
                } else if ("拍摄".equals(name)) {
                    bundle.putBoolean("isOnlyAlbum", false);
                }
                bundle.putInt("mode", pickMode);
                intent.putExtras(bundle);
                startActivity(intent);
                photoPopup.dismiss();
                modeDialog.dismiss();
            }

        });
        builder.setItems(imgPicker);
        photoPopup = builder.build();

        //分享弹出框
        shareDialog = new ActionDialog(this);
        shareDialog.setListener(shareDialogListener);

        // Fragments are created only after the dialogs, and switchTab inside it needs the tab
        // TextViews already bound.
        initFragments();

        showModePicker();

        requestLocationPermission();

        // Non-driver users are moved to the toolbox tab when an upload starts; drivers stay put.
        // The empty error consumer keeps a stream error from reaching RxJava's global error
        // handler.
        uploadSubscription = RxBus.getRxBus().toEvent(StartHandleUploadEvent.class)
                .subscribe((StartHandleUploadEvent event) -> {
                    if (!isDriverRole) {
                        switchTab(MAIN_FRAG_HOME_TOOLBOX);
                    }
                }, throwable -> {

                });
        if (null != presenter) {
            presenter.checkAppUpdate();
        }
        // Loaded last; the refresh click starts it and showCarInfo clears it.
        refreshAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.nd_anim_roterate);
    }


    /**
     * Fills the car card from presenter data. The refresh spin is cleared before the null check,
     * so it also stops when null arrives. The card becomes visible only while the monitoring tab
     * is current.
     */
    @Override
    public void showCarInfo(CarMapBeanInfo carMapBeanInfo) {
        ivRefresh.clearAnimation();
        if (null == carMapBeanInfo) return;
        if (currentFragment == fragmentMap.get(MAIN_FRAG_CONTROLLER)) {
            lineCarInfo.setVisibility(View.VISIBLE);
        }
        // Role string "4" turns on demo masking: the plate becomes "演示车辆" and the driver line
        // becomes "司机 0000", while all other fields show real data.
        String rolestr = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "1");

        boolean isTanKe = rolestr.equals("4");

        // Kept for the call, replay and navigation buttons.
        this.carInfo = carMapBeanInfo;
        tvCarNum.setText(isTanKe ? "演示车辆" : carMapBeanInfo.getCarNum());

        tvCarOnlineStatus.setSelected(carMapBeanInfo.isOnline());
        tvCarOnlineStatus.setEnabled(carMapBeanInfo.isOnline());
        String onlineStatus = carMapBeanInfo.isOnline() ? "在线" : "离线";
        tvCarOnlineStatus.setText(onlineStatus);

        tvDayMile.setText(carMapBeanInfo.getTodayMile());
        tvSpeed.setText(carMapBeanInfo.getSpeed());
        tvDeviceId.setText(carMapBeanInfo.getDeviceId());
        tvSim.setText(carMapBeanInfo.getSim());

        // Name and phone are joined with no separator, for example "张三" and "13800000000" become
        // "张三13800000000".
        String driverNamePhone = carMapBeanInfo.getDriverName() + carMapBeanInfo.getDriverPhone();
        tvNamePhone.setText(isTanKe ? "司机 0000" : driverNamePhone);


        tvInfoCarTeam.setText(carMapBeanInfo.getCarTeam());
        tvLastAddress.setText(carMapBeanInfo.getLastAddress());
        tvLastTime.setText(carMapBeanInfo.getLastTime());


        tvCompassEndTime.setText(carMapBeanInfo.getEndTimeCompass());
        tvSafeEndTime.setText(carMapBeanInfo.getEndTimeSafe());
        tvYearSafeEndTime.setText(carMapBeanInfo.getEndTimeYearSafe());

        ivRedTipRenewflag.setVisibility(carMapBeanInfo.isRenewFlag() ? View.VISIBLE : View.GONE);
        ivRedTipAnnualflag.setVisibility(carMapBeanInfo.isAnnualFlag() ? View.VISIBLE : View.GONE);
        ivRedTip.setVisibility(carMapBeanInfo.isserFlag() ? View.VISIBLE : View.GONE);

//      显示超期天数
        String text = "";
        // 判断是否超期
        String distanceDays = carMapBeanInfo.getDistanceDays();
        if (!StringUtils.isNullStr(distanceDays)) {
            BigDecimal bigDecimal = new BigDecimal(distanceDays);
            if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
                text = "超期" + bigDecimal.abs() + "天";
                tvRedTipShow.setVisibility(View.VISIBLE);
            } else {
                tvRedTipShow.setVisibility(View.GONE);
            }
        } else {
            tvRedTipShow.setVisibility(View.GONE);
        }
        tvRedTipShow.setText(text);
        // The fleet label depends on getCompass() equal to 1; any other value is reported as a
        // user-built fleet.
        UmengTracker.getInstance().trackCar("车队监控—地图页面", carMapBeanInfo.getCarNum(), carMapBeanInfo.getCarTeam(), carMapBeanInfo.getCompass() == 1 ? "指南针车队" : "用户自建车队");
    }

    /**
     * The card is hidden first on every call. A new load starts only for a selection made while
     * the monitoring tab is current. With select false, item is never read, so switchTab can pass
     * null.
     */
    @Override
    public void notifyItemSelected(boolean select, ClusterItem item) {
        lineCarInfo.setVisibility(View.GONE);
        if (currentFragment == fragmentMap.get(MAIN_FRAG_CONTROLLER) && select) {
            // carId and carTitle are stored before the load, so later refresh, follow and report
            // actions use this car even if the load yields nothing.
            carId = item.getCarId();
            carTitle = item.getTitle();
            presenter.loadCarInfo(item.getCarId());
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.act_main;
    }


    /**
     * 分享弹出框
     */
    public ActionDialog.ActionListener shareDialogListener = new ActionDialog.ActionListener() {
        // First and third actions share with ShareManager modes 2 and 1 respectively; the second
        // only closes the dialog.
        @Override
        public void onFirstAction() {
            shareCar(2);
            shareDialog.dismiss();
        }

        @Override
        public void onSecondAction() {
            shareDialog.dismiss();
        }

        @Override
        public void onThirdAction() {
            shareCar(1);
            shareDialog.dismiss();
        }

    };

    /**
     * Builds the share link from carId and a type of 0 for drivers or 1 otherwise. For example,
     * carId "42" as a driver appends "42&type=0". The mode is passed to ShareManager unchanged.
     */
    public final void shareCar(int mode) {
        String baseUrl = "https://share.example/h5/#/shareAddress?carId=";
        int type = isDriverRole ? 0 : 1;
        baseUrl = baseUrl + carId + "&" + "type=" + type;
        ShareManager.ShareInfo shareInfo = new ShareManager.ShareInfo(baseUrl,
                "卡友向您分享路况",
                "",
                null,
                R.mipmap.icon_app
        );

        ShareManager.getInstance().share(mode, shareInfo);

    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * The code is both the "code" extra and the request code, so onActivityResult gets it back.
     * The toolbox tab is shown right away, while the login screen is open.
     */
    public void toLogin(int code) {
        LogUtil.i("toLogin");
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
        switchTab(MAIN_FRAG_HOME_TOOLBOX);
    }

    /**
     * Null check lets this run before view binding or after views are gone.
     */
    public void setDotVisibility(int visibility) {
        if (null != viewDot) {
            viewDot.setVisibility(visibility);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(" main activityResult:" + requestCode);
        if (10 == requestCode) {
            //点赞
            if (!MAIN_FRAG_SAME_RAOD.equals(currentTab) && MAIN_FRAG_PERSONAL.equals(currentTab)) {
                if (data != null) {
                    long contentId = data.getLongExtra("contentId", 0);
                    int praiseNum = data.getIntExtra("praiseNum", 0);
                }
            }
        }
        // Only RESULT_OK reaches super. Other result codes act as commands: 500 reopens login and
        // 501 reopens user-type selection, both finishing this screen; 900 switches to the toolbox
        // tab; 400 and any other code do nothing.
        if (Activity.RESULT_OK == resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {

            if (500 == resultCode) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else if (400 == resultCode) {

            } else if (900 == resultCode) {
                switchTab(MAIN_FRAG_HOME_TOOLBOX);
            } else if (501 == resultCode) {
                Intent intent = new Intent(this, LoginSelectUserTypeActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    @OnClick({R.id.ll_tab_mine, R.id.ll_tab_car_team, R.id.ll_third, R.id.ll_tab_conctroller, R.id.line_car_info, R.id.iv_refresh, R.id.iv_close, R.id.tv_driver_history, R.id.tv_call,
            R.id.tv_navigation, R.id.tv_follow, R.id.tv_share_position, R.id.tv_more})
    public void onClick(View view) {
        // Repeated taps on the same view inside ButtonUtils' debounce window are dropped before
        // any branch runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_tab_conctroller:
                switchTab(MAIN_FRAG_CONTROLLER);
                UmengTracker.getInstance().clickMonitorNavigationBar();
                UmengTracker.getInstance().clickFirst();
                break;
            case R.id.ll_tab_car_team:
                switchTab(MAIN_FRAG_CAR_TEAM);
                UmengTracker.getInstance().clickFleetNavigationBar();
                UmengTracker.getInstance().browseMoments();
                break;
            // Drivers get no action from the third tab; onResume also hides it for them.
            case R.id.ll_third:
                if (!isDriverRole) {
                    UmengTracker.getInstance().clickToolboxNavigationBar();
                    switchTab(MAIN_FRAG_HOME_TOOLBOX);
                }
                break;
            case R.id.ll_tab_mine:
                UmengTracker.getInstance().clickMy();
                UmengTracker.getInstance().clickMyNavigationBar();
                // Without user info the login screen opens with request code 100 instead of the
                // personal tab.
                if (null == AppContext.userInfo) {
                    toLogin(100);
                } else {
                    switchTab(MAIN_FRAG_PERSONAL);
                }
                break;
            case R.id.iv_close:
                lineCarInfo.setVisibility(View.GONE);
                break;
            case R.id.iv_refresh:
                // Refresh runs only after a car has been picked on the map; the spin keeps going
                // until showCarInfo clears it.
                if (!StringUtils.isNullStr(carId)) {
                    ivRefresh.startAnimation(refreshAnimation);
                    presenter.loadCarInfo(carId);
                }
                break;
            //拨打电话
            case R.id.tv_call:
                UmengTracker.getInstance().clickCallButton("车队监控—地图页面");
                if (carInfo != null) {
                    // The dial intent is wrapped so that a device with no dialer shows a toast
                    // instead of crashing; an empty phone shows a different toast and dials
                    // nothing.
                    try {
                        if(!TextUtils.isEmpty(carInfo.getDriverPhone())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + carInfo.getDriverPhone());
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("联系方式未录入指南针系统");
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("设备不支持通话");
                    }
                }
                break;
            //司机轨迹
            case R.id.tv_driver_history:
                if (carInfo != null) {
                    Intent intent = new Intent(this, ReplayActivity.class);
                    intent.putExtra("carId", carId);
                    intent.putExtra("plateNum", carInfo.getCarNum());
                    intent.putExtra("driverName", carInfo.getDriverName());
                    startActivity(intent);
                }
                UmengTracker.getInstance().clickTrackPlaybackButton("车队监控—地图页面");
                break;
            // Unlike call and replay, the report page opens even when no car is selected, with
            // null carId and plate extras.
            case R.id.tv_more:
                UmengTracker.getInstance().clickSeeMoreButton("车队监控—地图页面");
                Intent repIntent = new Intent(this, CarReportActivity.class);
                repIntent.putExtra("carId", carId);
                repIntent.putExtra("carPlate", carTitle);
                startActivity(repIntent);
                break;
            //导航到TA
            case R.id.tv_navigation:
                UmengTracker.getInstance().clickNavigationButton("车队监控—地图页面");
                if (carInfo != null) {
                    Intent navIntent = new Intent(getApplicationContext(), FleetCreateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("endAddress", carInfo.getLastAddress());
                    bundle.putDouble("endLat", carInfo.getLatitude());
                    bundle.putDouble("endLon", carInfo.getLongitude());
                    navIntent.putExtras(bundle);
                    startActivity(navIntent);
                }
                break;
            // Follow also opens without checking carId.
            case R.id.tv_follow:
                UmengTracker.getInstance().clickTrackViewButton("车队监控—地图页面");
                Intent followIntent = new Intent(getApplicationContext(), FollowCarActivity.class);
                followIntent.putExtra("carId", carId);
                startActivity(followIntent);
                break;
            //共享位置
            case R.id.tv_share_position:
                UmengTracker.getInstance().clickShareLocationButton("车队监控—地图页面");
                shareDialog.show();
                break;
            case R.id.line_car_info:
                Log.d("MainActivity","line_car_info详情--------");
                break;
            default:
                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the upload subscription so its lambda stops holding this activity after
        // destruction.
        if (uploadSubscription != null && !uploadSubscription.isDisposed()) {
            uploadSubscription.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the car-team tab, a back press first walks back one level inside CarTeamFragment
        // while its level is above zero, and only then counts toward exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//双击退出
            if (TextUtils.equals(currentTab, MAIN_FRAG_CAR_TEAM)) {
                if (carTeamFragment != null && carTeamFragment.getLevel() > 0) {
                    carTeamFragment.backLevel2();
                    return false;
                }
            }
            // Double-press exit: the first press arms a 2000 ms window via a Timer thread that
            // resets firstBackPress. A second press inside that window cancels all notifications,
            // finishes, records the exit and ends the process with System.exit(0).
            if (firstBackPress) {
                lineCarInfo.setVisibility(View.GONE);
                ToastUtils.showShort("再按一次退出");
                firstBackPress = false;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        firstBackPress = true;
                    }
                }, 2000);
            } else if (!isFinishing()) {
                NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                systemService.cancelAll();
                finish();
                UmengTracker.getInstance().exitApp();

                System.exit(0);
            }
        }

        // Returns false for every key, back included, without calling super.
        return false;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        String qrPath = "";
        if (intent != null && intent.getExtras() != null && getIntent().getExtras() != null) {
            qrPath = getIntent().getExtras().getString("type");

        }
    }

    /*********************************** tab切换部分 *******************************/
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a role changed on another screen is applied. Drivers get the
        // third tab hidden; others see it labelled as the toolbox.
        boolean rolestr = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        isDriverRole = rolestr;
        if (rolestr) {
            ll_third.setVisibility(View.GONE);
        } else {
            ll_third.setVisibility(View.VISIBLE);
            tvThird.setText("工具箱");
        }
        LogUtil.i("main onresume wx :" + RoomManager.getInstance().connected);
        boolean wx = false;
        wx = RoomManager.getInstance().connected;
        // The recording flag is reset before the launch, so one recording opens
        // FleetCreateActivity only once. The room code is passed as the destination address along
        // with RoomManager's coordinates.
        if (RoomManager.getInstance().recording) {
            RoomManager.getInstance().recording = false;
            Intent intent1 = new Intent(getApplicationContext(), FleetCreateActivity.class);
            intent1.putExtra("endAddress", RoomManager.getInstance().roomCode);
            intent1.putExtra("endLat", RoomManager.getInstance().latitude);
            intent1.putExtra("endLon", RoomManager.getInstance().longitude);
            startActivity(intent1);
        }
    }


    /**
     * 切换tab
     */
    public void switchTab(String position) {
        // Deselecting first hides the car card on every tab change.
        notifyItemSelected(false, null);
        //找到选择的fragment
        Fragment fragment = fragmentMap.get(position);
        // An unknown or null tag leaves currentTab, the visible fragment and the tab colours
        // unchanged.
        if (fragment == null) return;

        this.currentTab = position;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {
            //隐藏上个fragment
            if (currentFragment != null) transaction.hide(currentFragment);

            //显示或添加现有的fragment
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.main_container, fragment, position);
            }
            // Allows state loss so switching still works when called after state was saved, such
            // as from onActivityResult or a restore.
            transaction.commitAllowingStateLoss();
            // Updated only after a successful commit. If anything in the transaction throws, the
            // exception is swallowed, the old fragment stays current and only the colours below
            // change.
            currentFragment = fragment;
        } catch (Exception ignored) {
        }
        updateTabColors(position);
    }


    /**
     * 更新Tab颜色
     */
    public final void updateTabColors(String tabPosition) {
        // Every label starts gray at 14 and only the label matching tabPosition becomes primary
        // colour at 18. An unmatched tag leaves all four gray.
        int mineTextColor = getResources().getColor(R.color.colorGray);
        int carTeamTextColor = getResources().getColor(R.color.colorGray);
        int thrTextColor = getResources().getColor(R.color.colorGray);
        int conctrollerTextColor = getResources().getColor(R.color.colorGray);

        float mineTextSize = 14.0F;
        float carTeamTextSize = 14.0F;
        float thrTextSize = 14.0F;
        float conctrollerTextSize = 14.0F;


        Resources resources = getResources();

        if (MAIN_FRAG_CONTROLLER.equals(tabPosition)) {
            conctrollerTextColor = resources.getColor(R.color.colorPrimary);
            conctrollerTextSize = 18.0F;
        } else if (MAIN_FRAG_CAR_TEAM.equals(tabPosition)) {
            carTeamTextColor = resources.getColor(R.color.colorPrimary);
            carTeamTextSize = 18.0F;
        } else if (MAIN_FRAG_HOME_TOOLBOX.equals(tabPosition)) {
            // The toolbox tag lights tvThird, the label of the third tab.
            thrTextColor = resources.getColor(R.color.colorPrimary);
            thrTextSize = 18.0F;
        } else if (MAIN_FRAG_PERSONAL.equals(tabPosition)) {
            mineTextColor = resources.getColor(R.color.colorPrimary);
            mineTextSize = 18.0F;
        }
        tvConctroller.setTextColor(conctrollerTextColor);
        tvConctroller.setTextSize(conctrollerTextSize);
        tvCarTeam.setTextColor(carTeamTextColor);
        tvCarTeam.setTextSize(carTeamTextSize);

        tvThird.setTextColor(thrTextColor);
        tvThird.setTextSize(thrTextSize);

        tvMine.setTextColor(mineTextColor);
        tvMine.setTextSize(mineTextSize);


    }

}
