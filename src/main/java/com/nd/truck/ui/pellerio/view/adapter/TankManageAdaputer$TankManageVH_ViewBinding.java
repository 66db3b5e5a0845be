/*
 * Wires the four views of a tank row into a TankManageAdaputer.TankManageVH: the plate and message
 * texts, the authorization badge and the status image. The constructor finds each view by id and
 * fails with an error naming the field when the layout lacks it or holds another type, so the row
 * layout and the holder fields must stay in step. unbind nulls all four fields and the holder, and
 * throws IllegalStateException on a second call.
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

public class TankManageAdaputer$TankManageVH_ViewBinding implements Unbinder {
  public TankManageAdaputer.TankManageVH target;

  @UiThread
  public TankManageAdaputer$TankManageVH_ViewBinding(TankManageAdaputer.TankManageVH target,
      View source) {
    this.target = target;

    target.tv_item_tank_plateNum = Utils.findRequiredViewAsType(source, R.id.tv_item_tank_plateNum, "field 'tv_item_tank_plateNum'", TextView.class);
    target.tv_item_tank_Message = Utils.findRequiredViewAsType(source, R.id.tv_item_tank_Message, "field 'tv_item_tank_Message'", TextView.class);
    target.iv_item_tank_authorization = Utils.findRequiredViewAsType(source, R.id.iv_item_tank_authorization, "field 'iv_item_tank_authorization'", ImageView.class);
    target.iv_item_tank_color = Utils.findRequiredViewAsType(source, R.id.iv_item_tank_color, "field 'iv_item_tank_color'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TankManageAdaputer.TankManageVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_tank_plateNum = null;
    target.tv_item_tank_Message = null;
    target.iv_item_tank_authorization = null;
    target.iv_item_tank_color = null;
  }
}
