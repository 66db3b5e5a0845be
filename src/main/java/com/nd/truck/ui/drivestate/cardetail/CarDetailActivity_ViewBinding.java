/*
 * Connects CarDetailActivity's view fields to the views of its layout and sends clicks on the
 * back, info and custom-time views to the activity's onClick. The constructors fill every field in
 * one pass. unbind later nulls those fields and detaches the three click listeners. The three
 * clickable views are also kept in this object's own fields, because unbind still needs them after
 * the activity's fields are cleared. unbind may run only once per binding; a second call throws.
 */
package com.nd.truck.ui.drivestate.cardetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.nd.truck.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public CarDetailActivity target;

  public View view7f09026e;

  public View view7f09073e;

  public View view7f0906d0;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first,
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method from this
    // description when the id is absent, so a layout that drops the view fails here rather than
    // later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026e = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view7f09073e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnfold1 = Utils.findRequiredViewAsType(source, R.id.tv_unfold1, "field 'tvUnfold1'", TextView.class);
    target.tvUnfold2 = Utils.findRequiredViewAsType(source, R.id.tv_unfold2, "field 'tvUnfold2'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // castView checks the type, so the view with this id must be a Switch or binding throws.
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", Switch.class);
    target.tvTodayMileage = Utils.findRequiredViewAsType(source, R.id.tv_today_mileage, "field 'tvTodayMileage'", TextView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tvTodayTime'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_custom_time, "field 'tvCustomTime' and method 'onClick'");
    target.tvCustomTime = Utils.castView(view, R.id.tv_custom_time, "field 'tvCustomTime'", TextView.class);
    view7f0906d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above instead of touching
    // released views.
    this.target = null;

    target.ivBack = null;
    target.ivCar = null;
    target.tvPlate = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvUnfold1 = null;
    target.tvUnfold2 = null;
    target.tvStart = null;
    target.tvLocation = null;
    target.ivSwitch = null;
    target.tvTodayMileage = null;
    target.tvTodayTime = null;
    target.tvMileage = null;
    target.tvTime = null;
    target.tvCustomTime = null;
    target.barChart = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
    view7f09073e.setOnClickListener(null);
    view7f09073e = null;
    view7f0906d0.setOnClickListener(null);
    view7f0906d0 = null;
  }
}
