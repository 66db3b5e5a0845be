/*
 * Assigns the fragment's select-all checkbox, its recycler view and its revoke button from the
 * inflated layout, and nulls them again on unbind. No click listeners are set here; the fragment
 * attaches its own in initViews. Lookups throw if an id is missing, and unbind may run only once.
 */
package com.nd.truck.ui.personal.car.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AuthInfoFragment_ViewBinding implements Unbinder {
  public AuthInfoFragment target;

  @UiThread
  public AuthInfoFragment_ViewBinding(AuthInfoFragment target, View source) {
    this.target = target;

    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnUnBind = Utils.findRequiredViewAsType(source, R.id.btnUnBind, "field 'btnUnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthInfoFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb = null;
    target.recyclerView = null;
    target.btnUnBind = null;
  }
}
