/*
 * Binds the name and phone inputs; unbind clears them, and it may run only once.
 */
package com.nd.truck.ui.personal.car;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AddAuthorizationActivity_ViewBinding implements Unbinder {
  public AddAuthorizationActivity target;

  @UiThread
  public AddAuthorizationActivity_ViewBinding(AddAuthorizationActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAuthorizationActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
  }
}
