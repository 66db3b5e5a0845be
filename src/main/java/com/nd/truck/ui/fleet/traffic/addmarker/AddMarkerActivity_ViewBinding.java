/*
 * Connects AddMarkerActivity's annotated view fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, assigns it to the activity, and routes clicks on
 * the add and back views through debouncing listeners to the activity's onClick. unbind reverses
 * this by clearing the fields and detaching the listeners, and it can succeed only once.
 */
package com.nd.truck.ui.fleet.traffic.addmarker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AddMarkerActivity_ViewBinding implements Unbinder {
  public AddMarkerActivity target;

  public View tvAddView;
  public View backView;

  @UiThread
  public AddMarkerActivity_ViewBinding(final AddMarkerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    // tv_add is both a bound field and a click target, so one lookup serves both. The view is kept
    // in tvAddView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field in the activity, so it is kept only in backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMarkerActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_input = null;
    target.tv_input = null;
    target.tv_add = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
