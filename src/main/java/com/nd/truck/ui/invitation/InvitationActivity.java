/*
 * Collects an invite code from a VerificationCodeView and sends it to InvitePresenter for
 * checking. The code view's listener saves each completed code in verifyCode and enables the
 * confirm button, and disables the button again when the input becomes incomplete. Pressing
 * confirm submits the saved code. A successful check opens LoginUserTypeActivity and closes this
 * screen. The login-type link opens that same screen but leaves this one in place.
 */
package com.nd.truck.ui.invitation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.loginusertype.LoginUserTypeActivity;
import com.nd.truck.widget.VerificationCodeView;

import app.invite.InvitePresenter;
import app.invite.InviteView;

public class InvitationActivity extends BaseActivity<InvitePresenter> implements InviteView {
    @BindView(R.id.verificationCodeView)
    public VerificationCodeView verificationCodeView;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    public String verifyCode;

    @OnClick({R.id.tv_login_type, R.id.btn_sure})
    public void Onclick(View view) {
        // A second tap on the same view that comes too soon after the first is dropped, so the
        // code is not submitted twice.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sure:
                // verifyCode is the last complete code the view reported. It stays null if
                // onComplete has never run.
                presenter.checkInviteCode(verifyCode);
                break;
            case R.id.tv_login_type:
                startActivity(new Intent(this, LoginUserTypeActivity.class));
                break;
        }
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initData() {
        super.initData();
        verificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void onComplete(String verifyCode) {
                // The field has to be qualified because the callback parameter has the same name
                // and hides it.
                InvitationActivity.this.verifyCode = verifyCode;
                btnSure.setEnabled(true);
            }

            @Override
            public void onIncomplete(String verifyCode) {
                // verifyCode keeps the earlier complete value here. Only the disabled button stops
                // that stale code from being sent.
                btnSure.setEnabled(false);
            }
        });
    }

    @Override
    public void onInviteSuccess() {
        startActivity(new Intent(this,LoginUserTypeActivity.class));
        // Finishing the activity takes the invitation screen off the back stack, so Back from the
        // next screen does not come back to it.
        finish();
    }
}
