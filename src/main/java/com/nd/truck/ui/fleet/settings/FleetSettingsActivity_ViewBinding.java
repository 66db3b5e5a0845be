/*
 * Binds FleetSettingsActivity's two switches and forwards debounced clicks on iv_back to its
 * onClick; unbind nulls the switch fields, detaches the back listener, and throws if the bindings
 * were already cleared.
 */
package com.nd.truck.ui.fleet.settings;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class FleetSettingsActivity_ViewBinding implements Unbinder {
  public FleetSettingsActivity target;

  public View backButton;

  @UiThread
  public FleetSettingsActivity_ViewBinding(FleetSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.switchs_locat = Utils.findRequiredViewAsType(source, R.id.switchs_locat, "field 'switchs_locat'", Switch.class);
    target.switchs_route = Utils.findRequiredViewAsType(source, R.id.switchs_route, "field 'switchs_route'", Switch.class);
    // iv_back has no activity field, so backButton keeps the view for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backButton = view;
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
    FleetSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.switchs_locat = null;
    target.switchs_route = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
