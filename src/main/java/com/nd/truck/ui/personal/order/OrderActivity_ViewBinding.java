/*
 * Binds OrderActivity's tab layout, view pager and back button to their views in the layout, and
 * routes back-button clicks to OnClick. unbind clears these references and the click listener.
 */
package com.nd.truck.ui.personal.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.nd.truck.R;

public class OrderActivity_ViewBinding implements Unbinder {
  public OrderActivity target;

  public View backView;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the source or the view has the
    // wrong type, so a layout mismatch fails at bind time.
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    // Kept so unbind can remove the listener, because the activity holds no field for this view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    OrderActivity target = this.target;
    // A second unbind call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
