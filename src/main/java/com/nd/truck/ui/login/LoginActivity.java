/*
 * A login screen for phone number and SMS code, with a WeChat path that arrives as a broadcast.
 * Text watchers and the checkbox keep the get-code and login buttons enabled only for valid input.
 * Get-code asks the presenter for an SMS and starts a 60-second countdown. Login works out a
 * device account id and calls presenter.login with loginType, thirdPartyToken and loginSource. A
 * "Login" broadcast carrying a code goes to presenter.loginThird. onThirdLoginSuccess either
 * switches the screen into phone-binding mode for the next login or saves the user. saveLoginUser
 * stores the session, binds the push account, chooses the next screen by role and finishes this
 * one.
 */
package com.nd.truck.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.TimeUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.commonsdk.UMConfigure;

import app.activity.ActivityStackManager;
import app.truck.db.SearchItemUtils;
import app.room.manager.RoomManager;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.util.UserInfoManager;
import app.statistics.UmengTracker;

import java.util.Objects;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.username)
    public EditText username;
    @BindView(R.id.tv_86)
    public TextView tv_86;
    @BindView(R.id.et_get_code)
    public EditText etGetCode;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    public MessageReceiver messageReceiver;
    public String loginType = "1";// 1是手机号登录 2是微信登录 默认是手机
    public String thirdPartyToken = "";// 三方token 默认是空
    /**
     * Empty for phone login. Set to "2" once a first WeChat login switches the screen to phone
     * binding.
     */
    public String loginSource = "";
    /**
     * Read from the launch extra "code" and 0 when absent. A value of 800 makes Back open
     * MainActivity, and 900 is returned as the activity result after login.
     */
    public int resultCode = 0;
    @BindView(R.id.line_login_base)
    public LinearLayout lineLoginBase;

    @OnClick({R.id.btn_login, R.id.iv_back, R.id.get_code,
            R.id.iv_wx, R.id.iv_apple, R.id.tv_xieyi, R.id.tv_yinsi,R.id.line_login_base})
    public void Onclick(View view) {
        // Repeated taps on the same view in quick succession are ignored.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                // The Umeng test device info array supplies its first element as a fallback id.
                String deviceUid = UMConfigure.getTestDeviceInfo(AppContext.getInstance())[0];
                // The push service device id wins when it is non-empty. Otherwise the Umeng id is
                // used.
                AppContext.userAccount = TextUtils.isEmpty(PushServiceFactory.getCloudPushService().getDeviceId()) ?
                        deviceUid : PushServiceFactory.getCloudPushService().getDeviceId();
                LogUtil.i("login  deviceUid :" + AppContext.userAccount);
                if (TextUtils.isEmpty(AppContext.userAccount)) {
                    // If both ids are empty, an id is built from the phone number and the current
                    // time, so repeated attempts get different values.
                    AppContext.userAccount = Md5Util.toLong(username.getText().toString() + TimeUtils.getNowString());
                }
                showLoadings("登录中");
                presenter.login(loginType, username.getText().toString(), etGetCode.getText().toString(),
                        AppContext.userAccount, thirdPartyToken, loginSource);
                break;
            case R.id.iv_back:
                AppContext.lastPageUrl = "";
                finish();
                break;
            case R.id.get_code:
                if (TextUtils.isEmpty(username.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    // This accepts 11 or more characters, but the phone watcher only enables this
                    // button at exactly 11.
                    if (username.getText().toString().length() >= 11) {
                        presenter.sendVerifyCode(username.getText().toString());
                        // The countdown and the disabled state start at once, without waiting for
                        // the send result. onAccountNotFound undoes both.
                        codeTimer.start();
                        getCode.setEnabled(false);
                    } else {
                        ToastUtils.showShort("请输入正确手机号");
                    }
                }
                break;
            case R.id.iv_login_wx:
                // This sends a WeChat auth request asking for user-info scope. MessageReceiver
                // passes any code it receives to presenter.loginThird.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppContext.wxApi.sendReq(req);
                break;
            case R.id.tv_privacy_policy:
                // The page opens in CommonWebViewActivity, with the second argument as its title.
                openWebPage("https://app.example/h5/#/userConceal?appType=app", "隐私协议");
                break;
            case R.id.tv_user_agreement:
                openWebPage("https://app.example/h5/#/userAgreement?appType=app", "用户协议");
                break;
            case R.id.line_login_base:
                // Tapping the base layout closes the soft keyboard.
                hideKeyboard();
                break;
        }
    }


    /**
     * 更新登录按钮状态
     */
    public void updateLoginButton() {
        // The lengths must match exactly. For example, a 10-character phone number keeps login
        // disabled even with a 6-digit code and the box checked.
        if (username.getText().toString().length() == 11 && etGetCode.getText().toString().length() == 6 && checkbox.isChecked()) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * 注册登录广播
     */
    public void registerLoginReceiver() {
        messageReceiver = new LoginActivity.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Login");
        // The receiver is not exported, so only broadcasts from inside this app reach it.
        registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 获取验证码倒计时
     */
    public CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 59,400 ms left shows "59s".
            long second = millisUntilFinished / 1000;
            getCode.setText(second + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label is restored and the button can request a new
            // code.
            getCode.setText("获取验证码");
            getCode.setEnabled(true);
        }
    };

    @Override
    public void onLoginSuccess(LoginResponse.User user) {
        // The user is saved first, then the login is tracked with a null login type.
        saveLoginUser(user);
        if (user.getUserInfo() != null) {
            UmengTracker.getInstance().trackLogin(null, user.getUserInfo().getId());
        }
    }

    public final void openWebPage(String url, String title) {
        Bundle mBundle = new Bundle();
        mBundle.putString("loadUrl", url);
        mBundle.putString("title", title);
        appContext.openPage(this, CommonWebViewActivity.class, mBundle);
    }

    // 登录
    @Override
    public void onThirdLoginSuccess(LoginResponse.User user) {
        // On a first WeChat login the account is switched to phone binding. The next press of
        // btn_login then sends loginType "2" with the WeChat token.
        if (user.isFirstLogin()) {
            // 绑定手机号
            ToastUtils.showShort("微信登录成功，请绑定手机号");
            loginType = "2";
            thirdPartyToken = user.getToken();
            loginSource = "2";
            tv_title.setText("绑定手机");
            ll_bottom.setVisibility(View.GONE);
        } else {
            // 登录逻辑
            ToastUtils.showShort("登录成功");
            // The token is given to the presenter before the user is saved, and saving then
            // navigates and finishes the screen.
            presenter.setToken(user.getToken());
            saveLoginUser(user);
            if (user.getUserInfo() != null) {
                UmengTracker.getInstance().trackLogin("weixin", user.getUserInfo().getId());
            }
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        // Every other activity is closed, so Back cannot return to a screen from the previous
        // session.
        ActivityStackManager.getInstance().finishAllExcept(LoginActivity.class);

        LogUtil.i("login initView");
        SearchItemUtils.clearSearchItems();
        // The receiver must exist before any "Login" broadcast arrives. onDestroy unregisters it.
        registerLoginReceiver();

        Typeface myFont = Typeface.createFromAsset(getAssets(), "font/DIN-Medium.otf");
        username.setTypeface(myFont);
        etGetCode.setTypeface(myFont);
        tv_86.setTypeface(myFont);

        // Get-code stays off until the phone watcher sees exactly 11 characters.
        getCode.setEnabled(false);

        // Without extras, resultCode keeps its default of 0.
        if(getIntent().getExtras()!=null)
        resultCode = getIntent().getExtras().getInt("code", 0);


        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is checked on each change, not just the edited part, so pasting
                // or deleting text gives the right state.
                if (username.getText().toString().length() == 11) {
                    getCode.setEnabled(true);
                } else {
                    getCode.setEnabled(false);
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Ticking or unticking the agreement box rechecks whether login is allowed.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> updateLoginButton());
        etGetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAccountNotFound() {
        // onFinish is called directly to restore the label and re-enable get-code. cancel then
        // stops later ticks, which would otherwise overwrite the label again.
        codeTimer.onFinish();
        codeTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("login onDestroy");
        // onDestroy clears the field after cancelling, which is why it is null-checked here.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed on release. A launch code of 800 opens MainActivity before this
        // screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (resultCode == 800){
                appContext.openPage(this, MainActivity.class);
            }
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen resumes, including when the user comes back from another app.
        presenter.autoLogin();
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            // Intents without extras are ignored.
            if (bundle == null) {
                return;
            }

            String code = bundle.getString("code");

            // The push device id is sent together with the received code.
            presenter.loginThird(code, AppContext.cloudPushService.getDeviceId());
        }
    }

    public void saveLoginUser(LoginResponse.User user) {
        // The room, user info and role are set even when userInfo is null. In that case the method
        // returns before push binding, preferences, navigation and finish.
        RoomManager.getInstance().roomId = user.getTeamId();
        AppContext.userInfo = user.getUserInfo();
        AppContext.userRole = user.getRole();
        if (user.getUserInfo() == null) {
            return;
        }

        UserInfoManager.recordFirstLoginToday(user);
        // Binding runs asynchronously and its result is only logged, so navigation does not wait
        // for it.
        AppContext.cloudPushService.bindAccount(user.getUserInfo().getId(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("PushBind", "bindAccount success" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("PushBind", "bindAccount failed");
            }
        });
        AppSharePreferenceUtil.put(AppContext.getInstance(), "token", user.getToken());
        AppSharePreferenceUtil.put(AppContext.getInstance(), "rolestr", user.getRole());
        String role = user.getRole();
        // Role "4" marks a first open. Roles "0" and "1" store role=true and roles "2" and "4"
        // store false, and both groups open MainActivity. Any other role, including null, goes to
        // LoginSelectUserTypeActivity.
        if ("4".equals(role)) {
            AppContext.firstOpen = true;
        } else {
            AppContext.firstOpen = false;
        }
        if ("1".equals(role) || "0".equals(role)) {
            AppSharePreferenceUtil.put(AppContext.getInstance(), "role", true);
            appContext.openPage(this, MainActivity.class);
        } else if ("2".equals(role) || "4".equals(role)) {
            AppSharePreferenceUtil.put(AppContext.getInstance(), "role", false);
            appContext.openPage(this, MainActivity.class);
        } else {
            startActivity(new Intent(this, LoginSelectUserTypeActivity.class));
        }

        // Only code 900 is passed back to the launching activity as the result.
        if (resultCode == 900) {
            setResult(resultCode);
        }
        finish();
    }

    public final void hideKeyboard(){
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
