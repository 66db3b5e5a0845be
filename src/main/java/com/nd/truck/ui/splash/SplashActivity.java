/*
 * Splash screen that decides where the app goes at launch. initData first handles a VIEW deep link
 * carrying a teamId. It then either shows the privacy dialog that leads into the PermissionX
 * request, or loads the banner and shows a cached advert with a skip countdown, or waits two
 * seconds when there is no cached advert. The skip button, the end of the countdown, a tap on the
 * advert, the timer and the deep link all go through onBannerFailed, which calls routeByToken
 * once. There, a stored token starts the presenter's silent login, whose onLoginSuccess or
 * onLoginFailed picks the next screen, while no token opens login.
 */
package com.nd.truck.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.alibaba.sdk.android.push.CommonCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.TimeUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.ui.invitation.InvitationActivity;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.web.WebActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.commonsdk.UMConfigure;

import app.room.manager.RoomManager;
import app.splash.PrivacyDialog;
import app.splash.SplashExplainListener;
import app.splash.SplashPermissionResultListener;
import app.splash.SplashPresenter;
import app.splash.SplashRationaleListener;
import app.splash.SplashView;
import app.util.ClickUtils;
import app.util.EnvironmentChecker;
import app.util.UserInfoManager;
import app.statistics.UmengTracker;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, View.OnClickListener, CancelAdapt {

    /**
     * Read from the "first_open" preference in initData and defaults to true, so a fresh install
     * goes through the privacy dialog and skips the environment check in onStop.
     */
    public boolean firstOpen = true;
    /**
     * Runtime permissions that must all be granted to skip the privacy dialog; the same array is
     * handed to the PermissionX request.
     */
    public String permissions[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @BindView(R.id.iv_splash)
    public ImageView ivSplash;
    @BindView(R.id.ad_image)
    public ImageView advertView;
    @BindView(R.id.jump_advert)
    public TextView jumpView;
    public PrivacyDialog permissionDialog;

    /**
     * Handle of the advert countdown subscription, kept so the skip button, a tap, completion and
     * onDestroy can stop it through cancelCountdown.
     */
    public Disposable countdownDisposable;

    /**
     * Set on the first routeByToken call so that the several triggers of onBannerFailed route the
     * app only once.
     */
    private boolean routed;

    @SuppressLint({"AutoDispose", "CheckResult"})
    @Override
    public void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate, since a theme must be set before any views
        // are created.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
    }

    /**
     * Returns false as soon as one permission in the array is not granted.
     */
    public final boolean hasAllPermissions() {
        for (String permission : permissions) {
            if (!PermissionX.isGranted(this, permission)) {
                return false;
            }
        }
        return true;
    }

    public final void checkSafeEnvironment() {
        // Runs the three EnvironmentChecker probes on a new background thread so the main thread
        // is not blocked, and logs their results.
        new Thread(new Runnable() {
            @Override
            public void run() {

                boolean safe = EnvironmentChecker.isSafe(getApplicationContext());

                boolean isHome = EnvironmentChecker.isHome(getApplicationContext());

                boolean isReflectScreen = EnvironmentChecker.isReflectScreen(getApplicationContext());

                LogUtil.d("--safe:" + safe + "--isHome:"
                        + isHome + "--isReflectScreen:" + isReflectScreen);
                // 所有检测都未通过时，让该线程停留在消息循环中
                if (!safe && !isHome && !isReflectScreen) {
                    // When all three probes return false, the worker thread prepares a Looper and
                    // enters its loop, which does not return, so the thread stays alive.
                    Looper.prepare();
                    Looper.loop();
                }
            }
        }).start();
    }

    //动态权限
    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void requestPermissions() {
        // The dialog is built once and reused, so later calls only show it again; its agree button
        // starts the permission request.
        if (null == permissionDialog) {
            permissionDialog = new PrivacyDialog(context);
            permissionDialog.setAgreeClickListener(v -> {

                PermissionBuilder request = PermissionX.init(this).permissions(permissions);
                // PermissionX shows the explanation callback before the system prompt; denials
                // that need the settings page go to the rationale listener, and the final outcome
                // goes to the result listener, each given this activity.
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new SplashExplainListener(SplashActivity.this));
                request.onForwardToSettings(new SplashRationaleListener(SplashActivity.this));
                request.request(new SplashPermissionResultListener(SplashActivity.this));
            });
        }
        permissionDialog.show();
    }

    /**
     * Static accessors that expose fields of a given activity to code outside this class.
     */
    public static PrivacyDialog getPermissionDialog(SplashActivity activity) {
        return activity.permissionDialog;
    }

    public static AppContext getAppContext(SplashActivity activity) {
        return activity.appContext;
    }

    public static AppContext getAppContextAlt(SplashActivity activity) {
        return activity.appContext;
    }

    public final void gotoLogin() {
        startActivity(new Intent(context, LoginActivity.class));
        // finish removes the splash so that going back from login does not return here.
        this.finish();
    }

    /**
     * Guarded by routed so it runs once. The empty-string default means a missing token goes
     * straight to login, while a stored token is sent to the presenter, whose answer arrives
     * through onLoginSuccess or onLoginFailed.
     */
    public final void routeByToken() {
        if (routed) {
            return;
        }
        routed = true;
        String token = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            presenter.loginSilently(token);
        } else {
            gotoLogin();
        }
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown after the base teardown; the AutoDispose scope on ON_DESTROY also
        // ends it.
        cancelCountdown();
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // A VIEW intent may carry an extinfo query parameter holding JSON. Its teamId is stored in
        // AppContext.lastPageUrl and, if non-empty, routing starts at once, before the permission
        // check below.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            String extinfo = null;
            if (uri != null) {
                extinfo = uri.getQueryParameter("extinfo");
            }
            if (!TextUtils.isEmpty(extinfo)) {
                try {
                    JSONObject p = new JSONObject(extinfo);
                    AppContext.lastPageUrl = p.getString("teamId");
                    LogUtil.i("  splash  teamid : " + p.getString("teamId"));
                    if (!TextUtils.isEmpty(AppContext.lastPageUrl)) {
                        onBannerFailed();
                    }
                } catch (JSONException e) {
                    // A malformed extinfo, or one without a teamId, throws JSONException, which is
                    // only printed, and startup continues.
                    e.printStackTrace();
                }
            }
        }

        firstOpen = (Boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "first_open", true);
        // The dialog path is taken on the first open or when any permission is missing; the rest
        // of startup is then left to the permission listeners.
        if (firstOpen || !hasAllPermissions()) {//第一次打开，没权限
            requestPermissions();
        } else {
            // The preference key is the app's version name, so the install is tracked once per
            // version: the default true holds on the first launch of a version, and false is
            // stored afterwards.
            Boolean firstInstall = (Boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), Utils.getVersionName(this), true);
            if (firstInstall) {
                UmengTracker.getInstance().trackInstall();
                AppSharePreferenceUtil.put(AppContext.getInstance(), Utils.getVersionName(context), false);
            }

            // The banner request goes out while any cached advert is shown from preferences below.
            presenter.loadBanner();
            if (!firstOpen) {
                String token = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "token", "");
                if (!TextUtils.isEmpty(token)) {
                    presenter.setToken(token);
                }

                //读取缓存
                String json = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "splash_cache", "");
                LogUtil.e("splash: " + json);
                if (TextUtils.isEmpty(json)) {
                    // With no cached advert, a two second timer routes the app on the main thread;
                    // AutoDispose cancels it if the activity is destroyed first.
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())//主线程显示
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    onBannerFailed();
                                }
                            });
                } else {
                    Gson gson = new Gson();
                    // The cache holds a single BannerItem as JSON; showBanner routes immediately
                    // if parsing yields null.
                    BannerResponse.BannerItem bannerItem = gson.fromJson(json, BannerResponse.BannerItem.class);
                    showBanner(bannerItem);
                }
            }
        }
    }

    public BannerResponse.BannerItem banner;


    /**
     * A null banner routes at once. Otherwise the banner is kept for onClick, and the static
     * splash image is hidden in favour of a three second advert.
     */
    public void showBanner(BannerResponse.BannerItem banner) {
        if (null == banner) {
            onBannerFailed();
            return;
        }

        this.banner = banner;
        ivSplash.setVisibility(View.GONE);
        showAdvertWithCountdown(3);
    }

    /**
     * 展示带倒计时器的广告图
     *
     * @param second 广告倒计时时间
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void showAdvertWithCountdown(int second) {

        ((RequestBuilder) Glide.with(this).load(UrlUtils.getLoadUrl(banner.getPictureFirst())).centerCrop()).into(advertView);

        advertView.setVisibility(View.VISIBLE);
        advertView.setOnClickListener(this);

        jumpView.setText(String.format("跳过%ds", 3));
        jumpView.setVisibility(View.VISIBLE);
        jumpView.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            cancelCountdown();
            onBannerFailed();
        });

        // Example with second = 3: interval emits 0 at once, take keeps 4 ticks, and map turns
        // them into 3, 2, 1, 0. The label therefore reads 3s down to 0s, and onComplete routes
        // about three seconds after the start. Ticks are delivered on the main thread and cut off
        // on ON_DESTROY.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map(aLong -> second - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        jumpView.setText(String.format("跳过%ds", aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        cancelCountdown();
                        onBannerFailed();
                    }
                });
    }

    @Override
    public void onLoginSuccess(LoginResponse.User user) {

        // The team id is written into RoomManager only while it is not connected, leaving a live
        // room untouched.
        if (!RoomManager.getInstance().connected){
            RoomManager.getInstance().roomId = user.getTeamId();
        }
        // Without user info the method returns before saving the token, opening a screen or
        // finishing.
        if (user.getUserInfo() == null)
            return;
        UserInfoManager.recordFirstLoginToday(user);
        AppContext.userInfo = user.getUserInfo();

        AppContext.userRole = user.getRole();
        // 阿里云推送绑定UserID
        AppContext.cloudPushService.bindAccount(user.getUserInfo().getId(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("PushTag", "bindAccount success" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("PushTag", "alias failed");
            }
        });



        // The account id starts as the first entry of Umeng's test device info and is replaced by
        // the push service's device id when that is non-empty. If both are empty, the result of
        // Md5Util.toLong on the username plus the current time is used instead.
        String deviceId = UMConfigure.getTestDeviceInfo(AppContext.getInstance())[0];
        if (!TextUtils.isEmpty(AppContext.cloudPushService.getDeviceId()))
            deviceId = AppContext.cloudPushService.getDeviceId();
        AppContext.userAccount = deviceId;

        if (TextUtils.isEmpty(deviceId))
            AppContext.userAccount = Md5Util.toLong(user.getUserInfo().getUsername() + TimeUtils.getNowString());

        // 登录成功 ， token 存至sp中
        AppSharePreferenceUtil.put(AppContext.getInstance(), "token", user.getToken());


        // Returning users are routed by role string. "1" or "0" stores role true and "2" or "4"
        // stores role false, both opening MainActivity, while any other value opens role
        // selection. A first login opens the invitation screen instead.
        if (!user.isFirstLogin()) {
            String roleStr = user.getRole();
            AppSharePreferenceUtil.put(AppContext.getInstance(), "rolestr", roleStr);
            AppContext.isRoleFour = "4".equals(roleStr);
            if ("1".equals(roleStr)||"0".equals(roleStr))
            {
                AppSharePreferenceUtil.put(AppContext.getInstance(), "role", true);
                appContext.openPage(context,MainActivity.class);
            }
            else if ("2".equals(roleStr)||"4".equals(roleStr)) {
                AppSharePreferenceUtil.put(AppContext.getInstance(), "role", false);
                appContext.openPage(context,MainActivity.class);
            }else{
                // 跳转到角色选择页面
                Intent intent = new Intent(context, LoginSelectUserTypeActivity.class);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, InvitationActivity.class);
            startActivity(intent);
        }
        // Reached after every branch, so the splash does not stay on the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Taps are ignored when too fast, when there is no banner, or when the banner is marked as
        // not jumping. Otherwise the countdown stops, the app routes, and the banner URL opens in
        // WebActivity on top.
        if (null == banner || banner.isNotJump()) {
            return;
        }

        cancelCountdown();
        onBannerFailed();

        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WebActivity.URL, banner.getUrl());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onBannerFailed() {
        // Serves as the common exit from the splash for the skip button, countdown end, taps, the
        // two second timer and deep links.
        routeByToken();
    }

    @Override
    public void onLoginFailed() {
        gotoLogin();
    }

    public final void cancelCountdown() {
        // Disposes only a live subscription, so repeated calls from skip, completion and onDestroy
        // have no further effect.
        if (null != countdownDisposable && !countdownDisposable.isDisposed())
            countdownDisposable.dispose();
    }

    @Override
    public void onStop() {
        super.onStop();

        // 首次打开不做环境检测
        if (!firstOpen) {
            // Runs on every stop unless firstOpen is true, so each trip to the background starts a
            // new check thread.
            checkSafeEnvironment();
        }
    }
}
