/*
 * Binds the login layout's views into LoginActivity's fields and sends clicks on eight of those
 * views to the single target.Onclick(View) method, using Butter Knife's debouncing listener so
 * that rapid repeat taps are dropped. The constructor must run once, on the UI thread, against a
 * view tree that contains every listed id. unbind then reverses the work: it clears the target's
 * fields and detaches each listener. A second unbind call throws instead of clearing twice.
 */
package com.nd.truck.ui.login;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.umeng.umcrash.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity so unbind can clear its fields; it becomes null after unbind and serves
     * as the "already cleared" marker.
     */
    public LoginActivity target;

    /**
     * The view* fields keep each clickable view so unbind can detach its listener after the
     * target's fields are nulled.
     */
    public View viewLineLoginBase;

    public View viewBtnLogin;

    public View viewIvBack;

    public View viewGetCode;

    public View viewOnclickFirst;

    public View viewOnclickSecond;

    public View viewUserAgreement;

    public View viewPrivacyPolicy;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view goes through the same steps: find it, cast it to the field's type,
        // keep it in a view* field, then attach a listener that forwards to Onclick.
        view = Utils.findRequiredView(source, com.nd.truck.R.id.line_login_base, "field 'lineLoginBase' and method 'Onclick'");
        target.lineLoginBase = Utils.castView(view, com.nd.truck.R.id.line_login_base, "field 'lineLoginBase'", LinearLayout.class);
        viewLineLoginBase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same Onclick, so that method must tell the views
                // apart by the View it receives.
                target.Onclick(v);
            }
        });
        // Views that need no click handling go through findRequiredViewAsType, which does the
        // lookup and the type check in one call.
        target.username = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.et_username, "field 'username'", EditText.class);
        target.etGetCode = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.et_code, "field 'etGetCode'", EditText.class);
        view = Utils.findRequiredView(source, com.nd.truck.R.id.btn_login, "field 'btnLogin' and method 'Onclick'");
        target.btnLogin = Utils.castView(view, com.nd.truck.R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, com.nd.truck.R.id.iv_back, "field 'ivBack' and method 'Onclick'");
        target.ivBack = Utils.castView(view, com.nd.truck.R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, com.nd.truck.R.id.get_code, "field 'getCode' and method 'Onclick'");
        target.getCode = Utils.castView(view, com.nd.truck.R.id.get_code, "field 'getCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_86 = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.tv_86, "field 'tv_86'", TextView.class);
        // The checkbox id is resolved through the imported R class, while the other ids come from
        // com.nd.truck.R.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, com.nd.truck.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // The four views from here on are bound only for their clicks, and no target field holds
        // them. Their view* field is therefore the only reference unbind has to them.
        view = Utils.findRequiredView(source, com.nd.truck.R.id.iv_login_qq, "method 'Onclick'");
        viewOnclickFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, com.nd.truck.R.id.iv_login_wx, "method 'Onclick'");
        viewOnclickSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, com.nd.truck.R.id.tv_user_agreement, "method 'Onclick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, com.nd.truck.R.id.tv_privacy_policy, "method 'Onclick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so its fields can still be cleared after this.target is nulled.
        // A second call finds null and throws IllegalStateException.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it stops referring to views from the layout it was
        // bound to.
        target.lineLoginBase = null;
        target.username = null;
        target.etGetCode = null;
        target.btnLogin = null;
        target.ivBack = null;
        target.getCode = null;
        target.tv_86 = null;
        target.checkbox = null;
        target.tv_title = null;
        target.ll_bottom = null;

        // Removing each listener drops the view's reference to a listener that captures the
        // activity, and only then is the stored view released.
        viewLineLoginBase.setOnClickListener(null);
        viewLineLoginBase = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewOnclickFirst.setOnClickListener(null);
        viewOnclickFirst = null;
        viewOnclickSecond.setOnClickListener(null);
        viewOnclickSecond = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
