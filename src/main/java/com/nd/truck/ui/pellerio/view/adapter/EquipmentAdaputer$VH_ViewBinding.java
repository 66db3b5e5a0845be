/*
 * Wires the background image and plate text of an equipment row into an EquipmentAdaputer.VH. The
 * constructor looks each view up by id and fails with an error naming the field if it is missing
 * or of the wrong type. unbind nulls both fields and the stored holder, and throws
 * IllegalStateException if it already ran.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class EquipmentAdaputer$VH_ViewBinding implements Unbinder {
  public EquipmentAdaputer.VH target;

  @UiThread
  public EquipmentAdaputer$VH_ViewBinding(EquipmentAdaputer.VH target, View source) {
    this.target = target;

    target.iv_item_equipment_bg = Utils.findRequiredViewAsType(source, R.id.iv_item_equipment_bg, "field 'iv_item_equipment_bg'", ImageView.class);
    target.tv_item_equipment_plate = Utils.findRequiredViewAsType(source, R.id.tv_item_equipment_plate, "field 'tv_item_equipment_plate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentAdaputer.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_equipment_bg = null;
    target.tv_item_equipment_plate = null;
  }
}
