/*
 * Shows the account settings screen and carries out logout, role change or rebind with a
 * verification code, and username or avatar edits. The profile comes from the "userInfo" intent
 * extra and AppContext, role rows are chosen from shared preferences, and the authentication
 * status arrives later from AccountPresenter. Confirmations use a shared confirm dialog, which for
 * role change and rebind leads to a code dialog whose confirm calls unbindAccount. The presenter's
 * answers then finish the screen with a result code. Edits made in child screens come back in
 * onActivityResult and set hasChanged, so leaving by back reports result 300.
 */
package com.nd.truck.ui.personal.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;
import com.nd.truck.data.network.bean.UserCenterResponse;
import com.nd.truck.ui.personal.about.AboutActivity;
import com.nd.truck.ui.personal.authentication.AuthenticationActivity;
import com.nd.truck.ui.personal.authentication.result.ResultActivity;
import com.nd.truck.ui.personal.avatar.AvatarActivity;
import com.nd.truck.ui.personal.changephone.ChangePhoneActivity;
import com.nd.truck.ui.personal.level.UserLevelActivity;
import com.nd.truck.ui.personal.notify.NotifyActivity;
import com.nd.truck.ui.personal.universal.UniversalActivity;
import com.nd.truck.ui.personal.username.UsernameActivity;
import com.noober.background.drawable.DrawableCreator;

import app.account.AccountPresenter;
import app.account.AccountView;
import app.statistics.UmengTracker;
import app.dialog.CodeVerifyDialog;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tv_account)
    public TextView tv_account;
    @BindView(R.id.tv_user_manage)
    public TextView tvUserManage;
    @BindView(R.id.iv_user)
    public ImageView iv_user;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.rl_authentications)
    public RelativeLayout rl_authentications;
    @BindView(R.id.tv_authentication)
    public TextView tv_authentication;
    @BindView(R.id.tv_authentication_name)
    public TextView tv_authentication_name;
    @BindView(R.id.tv_change_role)
    public TextView tvChangeRole;
    @BindView(R.id.rl_change_role)
    public RelativeLayout rlChangeRole;
    @BindView(R.id.rl_reBind_manage)
    public RelativeLayout rlReBindManage;
    @BindView(R.id.rl_username_manage)
    public RelativeLayout rlUsernameManage;
    @BindView(R.id.rl_username)
    public RelativeLayout rlUsername;
    @BindView(R.id.rl_level)
    public RelativeLayout rlLevel;

    /**
     * One dialog instance is reused by the role-change, logout and rebind flows, so each flow
     * calls reset() before setting its own title and buttons.
     */
    public CodeVerifyDialog confirmDialog;
    /**
     * Second dialog, used only for the verification-code step of role change and rebind.
     */
    public CodeVerifyDialog codeDialog;
    public String headImageUrl;
    public String newUsername;
    public UserCenterResponse.UserInfo userInfo;
    public String phoneNumber;
    public AuthenticationDisplayResponse.AuthenticationDisplay authDisplay;

    /**
     * The three constants are passed to setResult as the result code the calling screen receives:
     * 300 for an edited profile, 500 for logout and 501 for a completed unbind.
     */
    private static final int REQUEST_ALTER_USER_INFO = 300;
    private static final int REQUEST_LOGOUT = 500;
    private static final int REQUEST_UNBIND = 501;
    // 标记是否有信息修改
    public boolean hasChanged = false;

    @OnClick({R.id.iv_back, R.id.tv_logout, R.id.rl_avatar, R.id.rl_username,
        R.id.rl_about, R.id.rl_account, R.id.rl_universal,R.id.rl_authentication,
        R.id.rl_notice,R.id.rl_level,R.id.rl_re_bind_manage,R.id.rl_change_role})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Role change and rebind run the same chain: confirm, code dialog,
            // presenter.unbindAccount, then onUnbindSuccess finishes with result 501. Only the
            // confirm text differs.
            case R.id.rl_change_role:
                // 更换身份
                confirmDialog.reset();
                confirmDialog.setCancelable(false);
                confirmDialog.setTitle("更换身份会删除您当前的身份信息，您添加的车辆信息也会被删除，确定要删除当前身份，进行更换吗？");
                confirmDialog.setLeftButton("取消", null);
                confirmDialog.setRightButton("确定", v -> {
                    showUnbindCodeDialog();
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                break;
            case R.id.iv_back:
                // Without an edit, finish() runs with no result set, so the caller gets the
                // default result.
                if (hasChanged) {
                    setResult(REQUEST_ALTER_USER_INFO);
                }
                finish();
                break;
            case R.id.tv_logout:
                // 退出登录
                confirmDialog.reset();
                confirmDialog.setMessage("");
                confirmDialog.setTitle("您确定退出当前登录账号");
                confirmDialog.setLeftButton("取消", null);
                confirmDialog.setRightButton("确定", v -> {
                    // The server logout request goes with the session's token; the local session
                    // is cleared once the server answered (onLoggedOut).
                    presenter.logout();
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                break;
            case R.id.rl_authentication:
                // 认证信息
                Bundle details = new Bundle();
                details.putSerializable("details", authDisplay);
                // authDisplay is null until showAuthenticationDisplay has run, so a tap before the
                // load completes does nothing. Status 4 or 5 opens the result page; every other
                // status opens the authentication form.
                if (authDisplay == null) {
                    break;
                }
                if (authDisplay.getStatus() == 4 || authDisplay.getStatus() == 5) {
                    appContext.openPage(this, ResultActivity.class, details);
                } else {
                    appContext.openPage(this, AuthenticationActivity.class, details);
                }
                break;
            case R.id.rl_avatar:
                // 用户头像
                Bundle bundle = new Bundle();
                bundle.putString("headImg", headImageUrl);
                // Request code 700 is the one onActivityResult matches to read back "headImg".
                startActivityForResult(AvatarActivity.class, 700, bundle);
                break;
            case R.id.rl_username:
                // 司机编辑昵称
                if (AppContext.firstOpen) {
                    return;
                }
                Intent intent = new Intent(this, UsernameActivity.class);
                Bundle b = new Bundle();
                if (userInfo != null) {
                    b.putString("username", userInfo.getUsername());
                }
                intent.putExtras(b);
                // Request code 100 is matched in onActivityResult to read back "username".
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_account:
                // 更换登录手机
                if (AppContext.firstOpen) {
                    return;
                }
                Intent intentChangePhone = new Intent(this, ChangePhoneActivity.class);
                startActivityForResult(intentChangePhone,200);
                break;
            case R.id.rl_re_bind_manage:
                // 管理人员解除绑定
                confirmDialog.reset();
                confirmDialog.setCancelable(false);
                confirmDialog.setTitle("确定要解除当前身份和示例组织账号，重新绑定？");
                confirmDialog.setLeftButton("取消", null);
                confirmDialog.setRightButton("确定", v -> {
                    showUnbindCodeDialog();
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                break;
            case R.id.rl_universal:
                startActivity(new Intent(this, UniversalActivity.class));
                break;

            case R.id.rl_level:
                // 司机级别说明
                startActivity(new Intent(this, UserLevelActivity.class));
                break;
            case R.id.rl_notice:
                startActivity(new Intent(this, NotifyActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onUnbindSuccess() {
        // The presenter calls this once unbindAccount succeeds. It is the end of both the
        // role-change and rebind chains.
        finishWithUnbindResult();
    }

    @Override
    public void onLoggedOut() {
        AppContext.getInstance().logout();
        // setResult must come before finish() for the caller to receive 500. The app session is
        // already cleared one line earlier.
        setResult(REQUEST_LOGOUT);
        UmengTracker.getInstance().trackLogout();
        finish();
    }

    public final void finishWithUnbindResult() {
        setResult(REQUEST_UNBIND);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        confirmDialog = new CodeVerifyDialog(this);
        confirmDialog.build();
        codeDialog = new CodeVerifyDialog(this);
        codeDialog.build();
        if (getIntent().getExtras() != null) {
            // With no extras, or no "userInfo" in them, userInfo stays null and the profile
            // widgets keep whatever the layout shows.
            userInfo = (UserCenterResponse.UserInfo) getIntent().getExtras().getSerializable("userInfo");
        }
        if (userInfo != null) {
            headImageUrl = userInfo.getHeadImg();
            GlideUtil.loadProFilePicture(iv_user, headImageUrl);
            tv_user.setText(userInfo.getUsername());
            // Maps the numeric level to a label. For example, level 3 shows 老司机, while 1 or any
            // value outside 2–4 shows 实习司机.
            switch (userInfo.getLevel()) {
                case 2:
                    tv_level.setText("新手司机");
                    break;
                case 3:
                    tv_level.setText("老司机");
                    break;
                case 4:
                    tv_level.setText("车神");
                    break;
                case 1:
                default:
                    tv_level.setText("实习司机");
            }
        }
        // With no userInfo the company line is set empty rather than left unchanged.
        String company = userInfo == null ? "" : userInfo.getCompany();
        tvUserManage.setText(company);
        // 记录身份
        boolean role = (boolean) AppSharePreferenceUtil.get(AppContext.getInstance(), "role", true);
        int rolrColor = role ? View.GONE : View.VISIBLE;
        int driverRole = role ? View.VISIBLE : View.GONE;
        rlUsername.setVisibility(driverRole);
        rlChangeRole.setVisibility(driverRole);
        rlUsernameManage.setVisibility(rolrColor);
        rlReBindManage.setVisibility(rolrColor);
        // 记录身份
        String rolestr = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), "rolestr", "1");
        String roleString = "";
        if ("1".equals(rolestr) || "0".equals(rolestr)) {
            roleString = "货运司机";
        } else if ("4".equals(rolestr) || "2".equals(rolestr)) {
            roleString = "管理人员";
        }
        tvChangeRole.setText(roleString);
        // The answer comes back in showAuthenticationDisplay. Until then authDisplay is null and
        // the authentication row ignores taps.
        presenter.loadAuthenticationDisplay();
        if (AppContext.userInfo != null) {
            // Appending "" turns the phone into a string. phoneNumber is later shown in the code
            // dialog title.
            phoneNumber = AppContext.userInfo.getPhone() + "";
            tv_account.setText(AppContext.userInfo.getPhone() + "");
        }
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void showAuthenticationDisplay(AuthenticationDisplayResponse.AuthenticationDisplay authenticationDisplay) {
        // Stored for the authentication row's click handler, which passes it to the next screen
        // and checks its status.
        authDisplay = authenticationDisplay;
        tv_authentication.setText(authenticationDisplay.getStatusDescription());
        // Red is kept for statuses 3 and 5; 0 hides the name and turns gray, 1 is green, 4 is
        // blue, and any other status is white. For example, status 5 gives "#FF5167" with the name
        // visible.
        String color = "#FF5167";
        switch (authenticationDisplay.getStatus()) {
            case 0:
                tv_authentication_name.setVisibility(View.GONE);
                color = "#A9A9AB";
                break;
            case 1:
                tv_authentication_name.setVisibility(View.VISIBLE);
                color = "#01C1A3";
                break;
            case 3:
                tv_authentication_name.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_authentication_name.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_authentication_name.setVisibility(View.VISIBLE);
                color = "#3399FF";
                break;
            default:
                color = "#ffffff";
                break;
        }
        tv_authentication_name.setText(authenticationDisplay.getName());
        // Builds a pill with a 24dp corner radius, white fill and a 1dp stroke in the status
        // color. The text below uses the same color, so an unknown status shows white text on
        // white.
        Drawable gradientDrawable =
            new DrawableCreator.Builder().setCornersRadius(UIUtils.dp2Px(24.0F)).setSolidColor(Color.parseColor("#ffffff"))
                .setStrokeColor(Color.parseColor(color)).setStrokeWidth(UIUtils.dp2Px(1.0F)).build();
        tv_authentication.setTextColor(Color.parseColor(color));
        tv_authentication.setBackground(gradientDrawable);
    }

    @Override
    public void onLoginExpired() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns no Intent leaves every field and hasChanged as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                if (data.getExtras() != null) {
                    // If the returned extras are null, newUsername keeps its earlier value, which
                    // is null on the first return and so ends at the empty check below.
                    newUsername = data.getExtras().getString("username");
                }
                if (TextUtils.isEmpty(newUsername)) {
                    return;
                }
                // The label and userInfo are both updated, so the userInfo sent on a later
                // username edit carries the new name.
                tv_user.setText(newUsername);
                if (userInfo != null) {
                    userInfo.setUsername(newUsername);
                }
                // 修改了姓名
                hasChanged = true;
                break;
            case 700:
                if (data.getExtras() != null) {
                    // The returned URL replaces headImageUrl, which a later avatar tap passes back
                    // to AvatarActivity.
                    headImageUrl = data.getExtras().getString("headImg");
                }
                if (TextUtils.isEmpty(headImageUrl)) {
                    return;
                }
                GlideUtil.loadProFilePicture(iv_user, headImageUrl);
                // 修改了头像
                hasChanged = true;
            default:
                break;
        }
    }

    /**
     * Handles the hardware back key on key up the same way as the on-screen back arrow. Returning
     * true consumes the event so the default back handling does not run as well.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (hasChanged) {
                    setResult(REQUEST_ALTER_USER_INFO);
                }
                finish();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Opens the code dialog whose confirm sends presenter.unbindAccount. The dialog stays open
     * afterward, and onUnbindSuccess finishes the whole screen.
     */
    public final void showUnbindCodeDialog() {
        codeDialog.reset();
        codeDialog.setMessage("输入验证码");
        codeDialog.setCancelable(false);
        codeDialog.setTitle("我们已将验证码发送至您的手机" + phoneNumber + "，请注意查收！");
        codeDialog.setShowExtra(true);
        // Each send tap asks the presenter for a code for the phone in AppContext.userInfo, not
        // the phoneNumber field shown in the title.
        codeDialog.setSendCodeListener(view -> presenter.requestCode(AppContext.userInfo.getPhone()));
        codeDialog.setLeftButton("取消", null);
        codeDialog.setRightButton("确定", view -> {
            // The code is read from the "unbind_input_code" preference, not from the dialog's
            // views, so it must be stored there before this button is pressed. An empty default is
            // passed on as is.
            String code = (String)AppSharePreferenceUtil.get(AppContext.getInstance(),"unbind_input_code","");
            presenter.unbindAccount(code);
        });
        codeDialog.show();
    }
}
