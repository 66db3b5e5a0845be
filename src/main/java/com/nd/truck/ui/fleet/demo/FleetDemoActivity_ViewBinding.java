/*
 * Connects FleetDemoActivity to its layout. The constructor looks up the banner by id and stores
 * it on the activity. It also attaches a debounced click listener to left_btn that forwards to the
 * activity's onClick. unbind undoes both steps.
 */
package com.nd.truck.ui.fleet.demo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.stx.xhb.androidx.XBanner;

public class FleetDemoActivity_ViewBinding implements Unbinder {
  public FleetDemoActivity target;

  public View leftBtnView;

  @UiThread
  public FleetDemoActivity_ViewBinding(final FleetDemoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.mXBanner, "field 'mXBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetDemoActivity target = this.target;
    // A second unbind call fails here, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;

    // The listener is detached so the button no longer holds a reference back to the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
