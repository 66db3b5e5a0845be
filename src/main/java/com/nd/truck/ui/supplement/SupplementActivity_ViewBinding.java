/*
 * Binds SupplementActivity's input field and counter, and sends clicks on the back and save views
 * to its onClick through debouncing listeners. All four lookups are required, so a missing id
 * fails at bind time rather than later. unbind nulls the activity fields and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package com.nd.truck.ui.supplement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class SupplementActivity_ViewBinding implements Unbinder {
  public SupplementActivity target;

  public View backClickView;

  public View saveClickView;

  @UiThread
  public SupplementActivity_ViewBinding(final SupplementActivity target, View source) {
    this.target = target;

    View view;
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'onClick'");
    // Kept so unbind can detach this listener.
    backClickView = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveClickView = view;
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
    SupplementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.et_input = null;
    target.tv_input = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
