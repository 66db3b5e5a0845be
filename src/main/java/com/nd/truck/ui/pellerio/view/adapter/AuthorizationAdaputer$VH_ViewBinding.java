/*
 * Wires the three views of an authorization row into an AuthorizationAdaputer.VH and clears them
 * again. The constructor finds each view by id and fails with an error naming the field if the
 * view is absent or of another type. unbind nulls the fields and the stored holder.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AuthorizationAdaputer$VH_ViewBinding implements Unbinder {
  public AuthorizationAdaputer.VH target;

  @UiThread
  public AuthorizationAdaputer$VH_ViewBinding(AuthorizationAdaputer.VH target, View source) {
    this.target = target;

    target.rl_authorization_item = Utils.findRequiredViewAsType(source, R.id.rl_authorization_item, "field 'rl_authorization_item'", RelativeLayout.class);
    target.tv_authorization_item_name = Utils.findRequiredViewAsType(source, R.id.tv_authorization_item_name, "field 'tv_authorization_item_name'", TextView.class);
    target.tv_authorization_ts = Utils.findRequiredViewAsType(source, R.id.tv_authorization_ts, "field 'tv_authorization_ts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationAdaputer.VH target = this.target;
    // Clearing target just below makes any second unbind call stop here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_authorization_item = null;
    target.tv_authorization_item_name = null;
    target.tv_authorization_ts = null;
  }
}
