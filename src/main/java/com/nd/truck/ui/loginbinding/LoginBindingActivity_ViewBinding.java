/*
 * Looks up the eight views of the bind layout and stores each one in the matching
 * LoginBindingActivity field. It attaches no listeners, because the activity sets its own in
 * initView. unbind nulls those fields, and calling it a second time throws.
 */
package com.nd.truck.ui.loginbinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.umeng.umcrash.R;

public class LoginBindingActivity_ViewBinding implements Unbinder {
    public LoginBindingActivity target;

    @UiThread
    public LoginBindingActivity_ViewBinding(LoginBindingActivity target, View source) {
        this.target = target;

        target.lineLoginBindBase = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.line_login_bind_base, "field 'lineLoginBindBase'", LinearLayout.class);
        target.etUsername = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The checkbox id comes from the imported R class, while the other ids come from
        // com.nd.truck.R.
        target.cb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb'", CheckBox.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvUserAgreement = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled, and a null target
        // means unbind already ran.
        LoginBindingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared here; listeners that initView attached stay on the views.
        target.lineLoginBindBase = null;
        target.etUsername = null;
        target.etPwd = null;
        target.cb = null;
        target.btnLogin = null;
        target.tvUserAgreement = null;
        target.tvPrivacyPolicy = null;
        target.ivBack = null;
    }
}
