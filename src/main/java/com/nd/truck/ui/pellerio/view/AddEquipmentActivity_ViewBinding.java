/*
 * Connects the activity's @BindView fields to views in its inflated layout and disconnects them
 * later. The constructor looks up each id under the source view and stores the result on the
 * target, and unbind clears the same fields. The two lists must name the same fields, or a view
 * reference would survive unbinding. A binding can be unbound once, and a second call throws.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

/**
 * One instance per bound activity; it keeps the target so unbind can reach its fields.
 */
public class AddEquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  public AddEquipmentActivity target;

  @UiThread
  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so an id that points at
    // a widget of another type fails here as well.
    target.ivEquipmentBack = Utils.findRequiredViewAsType(source, R.id.iv_equipment_back, "field 'ivEquipmentBack'", ImageView.class);
    // These two fields are declared as plain View, so no cast is requested.
    target.vEquipmentHx1 = Utils.findRequiredView(source, R.id.v_equipment_hx_1, "field 'vEquipmentHx1'");
    target.vEquipmentHx2 = Utils.findRequiredView(source, R.id.v_equipment_hx_2, "field 'vEquipmentHx2'");
    target.ivEquipmentLrd = Utils.findRequiredViewAsType(source, R.id.iv_equipment_lrd, "field 'ivEquipmentLrd'", ImageView.class);
    target.ivEquipmentLrx = Utils.findRequiredViewAsType(source, R.id.iv_equipment_lrx, "field 'ivEquipmentLrx'", ImageView.class);
    target.ivEquipmentSmd = Utils.findRequiredViewAsType(source, R.id.iv_equipment_smd, "field 'ivEquipmentSmd'", ImageView.class);
    target.ivEquipmentSmx = Utils.findRequiredViewAsType(source, R.id.iv_equipment_smx, "field 'ivEquipmentSmx'", ImageView.class);
    target.ivEquipmentSmh = Utils.findRequiredViewAsType(source, R.id.iv_equipment_smh, "field 'ivEquipmentSmh'", ImageView.class);
    target.ivEquipmentWcd = Utils.findRequiredViewAsType(source, R.id.iv_equipment_wcd, "field 'ivEquipmentWcd'", ImageView.class);
    target.ivEquipmentWcx = Utils.findRequiredViewAsType(source, R.id.iv_equipment_wcx, "field 'ivEquipmentWcx'", ImageView.class);
    target.tvEquipmentLr = Utils.findRequiredViewAsType(source, R.id.tv_equipment_lr, "field 'tvEquipmentLr'", TextView.class);
    target.tvEquipmentSm = Utils.findRequiredViewAsType(source, R.id.tv_equipment_sm, "field 'tvEquipmentSm'", TextView.class);
    target.tvEquipmentWc = Utils.findRequiredViewAsType(source, R.id.tv_equipment_wc, "field 'tvEquipmentWc'", TextView.class);
    target.rcvEquipmentCarData = Utils.findRequiredViewAsType(source, R.id.rcv_equipment_car_data, "field 'rcvEquipmentCarData'", RecyclerView.class);
    target.llEquipmentAddCar = Utils.findRequiredViewAsType(source, R.id.ll_equipment_add_car, "field 'llEquipmentAddCar'", LinearLayout.class);
    target.llEquipmentCall = Utils.findRequiredViewAsType(source, R.id.ll_equipment_call, "field 'llEquipmentCall'", LinearLayout.class);
    target.cvEquipmentNext = Utils.findRequiredViewAsType(source, R.id.cv_equipment_next, "field 'cvEquipmentNext'", CardView.class);
    target.tvEquipmentNext = Utils.findRequiredViewAsType(source, R.id.tv_equipment_next, "field 'tvEquipmentNext'", TextView.class);
    target.rlEquipmentLr = Utils.findRequiredViewAsType(source, R.id.rl_equipment_lr, "field 'rlEquipmentLr'", RelativeLayout.class);
    target.rlEquipmentSm = Utils.findRequiredViewAsType(source, R.id.rl_equipment_sm, "field 'rlEquipmentSm'", RelativeLayout.class);
    target.llEquipmentSm = Utils.findRequiredViewAsType(source, R.id.ll_equipment_sm, "field 'llEquipmentSm'", LinearLayout.class);
    target.ivEquipmentCompleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_equipment_complete_icon, "field 'ivEquipmentCompleteIcon'", ImageView.class);
    target.tvEquipmentComplete = Utils.findRequiredViewAsType(source, R.id.tv_equipment_complete, "field 'tvEquipmentComplete'", TextView.class);
    target.llEquipmentCompleteName = Utils.findRequiredViewAsType(source, R.id.ll_equipment_complete_name, "field 'llEquipmentCompleteName'", LinearLayout.class);
    target.ivEquipmentCompleteGps = Utils.findRequiredViewAsType(source, R.id.iv_equipment_complete_gps, "field 'ivEquipmentCompleteGps'", ImageView.class);
    target.tlEquipmentCompleteName = Utils.findRequiredViewAsType(source, R.id.tl_equipment_complete_name, "field 'tlEquipmentCompleteName'", TextView.class);
    target.tlEquipmentCompleteId = Utils.findRequiredViewAsType(source, R.id.tl_equipment_complete_id, "field 'tlEquipmentCompleteId'", TextView.class);
    target.tvEquipmentCompletePlate = Utils.findRequiredViewAsType(source, R.id.tv_equipment_complete_plate, "field 'tvEquipmentCompletePlate'", TextView.class);
    target.llEquipmentSmName = Utils.findRequiredViewAsType(source, R.id.ll_equipment_sm_name, "field 'llEquipmentSmName'", LinearLayout.class);
    target.ivEquipmentSmGps = Utils.findRequiredViewAsType(source, R.id.iv_equipment_sm_gps, "field 'ivEquipmentSmGps'", ImageView.class);
    target.tlEquipmentSmName = Utils.findRequiredViewAsType(source, R.id.tl_equipment_sm_name, "field 'tlEquipmentSmName'", TextView.class);
    target.tlEquipmentSmId = Utils.findRequiredViewAsType(source, R.id.tl_equipment_sm_id, "field 'tlEquipmentSmId'", TextView.class);
    target.llEquipmentSmState = Utils.findRequiredViewAsType(source, R.id.ll_equipment_sm_state, "field 'llEquipmentSmState'", LinearLayout.class);
    target.ivEquipmentSmState = Utils.findRequiredViewAsType(source, R.id.iv_equipment_sm_state, "field 'ivEquipmentSmState'", ImageView.class);
    target.tvEquipmentSmState = Utils.findRequiredViewAsType(source, R.id.tv_equipment_sm_state, "field 'tvEquipmentSmState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before the fields, so a failed or repeated call leaves no
    // half-cleared state behind it.
    AddEquipmentActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here in the same order, so the activity holds
    // no view references after unbinding and any use of them afterwards meets null.
    target.ivEquipmentBack = null;
    target.vEquipmentHx1 = null;
    target.vEquipmentHx2 = null;
    target.ivEquipmentLrd = null;
    target.ivEquipmentLrx = null;
    target.ivEquipmentSmd = null;
    target.ivEquipmentSmx = null;
    target.ivEquipmentSmh = null;
    target.ivEquipmentWcd = null;
    target.ivEquipmentWcx = null;
    target.tvEquipmentLr = null;
    target.tvEquipmentSm = null;
    target.tvEquipmentWc = null;
    target.rcvEquipmentCarData = null;
    target.llEquipmentAddCar = null;
    target.llEquipmentCall = null;
    target.cvEquipmentNext = null;
    target.tvEquipmentNext = null;
    target.rlEquipmentLr = null;
    target.rlEquipmentSm = null;
    target.llEquipmentSm = null;
    target.ivEquipmentCompleteIcon = null;
    target.tvEquipmentComplete = null;
    target.llEquipmentCompleteName = null;
    target.ivEquipmentCompleteGps = null;
    target.tlEquipmentCompleteName = null;
    target.tlEquipmentCompleteId = null;
    target.tvEquipmentCompletePlate = null;
    target.llEquipmentSmName = null;
    target.ivEquipmentSmGps = null;
    target.tlEquipmentSmName = null;
    target.tlEquipmentSmId = null;
    target.llEquipmentSmState = null;
    target.ivEquipmentSmState = null;
    target.tvEquipmentSmState = null;
  }
}
