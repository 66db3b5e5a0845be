/*
 * Shows a form that takes an account and a password and sends them to SolraNoPresenter.solraNo.
 * The presenter reports back through onBindResult, which stores role values and opens MainActivity
 * as a fresh task. initView wires every interaction on the screen: the text watchers and the
 * checkbox listener all call updateLoginButton, the background hides the keyboard, the two
 * agreement links open web pages, and the back icon finishes the activity. The @BindView fields
 * must already be bound when initView runs.
 */
package com.nd.truck.ui.loginbinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;
import com.umeng.umcrash.R;

import app.solrano.SolraNoPresenter;
import app.solrano.SolraNoView;
import app.util.ClickUtils;

import java.util.Objects;

/**
 * Screen that binds an account and password through SolraNoPresenter. The login button is
 * enabled only while both trimmed fields are non-blank and the agreement box is checked.
 */
public class LoginBindingActivity extends BaseActivity<SolraNoPresenter> implements SolraNoView {

    @BindView(com.nd.truck.R.id.line_login_bind_base)
    public LinearLayout lineLoginBindBase;
    @BindView(com.nd.truck.R.id.et_username)
    public EditText etUsername;
    @BindView(com.nd.truck.R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.checkbox)
    public CheckBox cb;
    @BindView(com.nd.truck.R.id.btn_login)
    public Button btnLogin;
    @BindView(com.nd.truck.R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(com.nd.truck.R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;
    @BindView(com.nd.truck.R.id.iv_back)
    public ImageView ivBack;

    /**
     * Gives the presenter this view so that its result reaches onBindResult.
     */
    @Override
    public SolraNoPresenter createPresenter() {
        return new SolraNoPresenter(this);
    }


    /**
     * Takes the same path whatever isSuccess is: it stores role=false and rolestr="2" in shared
     * preferences, then starts MainActivity.
     */
    @Override
    public void onBindResult(boolean isSuccess) {
        AppSharePreferenceUtil.put(AppContext.getInstance(), "role", false);
        AppSharePreferenceUtil.put(AppContext.getInstance(), "rolestr", "2");
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so pressing back from
        // MainActivity cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return com.nd.truck.R.layout.activity_login_binding;
    }

    @Override
    public void initView() {
        super.initView();

        // The two watchers and the checkbox listener each recompute the button state on every
        // change. Until the first change happens, the button keeps whatever state the layout gives
        // it.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Goes through the static refreshLoginButton, which simply calls updateLoginButton
                // on this activity.
                refreshLoginButton(LoginBindingActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //验证协议复选框
        cb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateLoginButton();
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginButton(LoginBindingActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Tapping the background removes the soft keyboard from whichever field has focus.
        lineLoginBindBase.setOnClickListener((View v) -> {
            hideKeyboard();
        });

        btnLogin.setOnClickListener((View v) -> {
            // Ignores the tap when ClickUtils.isFastClick reports it, so a double tap does not
            // send the request twice.
            if (ClickUtils.isFastClick()) {
                return;
            }
            String account = etUsername.getText().toString().trim();
            String password = etPwd.getText().toString().trim();
            // Checks again for blank input before sending and shows a short toast asking for the
            // missing field. The account is checked first, so when both fields are blank only the
            // account prompt appears.
            if (StringUtils.isNullStr(account)) {
                ToastUtils.showShort("请输入账号");
                return;
            }
            if (StringUtils.isNullStr(password)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // The answer comes back asynchronously through onBindResult, not as a return value.
            presenter.solraNo(account, password);
        });

                tvPrivacyPolicy.setOnClickListener((View v) -> {
                    // Each link opens the shared web-view screen with its own page address and
                    // title.
                    openWebPage("https://portal.example/h5/#/userConceal?appType=app","隐私协议");
                });
                tvUserAgreement.setOnClickListener((View v) -> {
                    openWebPage("https://portal.example/h5/#/userAgreement?appType=app","用户协议");
                });

        ivBack.setOnClickListener((View v)->{
            finish();
        });

    }

    /**
     * 隐藏软键盘
     */
    public final void hideKeyboard() {
        // getCurrentFocus returns null when no view holds focus, and in that case there is no
        // window token to hide. requireNonNull throws if the input service is unavailable.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 刷新登录按钮
     */
    public static void refreshLoginButton(LoginBindingActivity activity) {
        activity.updateLoginButton();
    }

    /**
     * Both fields are trimmed before the check. For example, an account of "  " trims to empty and
     * disables the button, while "abc" with "123" and the box checked enables it.
     */
    public final void updateLoginButton() {
        String account = etUsername.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        if (!StringUtils.isNullStr(account) && !StringUtils.isNullStr(password) && cb.isChecked()) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }


    /**
     * Packs the address under "loadUrl" and the title under "title", then opens the web view
     * through appContext.openPage.
     */
    public final void openWebPage(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", url);
        bundle.putString("title", title);
        appContext.openPage(this, CommonWebViewActivity.class, bundle);
    }
}
