package com.nd.truck.ui.loginusertype;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.loginbinding.LoginBindingActivity;
import com.nd.truck.ui.main.MainActivity;

import app.role.select.SelectRolePresenter;
import app.role.select.SelectRoleView;

/**
 * Manager branch of the user-type choice. A platform fleet manager goes on to bind the platform
 * account (LoginBindingActivity, role "2"); a captain of a self-built fleet is confirmed as role
 * 4 and goes to the main screen as a manager.
 */
public class LoginUserTypeActivity extends BaseActivity<SelectRolePresenter> implements SelectRoleView {

    public static final int NONE = 0, PLATFORM_MANAGER = 2, TEAM_CAPTAIN = 4;

    @BindView(R.id.iv_back)
    public View ivBack;
    @BindView(R.id.tv_platform_manager)
    public TextView tvPlatformManager;
    @BindView(R.id.tv_team_captain)
    public TextView tvTeamCaptain;
    @BindView(R.id.btn_next)
    public TextView btnNext;

    public int selectedType = NONE;

    @Override
    public SelectRolePresenter createPresenter() {
        return new SelectRolePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_user_type;
    }

    @Override
    public void initView() {
        super.initView();
        ivBack.setOnClickListener(v -> finish());
        tvPlatformManager.setOnClickListener(v -> select(PLATFORM_MANAGER));
        tvTeamCaptain.setOnClickListener(v -> select(TEAM_CAPTAIN));
        btnNext.setOnClickListener(v -> {
            if (selectedType == PLATFORM_MANAGER) {
                startActivity(new Intent(this, LoginBindingActivity.class));
            } else if (selectedType == TEAM_CAPTAIN) {
                presenter.selectRole(TEAM_CAPTAIN);
            } else {
                ToastUtils.showShort("请选择身份");
            }
        });
    }

    public final void select(int type) {
        selectedType = type;
        tvPlatformManager.setSelected(type == PLATFORM_MANAGER);
        tvTeamCaptain.setSelected(type == TEAM_CAPTAIN);
        btnNext.setSelected(true);
    }

    /**
     * As a manager: "role" false and "rolestr" the confirmed role, then the main screen alone in
     * the task.
     */
    @Override
    public void onRoleSelected(int role) {
        AppSharePreferenceUtil.put(AppContext.getInstance(), "role", false);
        AppSharePreferenceUtil.put(AppContext.getInstance(), "rolestr", String.valueOf(role));
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
