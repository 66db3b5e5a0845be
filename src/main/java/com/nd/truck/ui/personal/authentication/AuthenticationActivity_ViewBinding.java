/*
 * Binds AuthenticationActivity's view fields to the given source tree and sends clicks on the two
 * card images, the submit button and the back button to its OnClick method. The constructor looks
 * up each view by id, casting to the field's type. unbind reverses this by nulling every field and
 * detaching the four listeners, and it may run only once per binding.
 */
package com.nd.truck.ui.personal.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    public AuthenticationActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the activity's fields are nulled.
     */
    public View ivIdBackView;
    public View ivIdPositiveView;
    public View submitView;
    public View backView;

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target,  View source) {
        this.target = target;
        View ivIdBackRaw = Utils.findRequiredView(source, R.id.iv_id_back,"field 'ivIdBack' and method 'OnClick'");
        target.ivIdBack = Utils.castView(ivIdBackRaw, R.id.iv_id_back, "field 'ivIdBack'",ImageView.class);
        ivIdBackView = ivIdBackRaw;

        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // call OnClick twice.
        ivIdBackRaw.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View ivIdPositiveRaw = Utils.findRequiredView(source, R.id.iv_id_positive,"field 'ivIdPositive' and method 'OnClick'");
        target.ivIdPositive = Utils.castView(ivIdPositiveRaw, R.id.iv_id_positive, "field 'ivIdPositive'",ImageView.class);
        ivIdPositiveView = ivIdPositiveRaw;
        ivIdPositiveRaw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View submitRaw = Utils.findRequiredView(source, R.id.btn_submit,"field 'btn_submit' and method 'OnClick'");
        target.btn_submit = Utils.castView(submitRaw, R.id.btn_submit, "field 'btn_submit'",Button.class);
        submitView = submitRaw;

        submitRaw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // The remaining views are display-only and are bound by id and type with no listener.
        target.ll_id_content = Utils.findRequiredViewAsType(source,R.id.ll_id_content,"field 'll_id_content'", LinearLayout.class);
        target.tv_upload_back = Utils.findRequiredViewAsType(source, R.id.tv_upload_back, "field 'tv_upload_back'",TextView.class);
        target.tv_upload_positive = Utils.findRequiredViewAsType(source, R.id.tv_upload_positive, "field 'tv_upload_positive'",TextView.class);
        target.rl_id_bck = Utils.findRequiredViewAsType(source, R.id.rl_id_bck,"field 'rl_id_bck'",RelativeLayout.class);
        target.tv_id_back = Utils.findRequiredViewAsType(source,R.id.tv_id_back,"field 'tv_id_back'", TextView.class);
        target.rl_id_positive = Utils.findRequiredViewAsType(source, R.id.rl_id_positive,"field 'rl_id_positive'",RelativeLayout.class);
        target.tv_id_positive = Utils.findRequiredViewAsType(source,R.id.tv_id_positive,"field 'tv_id_positive'", TextView.class);
        target.tv_id_name = Utils.findRequiredViewAsType(source,R.id.tv_id_name,"field 'tv_id_name'", TextView.class);
        target.rl_authentications = Utils.findRequiredViewAsType(source, R.id.rl_authentications,"field 'rl_authentications'",RelativeLayout.class);
        target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication,"field 'tv_authentication'",TextView.class);
        target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card,"field 'tv_id_card'",TextView.class);
        target.tv_id_date = Utils.findRequiredViewAsType(source, R.id.tv_id_date,"field 'tv_id_date'",TextView.class);
        target.iv_wraning1 = Utils.findRequiredViewAsType(source, R.id.iv_wraning1,"field 'iv_wraning1'",ImageView.class);
        target.iv_wraning2 = Utils.findRequiredViewAsType(source, R.id.iv_wraning2,"field 'iv_wraning2'",ImageView.class);
        target.iv_wraning3 = Utils.findRequiredViewAsType(source, R.id.iv_wraning3,"field 'iv_wraning3'",ImageView.class);
        // iv_back has no field on the activity, so only this binding holds the view, for its
        // listener.
        backView = Utils.findRequiredView(source,R.id.iv_back,"method 'OnClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    AuthenticationActivity target = this.target;
        // A second unbind throws instead of clearing already-null fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as used, so a later unbind call reaches the
        // exception above.
        this.target = null;
        target.ivIdBack = null;
        target.ivIdPositive = null;
        target.btn_submit = null;
        target.ll_id_content = null;
        target.tv_upload_back = null;
        target.tv_upload_positive = null;
        target.rl_id_bck = null;
        target.tv_id_back = null;
        target.rl_id_positive = null;
        target.tv_id_positive = null;
        target.tv_id_name = null;
        target.rl_authentications = null;
        target.tv_authentication = null;
        target.tv_id_card = null;
        target.tv_id_date = null;
        target.iv_wraning1 = null;
        target.iv_wraning2 = null;
        target.iv_wraning3 = null;
        // Detaching the listeners releases the anonymous classes, which capture the activity
        // through target.
        ivIdBackView.setOnClickListener(null);
        ivIdBackView = null;
        ivIdPositiveView.setOnClickListener(null);
        ivIdPositiveView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
