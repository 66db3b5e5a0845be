/*
 * Drives a two-step phone-number change. The first step shows the stored number locked, sends a
 * code to it and calls verifyPhone with that code. The presenter then calls onPhoneVerified, which
 * flips verifyingOldPhone, clears the inputs and unlocks the number field. The second confirm
 * sends the new number and its code through updateUsernameOrPhone, and onUsernameUpdated closes
 * the screen. A 60-second CountDownTimer, shared by both steps, blocks repeat code requests. Text
 * watchers enable the confirm button only while the number field holds 11 characters and the code
 * field holds 6.
 */
package com.nd.truck.ui.personal.changephone;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.personal.presenter.account.AccountPresenter;
import app.personal.presenter.account.AccountView;

public class ChangePhoneActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_verification)
    public TextView tv_verification;
    @BindView(R.id.username)
    public EditText username;
    @BindView(R.id.getCode)
    public TextView getCode;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.rl_tips)
    public RelativeLayout rl_tips;
    @BindView(R.id.btn_sure)
    public Button btn_sure;
    @BindView(R.id.tv_86)
    public TextView tv_86;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * Chooses the confirm action in OnClick: false sends verifyPhone, true sends
     * updateUsernameOrPhone. Only onPhoneVerified sets it, and nothing resets it, so the second
     * step lasts until the screen closes.
     */
    public boolean verifyingOldPhone = false;

    @Override
    public void onPhoneVerified() {
        verifyingOldPhone = true;
        if (codeTimer != null) {
            // cancel alone does not run onFinish, so onFinish is called first to restore the
            // button label and re-enable getCode; the new number can then request a code at once.
            codeTimer.onFinish();
            codeTimer.cancel();
        }
        // Clearing both fields fires the watchers, which already disable btn_sure; the explicit
        // setEnabled(false) below keeps the button off whatever they computed.
        username.setText("");
        et_code.setText("");
        tv_title.setText("更换手机号");
        tv_verification.setVisibility(View.GONE);
        rl_tips.setVisibility(View.VISIBLE);

        btn_sure.setEnabled(false);
        username.setEnabled(true);
        username.setFocusable(true);
    }

    @Override
    public void onUsernameUpdated() {
        finish();
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // The font is loaded from assets on every initView call and applied only to tv_86.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DIN-Medium.otf");
        tv_86.setTypeface(typeface);

        username.setText(AppContext.userInfo.getPhone());
        tv_tips.setText("更换手机后，下次登录可使用新手机号登录，当前手机号：" + AppContext.userInfo.getPhone());
        // Locked so the first step can only verify the number on record; onPhoneVerified unlocks
        // it.
        username.setEnabled(false);
        getCode.setEnabled(true);
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Needs exactly 11 and exactly 6 characters, e.g. 11 characters with a 5-digit
                // code leaves the button disabled. The same check runs in both watchers, so
                // editing either field re-evaluates it.
                if (username.getText().toString().length() == 11 && et_code.getText().toString().length() == 6) {
                    btn_sure.setEnabled(true);
                } else {
                    btn_sure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (username.getText().toString().length() == 11 && et_code.getText().toString().length() == 6) {
                    btn_sure.setEnabled(true);
                } else {
                    btn_sure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.getCode, R.id.btn_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.getCode:
                if (TextUtils.isEmpty(username.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                } else if (username.getText().toString().length() >= 11) {
                    // The countdown starts before the request is sent, so getCode stays disabled
                    // until onFinish even if sending fails.
                    codeTimer.start();
                    getCode.setEnabled(false);
                    presenter.sendVerificationCode(username.getText().toString());
                } else {
                    ToastUtils.showShort("请输入正确手机号");
                }
                break;
            case R.id.btn_sure:
                if (verifyingOldPhone) {
                    presenter.updateUsernameOrPhone(username.getText().toString(), et_code.getText().toString());
                } else {
                    presenter.verifyPhone(username.getText().toString(), et_code.getText().toString(), "111");
                }
                break;
        }
    }


    /**
     * Counts down 60,000 ms in 1,000 ms ticks. Created with the activity instance, and on tick and
     * finish it writes only to getCode.
     */
    public CountDownTimer codeTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 45,999 ms left shows "45s".
            getCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            getCode.setText("获取验证码");
            getCode.setEnabled(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second onDestroy from calling cancel on a cleared timer.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
}
