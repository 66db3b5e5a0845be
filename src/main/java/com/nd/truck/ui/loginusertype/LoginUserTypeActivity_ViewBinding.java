/*
 * Finds LoginUserTypeActivity's back view, its two type options and its next button by id in the
 * given root, and stores each in the activity's public field. unbind clears the same four fields
 * and is allowed only once.
 */
package com.nd.truck.ui.loginusertype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

/**
 * The binding ButterKnife's processor writes for LoginUserTypeActivity's @BindView fields (the
 * build runs no annotation processor). Only assigns fields; the activity sets its own listeners.
 */
public class LoginUserTypeActivity_ViewBinding implements Unbinder {
    public LoginUserTypeActivity target;

    @UiThread
    public LoginUserTypeActivity_ViewBinding(LoginUserTypeActivity target, View source) {
        this.target = target;
        // ivBack is bound as a plain View, so any widget type works for the back control.
        target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // findRequiredViewAsType throws if the id is missing or if the view is not a TextView,
        // naming the field in the message.
        target.tvPlatformManager = Utils.findRequiredViewAsType(source, R.id.tv_platform_manager, "field 'tvPlatformManager'", TextView.class);
        target.tvTeamCaptain = Utils.findRequiredViewAsType(source, R.id.tv_team_captain, "field 'tvTeamCaptain'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginUserTypeActivity target = this.target;
        // Nulling target first turns a repeated unbind into an IllegalStateException instead of a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvPlatformManager = null;
        target.tvTeamCaptain = null;
        target.btnNext = null;
    }
}
