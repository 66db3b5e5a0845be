/*
 * Wires ChangePhoneActivity to its layout through ButterKnife. The constructor looks up each view
 * by id and assigns it to the activity's public field, failing if a required view is missing or
 * has the wrong type. The three clickable views, getCode, btn_sure and iv_back, get debouncing
 * listeners that all forward to the activity's single OnClick handler. unbind, allowed once,
 * clears those fields and removes the listeners so the views no longer reference the activity.
 */
package com.nd.truck.ui.personal.changephone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null as its "already cleared"
     * marker.
     */
    public ChangePhoneActivity target;

    /**
     * These three fields keep the clickable views so unbind can detach their listeners; iv_back
     * appears only here and has no field on the activity.
     */
    public View view2131296760;
    public View view2131296414;
    public View view2131296878;

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // requested class, so a layout change surfaces at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_verification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tv_verification'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        // getCode is both a stored field and a click source, so it is looked up once, cast, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'OnClick'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        view2131296760 = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it,
        // which limits double taps on the send-code button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'OnClick'");
        target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv_86'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        // Bound only for its click; OnClick handles iv_back by finishing the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_verification = null;
        target.username = null;
        target.getCode = null;
        target.et_code = null;
        target.rl_tips = null;
        target.btn_sure = null;
        target.tv_86 = null;
        target.tv_tips = null;

        // Removing the listeners drops the anonymous listeners' captured reference to the
        // activity.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
    }
}
