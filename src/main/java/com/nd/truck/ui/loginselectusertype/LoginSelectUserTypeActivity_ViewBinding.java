/*
 * ButterKnife binding for LoginSelectUserTypeActivity. The constructor looks up the four views by
 * id in source, assigns them to the activity's fields and throws if any is missing or of the wrong
 * type. unbind clears those fields and the target.
 */
package com.nd.truck.ui.loginselectusertype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class LoginSelectUserTypeActivity_ViewBinding implements Unbinder {
	public LoginSelectUserTypeActivity target;

	@UiThread
	public LoginSelectUserTypeActivity_ViewBinding(LoginSelectUserTypeActivity target, View source) {
		this.target = target;

		target.btnForward = Utils.findRequiredViewAsType(source, R.id.btn_forward, "field 'btnForward'", TextView.class);
		target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
		target.ivSelectDriver = Utils.findRequiredViewAsType(source, R.id.iv_select_driver, "field 'ivSelectDriver'", TextView.class);
		target.ivSelectManager = Utils.findRequiredViewAsType(source, R.id.iv_select_manager, "field 'ivSelectManager'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginSelectUserTypeActivity target = this.target;
		// Clearing target on the first unbind makes a repeated call throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnForward = null;
		target.btnNext = null;
		target.ivSelectDriver = null;
		target.ivSelectManager = null;
	}
}
