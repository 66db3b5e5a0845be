/*
 * Binds TruckListActivity's views with ButterKnife. The constructor looks up rv_truck and the two
 * buttons in source, fails if any is missing, and routes both buttons' clicks to the activity's
 * onClick through debouncing listeners, which drop rapid repeat taps. unbind undoes this and may
 * run once; a second call throws IllegalStateException.
 */
package com.nd.truck.ui.fleet.truck.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class TruckListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there as the flag that bindings are still live.
   */
  public TruckListActivity target;

  /**
   * Kept so unbind can detach the confirm button's click listener.
   */
  public View viewConfirm;

  /**
   * Kept so unbind can detach the add-truck button's click listener.
   */
  public View viewAddTruck;

  @UiThread
  public TruckListActivity_ViewBinding(final TruckListActivity target, View source) {
    this.target = target;

    View view;
    target.rv_truck = Utils.findRequiredViewAsType(source, R.id.rv_truck, "field 'rv_truck'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_truck, "method 'onClick'");
    viewAddTruck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_truck = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddTruck.setOnClickListener(null);
    viewAddTruck = null;
  }
}
