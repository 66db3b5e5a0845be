/*
 * Binds the back icon, tab bar and pager of the car tabs screen; unbind clears the three fields,
 * and it may run only once.
 */
package com.nd.truck.ui.personal.car;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.nd.truck.R;

public class AuthorizationCarActivity_ViewBinding implements Unbinder {
  public AuthorizationCarActivity target;

  @UiThread
  public AuthorizationCarActivity_ViewBinding(AuthorizationCarActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationCarActivity target = this.target;
    // A second unbind throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
