/*
 * Connects CarInfoActivity's six view fields to its layout and sends clicks on the back view to
 * the activity's onClick; unbind reverses both. The back view is also kept in this object's own
 * field, so unbind can still detach its listener after the activity's fields are nulled. unbind is
 * valid once per binding; a second call throws IllegalStateException.
 */
package com.nd.truck.ui.drivestate.cardetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  public CarInfoActivity target;

  public View view7f09026e;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f09026e = view;
    // Debouncing ignores a repeat click that arrives before the main thread re-enables clicking,
    // so one double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
    target.mTvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'mTvPlateType'", TextView.class);
    target.mTvModelType = Utils.findRequiredViewAsType(source, R.id.tv_model_type, "field 'mTvModelType'", TextView.class);
    target.mTvChassis = Utils.findRequiredViewAsType(source, R.id.tv_chassis, "field 'mTvChassis'", TextView.class);
    target.mTvPowerNo = Utils.findRequiredViewAsType(source, R.id.tv_power_no, "field 'mTvPowerNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A null target means unbind already ran; failing fast keeps the listener removal below from
    // running on a cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPlate = null;
    target.mTvPlateType = null;
    target.mTvModelType = null;
    target.mTvChassis = null;
    target.mTvPowerNo = null;

    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
  }
}
