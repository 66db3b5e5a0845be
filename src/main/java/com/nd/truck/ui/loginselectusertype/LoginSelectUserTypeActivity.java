/*
 * Lets a freshly logged-in user choose between driver and manager before continuing. selectedRole
 * starts as UNSELECTED, and tapping a tile sets it and redraws both tiles. The next button shows a
 * toast while no role is chosen, opens LoginUserTypeActivity for a manager, and for a driver asks
 * the presenter to select the role. onRoleSelected then stores the role in shared preferences and
 * opens LoginDriverInfoActivity. The back key only shows a toast, and the forward button logs out.
 */
package com.nd.truck.ui.loginselectusertype;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity;
import com.nd.truck.ui.loginusertype.LoginUserTypeActivity;

import app.core.common.ui.widget.ToastHelper;
import app.role.select.SelectRolePresenter;
import app.role.select.SelectRoleView;

public class LoginSelectUserTypeActivity extends BaseActivity<SelectRolePresenter> implements SelectRoleView {


	@BindView(R.id.btn_forward)
	public TextView btnForward;

	@BindView(R.id.btn_next)
	public TextView btnNext;

	@BindView(R.id.iv_select_driver)
	public TextView ivSelectDriver;

	@BindView(R.id.iv_select_manager)
	public TextView ivSelectManager;

	// 角色标识
	public static int MANAGER = 0, DRIVER = 1, UNSELECTED = 2;
	/**
	 * Compared against the static role constants by the next button to decide where to go.
	 */
	public int selectedRole = UNSELECTED;


	public final void logout() {
		// Blanking the stored token before returning to LoginActivity ends the session.
		AppSharePreferenceUtil.put(AppContext.getInstance(), "token", "");
		context.startActivity(new Intent(context, LoginActivity.class));
		finish();
	}

	public final void enableNextButton() {
		// Only the selected look changes. Clicks on btnNext are handled in every state, which is
		// why the listener checks for UNSELECTED itself.
		btnNext.setSelected(true);
	}

	@Override
	public void onRoleSelected(int role) {
		// Stores a flag that a role has been chosen, plus the role as text, e.g. DRIVER (1)
		// becomes "1".
		AppSharePreferenceUtil.put(AppContext.getInstance(), "role", true);
		AppSharePreferenceUtil.put(AppContext.getInstance(), "rolestr", String.valueOf(role));
		Intent intent = new Intent(context, LoginDriverInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public SelectRolePresenter createPresenter() {
		return new SelectRolePresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login_select_user_type;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void initView() {
		super.initView();

		btnNext.setSelected(false);

		btnForward.setOnClickListener(v -> logout());

		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The initial 60-pixel bottom margin matches the driver branch of updateRoleSelection.
		mLayoutParams.setMargins(0, 0, 0, 60);
		ivSelectManager.setLayoutParams(mLayoutParams);

		btnNext.setOnClickListener(v -> {
			if (UNSELECTED == selectedRole) {
				ToastHelper.show("请选择身份");
			} else if (MANAGER == selectedRole) {
				startActivity(new Intent(this, LoginUserTypeActivity.class));
			} else {
				presenter.selectRole(selectedRole);
			}
		});

		// The assignment inside the argument updates the field first and then passes the same
		// value on.
		ivSelectDriver.setOnClickListener(v -> updateRoleSelection(selectedRole = DRIVER));
		ivSelectManager.setOnClickListener(v -> updateRoleSelection(selectedRole = MANAGER));
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public final void updateRoleSelection(int role) {
		int iconLeft = 0;
		int iconRight = 0;

		enableNextButton();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Any role other than DRIVER takes the else branch, so MANAGER shows the manager tile as
		// selected and removes its bottom margin.
		if (DRIVER == role) {
			params.setMargins(0, 0, 0, 60);
			iconLeft = R.mipmap.login_type_driver_selected;
			iconRight = R.mipmap.login_type_manager_unselected;
		} else {
			params.setMargins(0, 0, 0, 0);
			iconLeft = R.mipmap.login_type_driver_unselected;
			iconRight = R.mipmap.login_type_manager_selected;
		}

		ivSelectManager.setLayoutParams(params);
		ivSelectDriver.setBackgroundResource(iconLeft);
		ivSelectManager.setBackgroundResource(iconRight);
	}

	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ToastUtils.showShort("请选择身份");
		}
		// super.onKeyDown is never called, so the Activity's own key handling is skipped for every
		// key.
		return false;
	}
}
