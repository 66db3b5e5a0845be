/*
 * Binds the three row views of an UnAuthorizationAdaputer.VH to its fields from an item view and
 * clears them again; the constructor fills them in and unbind sets them back to null, so unbind
 * may run only once per binding.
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

public class UnAuthorizationAdaputer$VH_ViewBinding implements Unbinder {
  public UnAuthorizationAdaputer.VH target;

  @UiThread
  public UnAuthorizationAdaputer$VH_ViewBinding(UnAuthorizationAdaputer.VH target, View source) {
    this.target = target;

    // Each lookup requires a view with that id of the given type to exist under source; otherwise
    // it fails with an exception that names the field.
    target.rl_authorization_item = Utils.findRequiredViewAsType(source, R.id.rl_authorization_item, "field 'rl_authorization_item'", RelativeLayout.class);
    target.tv_authorization_item_name = Utils.findRequiredViewAsType(source, R.id.tv_authorization_item_name, "field 'tv_authorization_item_name'", TextView.class);
    target.tv_authorization_ts = Utils.findRequiredViewAsType(source, R.id.tv_authorization_ts, "field 'tv_authorization_ts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAuthorizationAdaputer.VH target = this.target;
    // Because target is cleared just below, a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_authorization_item = null;
    target.tv_authorization_item_name = null;
    target.tv_authorization_ts = null;
  }
}
