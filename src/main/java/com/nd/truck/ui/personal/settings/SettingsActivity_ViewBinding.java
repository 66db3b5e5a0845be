/*
 * Wires a SettingsActivity to its layout. The constructor looks up each required view under the
 * source view, stores fourteen of them in the activity's fields, and attaches a click listener to
 * twelve views. All twelve listeners forward to the activity's single OnClick method. The
 * clickable views are also kept in this object's view fields so that unbind can later detach their
 * listeners. The constructor runs on the UI thread once the layout exists, and unbind may run only
 * once, after which those activity fields are null again.
 */
package com.nd.truck.ui.personal.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nd.truck.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which makes a second
   * unbind throw.
   */
  public SettingsActivity target;

  /**
   * Each view field here holds a view whose click listener this object installed; it is kept only
   * so unbind can reset that listener to null and drop the reference.
   */
  public View viewUsername;

  public View viewLevel;

  public View viewChangeRole;

  public View viewReBindManage;

  public View viewBack;

  public View viewCustomer;

  public View viewAboutMe;

  public View viewLogout;

  public View viewMessageReminder;

  public View viewUniversalSetting;

  public View viewAuthentication;

  public View viewAccountSafe;

  /**
   * If any id listed here is missing from source, the Utils lookup throws, and the quoted
   * description names the field or method in the message, so the layout must contain every one of
   * these ids.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, optionally cast into an activity field,
    // saved in a view field, then given a listener.
    View view;
    // Fields without a click handler are looked up and cast in one call; a view of a class other
    // than the one given fails the cast.
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_authentication_name = Utils.findRequiredViewAsType(source, R.id.tv_authentication_name, "field 'tv_authentication_name'", TextView.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.rl_authentications = Utils.findRequiredViewAsType(source, R.id.rl_authentications, "field 'rl_authentications'", RelativeLayout.class);
    target.rlUsernameManage = Utils.findRequiredViewAsType(source, R.id.rl_username_manage, "field 'rlUsernameManage'", RelativeLayout.class);
    // For views that are both a field and a click target, the untyped lookup comes first so the
    // same View instance is cast into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.rl_username, "field 'rlUsername' and method 'OnClick'");
    target.rlUsername = Utils.castView(view, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    viewUsername = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'OnClick'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvUserManage = Utils.findRequiredViewAsType(source, R.id.tv_user_manage, "field 'tvUserManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_role, "field 'rlChangeRole' and method 'OnClick'");
    target.rlChangeRole = Utils.castView(view, R.id.rl_change_role, "field 'rlChangeRole'", RelativeLayout.class);
    viewChangeRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvChangeRole = Utils.findRequiredViewAsType(source, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_re_bind_manage, "field 'rlReBindManage' and method 'OnClick'");
    target.rlReBindManage = Utils.castView(view, R.id.rl_re_bind_manage, "field 'rlReBindManage'", RelativeLayout.class);
    viewReBindManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // From here on the views are click targets only; the activity keeps no field for them, so this
    // object's view field is the only reference held for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The rl_avatar view is stored in viewCustomer, and unbind clears it under that name.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'OnClick'");
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'OnClick'");
    viewAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'OnClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'OnClick'");
    viewMessageReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_universal, "method 'OnClick'");
    viewUniversalSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authentication, "method 'OnClick'");
    viewAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'OnClick'");
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Clears everything the constructor set; CallSuper requires any overriding subclass to call
   * this.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first, so any later call sees null and throws
    // instead of clearing twice.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the bound layout's views.
    target.iv_user = null;
    target.tv_user = null;
    target.tv_level = null;
    target.tv_authentication_name = null;
    target.tv_authentication = null;
    target.tv_account = null;
    target.rl_authentications = null;
    target.rlUsernameManage = null;
    target.rlUsername = null;
    target.rlLevel = null;
    target.tvUserManage = null;
    target.rlChangeRole = null;
    target.tvChangeRole = null;
    target.rlReBindManage = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so leaving them set would keep the activity reachable from its views.
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewChangeRole.setOnClickListener(null);
    viewChangeRole = null;
    viewReBindManage.setOnClickListener(null);
    viewReBindManage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewAboutMe.setOnClickListener(null);
    viewAboutMe = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewMessageReminder.setOnClickListener(null);
    viewMessageReminder = null;
    viewUniversalSetting.setOnClickListener(null);
    viewUniversalSetting = null;
    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
  }
}
