/*
 * Binds CreateRoomActivity's four view fields and sends clicks on the create button, back and swap
 * views to its onClick. The constructor runs on the UI thread against the inflated layout; unbind
 * may be called once and then clears the fields and all three listeners.
 */
package com.nd.truck.ui.room.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class CreateRoomActivity_ViewBinding implements Unbinder {
  public CreateRoomActivity target;

  public View createView;

  public View backView;

  public View swapView;

  @UiThread
  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
    target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    // btn_create is both a field and a click source, so it is looked up once, cast, and also kept
    // in createView.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'onClick'");
    target.btn_create = Utils.castView(view, R.id.btn_create, "field 'btn_create'", Button.class);
    createView = view;
    // Debounced, so a rapid double tap on create reaches onClick once, before onClick disables
    // btn_create.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back and swap have no fields in the activity; createView, backView and swapView exist so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.swap, "method 'onClick'");
    swapView = view;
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
    CreateRoomActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_start = null;
    target.et_end = null;
    target.et_num = null;
    target.btn_create = null;

    createView.setOnClickListener(null);
    createView = null;
    backView.setOnClickListener(null);
    backView = null;
    swapView.setOnClickListener(null);
    swapView = null;
  }
}
