/*
 * Binds GasDetailsActivity's views and click handlers. The constructor finds each required view in
 * the given root, assigns it to the activity's field and routes clicks on the confirm, back and
 * map-switch views to the activity's OnClick. unbind reverses this by clearing the fields and
 * listeners, and it can run only once per binding.
 */
package com.nd.truck.ui.personal.oil.gasdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.MyGridView;

public class GasDetailsActivity_ViewBinding implements Unbinder {
  public GasDetailsActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; back and map-switch have
   * no activity field of their own.
   */
  public View viewBtnSure;

  public View viewImgBack;

  public View viewMapSwitch;

  @UiThread
  public GasDetailsActivity_ViewBinding(final GasDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridview1'", MyGridView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_gas = Utils.findRequiredViewAsType(source, R.id.iv_gas, "field 'iv_gas'", ImageView.class);
    target.tv_gas = Utils.findRequiredViewAsType(source, R.id.tv_gas, "field 'tv_gas'", TextView.class);
    target.tv_special_price = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tv_special_price'", TextView.class);
    target.tv_international_price = Utils.findRequiredViewAsType(source, R.id.tv_international_price, "field 'tv_international_price'", TextView.class);
    target.tv_locat = Utils.findRequiredViewAsType(source, R.id.tv_locat, "field 'tv_locat'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // The confirm button is both a field and a click target, so it is looked up once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'OnClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    viewBtnSure = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after another, which
    // keeps a double tap from calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_switch, "method 'OnClick'");
    viewMapSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasDetailsActivity target = this.target;
    // The target is cleared before any other work, so a second unbind call fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.gridview1 = null;
    target.ll_main = null;
    target.iv_gas = null;
    target.tv_gas = null;
    target.tv_special_price = null;
    target.tv_international_price = null;
    target.tv_locat = null;
    target.tv_distance = null;
    target.btn_sure = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewMapSwitch.setOnClickListener(null);
    viewMapSwitch = null;
  }
}
