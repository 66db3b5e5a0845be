/*
 * Looks up the demo activity's back button and banner inside the given view and assigns them to
 * its fields. unbind clears both fields.
 */
package com.nd.truck.ui.drivestate.demo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.stx.xhb.androidx.XBanner;

public class DriveStateDemoActivity_ViewBinding implements Unbinder {
  public DriveStateDemoActivity target;

  @UiThread
  public DriveStateDemoActivity_ViewBinding(DriveStateDemoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so the layout must contain both
    // views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveStateDemoActivity target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.banner = null;
  }
}
