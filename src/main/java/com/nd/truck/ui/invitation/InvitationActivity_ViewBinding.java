/*
 * Binds InvitationActivity's views from a root view. It looks up the code view and the confirm
 * button, stores them in the activity's fields, and routes clicks on the button and on the
 * login-type link to Onclick. The constructor must run before the activity reads those fields.
 * unbind undoes all of this: it clears the fields, removes both click listeners and drops the
 * target, so a second call fails.
 */
package com.nd.truck.ui.invitation;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.VerificationCodeView;

public class InvitationActivity_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and that is how it detects that the bindings were already cleared.
     */
    public InvitationActivity target;

    public View btnSureView;
    /**
     * tv_login_type is wired for clicks only and has no field on the activity, so this reference
     * is what lets unbind remove its listener.
     */
    public View loginTypeView;

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        target.verificationCodeView =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.verificationCodeView,
                        "field 'verificationCodeView'",
                        VerificationCodeView.class);
        View view;
        // findRequiredView throws if the id is missing. The description string tells that error
        // which field and method needed the view.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'Onclick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // Clicks pass through the debouncing listener first. Onclick then applies its own
        // double-click check.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
        view = Utils.findRequiredView(source, R.id.tv_login_type, "method 'Onclick'");
        loginTypeView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.Onclick(p0);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws instead of quietly doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.verificationCodeView = null;
        target.btnSure = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
        loginTypeView.setOnClickListener(null);
        loginTypeView = null;
    }
}
